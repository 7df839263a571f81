/*
 * Supplies a value chosen by a mode code fixed at construction. Mode 0 and any code other than 1
 * look up token state in maps reached through a registry, keyed by a log event builder's source
 * name and account. Mode 1 encodes a byte string to text. The first constructor stores a registry
 * and a builder for the lookup modes, and the second stores an extension and a byte string for
 * encoding. Each get call reads the maps anew, so its result follows later changes to them.
 */
package com.google.android.libraries.phenotype.client.stable;

import com.google.android.gms.clearcut.AbstractLogEventBuilder;
import com.google.android.gms.clearcut.ExperimentIdLogEventBuilder;
import com.google.android.gms.clearcut.ProcessLevelExperimentIdDecoratorRegistry;
import com.google.common.base.Pair;
import com.google.common.base.Supplier;
import com.google.common.io.BaseEncoding;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionLite;
import com.google.protobuf.MapEntryLite$Metadata;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicReference;

public final class ExperimentTokenDecoratorImpl$ExperimentTokenEventModifier$$ExternalSyntheticLambda0 implements Supplier {
    /**
     * In the lookup modes f$0 holds the registry and f$1 the builder; in encoding mode f$0 holds
     * the byte string and f$1 the extension.
     */
    public final Object ExperimentTokenDecoratorImpl$ExperimentTokenEventModifier$$ExternalSyntheticLambda0$ar$f$0;
    public final Object ExperimentTokenDecoratorImpl$ExperimentTokenEventModifier$$ExternalSyntheticLambda0$ar$f$1;
    /**
     * Selects the branch taken in get; it is set only by the constructors.
     */
    private final int switching_field;

    public ExperimentTokenDecoratorImpl$ExperimentTokenEventModifier$$ExternalSyntheticLambda0(ProcessLevelExperimentIdDecoratorRegistry registry, ExperimentIdLogEventBuilder builder, int switchingField) {
        this.switching_field = switchingField;
        this.ExperimentTokenDecoratorImpl$ExperimentTokenEventModifier$$ExternalSyntheticLambda0$ar$f$0 = registry;
        this.ExperimentTokenDecoratorImpl$ExperimentTokenEventModifier$$ExternalSyntheticLambda0$ar$f$1 = builder;
    }

    public final Object get() {
        int i = this.switching_field;
        // Mode 0 finds the entry keyed by a Pair of the builder's log source name and upload
        // account name, and passes that account name to getTokensFromMap along with it.
        if (i == 0) {
            AbstractLogEventBuilder abstractLogEventBuilder = (AbstractLogEventBuilder) this.ExperimentTokenDecoratorImpl$ExperimentTokenEventModifier$$ExternalSyntheticLambda0$ar$f$1;
            String logSourceName = abstractLogEventBuilder.logSourceName;
            String uploadAccountName = abstractLogEventBuilder.uploadAccountName;
            return MapEntryLite$Metadata.getTokensFromMap$ar$ds(uploadAccountName, (AtomicReference) ((ConcurrentMap) ((MapEntryLite$Metadata) ((ProcessLevelExperimentIdDecoratorRegistry) this.ExperimentTokenDecoratorImpl$ExperimentTokenEventModifier$$ExternalSyntheticLambda0$ar$f$0).ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers).defaultKey).get(new Pair(logSourceName, uploadAccountName)));
        } else if (i != 1) {
            // Any code other than 0 and 1 looks up the second map by log source name alone and
            // passes an empty string where mode 0 passes the account name.
            String logSourceName = ((AbstractLogEventBuilder) this.ExperimentTokenDecoratorImpl$ExperimentTokenEventModifier$$ExternalSyntheticLambda0$ar$f$1).logSourceName;
            return MapEntryLite$Metadata.getTokensFromMap$ar$ds("", (AtomicReference) ((ConcurrentMap) ((MapEntryLite$Metadata) ((ProcessLevelExperimentIdDecoratorRegistry) this.ExperimentTokenDecoratorImpl$ExperimentTokenEventModifier$$ExternalSyntheticLambda0$ar$f$0).ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers).MapEntryLite$Metadata$ar$keyType).get(logSourceName));
        } else {
            // Mode 1 copies the byte string into an array and encodes it with the BaseEncoding
            // held in the extension's descriptor field, returning the encoded String.
            byte[] toByteArray = ((ByteString) this.ExperimentTokenDecoratorImpl$ExperimentTokenEventModifier$$ExternalSyntheticLambda0$ar$f$0).toByteArray();
            return ((BaseEncoding) ((ExtensionLite) this.ExperimentTokenDecoratorImpl$ExperimentTokenEventModifier$$ExternalSyntheticLambda0$ar$f$1).ExtensionLite$ar$descriptor).encode(toByteArray);
        }
    }

    /**
     * The arguments are stored crosswise: the extension goes to f$1 and the bytes to f$0, matching
     * the slots that the mode 1 branch reads.
     */
    public ExperimentTokenDecoratorImpl$ExperimentTokenEventModifier$$ExternalSyntheticLambda0(ExtensionLite extension, ByteString bytes, int switchingField) {
        this.switching_field = switchingField;
        this.ExperimentTokenDecoratorImpl$ExperimentTokenEventModifier$$ExternalSyntheticLambda0$ar$f$1 = extension;
        this.ExperimentTokenDecoratorImpl$ExperimentTokenEventModifier$$ExternalSyntheticLambda0$ar$f$0 = bytes;
    }
}
