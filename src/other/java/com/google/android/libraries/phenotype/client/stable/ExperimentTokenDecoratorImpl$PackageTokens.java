/*
 * Tracks the experiment tokens for one config package and emits them into a set builder. Tokens
 * live in one volatile field that addToken replaces as a whole, growing it from a single byte[]
 * into a byte[][] without duplicates. populateTokens reads one snapshot of that field and wraps
 * each token with an account and the package name.
 */
package com.google.android.libraries.phenotype.client.stable;

import androidx.core.app.NotificationCompat$BigPictureStyle$Api31Impl;

import com.google.common.collect.ImmutableSet$Builder;
import com.google.protobuf.MapEntryLite$Metadata;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ExperimentTokenDecoratorImpl$PackageTokens implements Comparable {
    public static final int ExperimentTokenDecoratorImpl$PackageTokens$ar$NoOp = 0;
    public final String configPackage;
    /**
     * Holds either one byte[] or a byte[][] of distinct tokens; in the shown code it changes only
     * by whole replacement, so each reader gets one consistent state.
     */
    private volatile Object tokenRef;

    private static final AtomicReferenceFieldUpdater tokenRefUpdater = AtomicReferenceFieldUpdater.newUpdater(ExperimentTokenDecoratorImpl$PackageTokens.class, Object.class, "tokenRef");

    public ExperimentTokenDecoratorImpl$PackageTokens(String configPackage, byte[] token) {
        this.configPackage = configPackage;
        this.tokenRef = token;
    }

    /** Adds the token unless already present; tokenRef holds a single token or an array of tokens. */
    static void _$$Nest$maddToken$ar$ds(ExperimentTokenDecoratorImpl$PackageTokens tokens, byte[] token) {
        byte[][] newArray;
        // Index carries over retries; each successful swap only appends, so slots below index were
        // already compared with token.
        int index = 0;
        while (true) {
            Object obj = tokens.tokenRef;
            if (!(obj instanceof byte[])) {
                byte[][] oldArray = (byte[][]) obj;
                while (true) {
                    int length = oldArray.length;
                    if (index >= length) {
                        // No match was found, so the token is appended to a copy one slot longer:
                        // for example, [A, B] plus C gives [A, B, C].
                        newArray = Arrays.copyOf(oldArray, length + 1);
                        newArray[length] = token;
                        break;
                    } else if (Arrays.equals(token, oldArray[index])) {
                        return;
                    } else {
                        index++;
                    }
                }
            } else {
                byte[] oldToken = (byte[]) obj;
                if (Arrays.equals(token, oldToken)) {
                    return;
                }
                // A differing single token becomes a two-element array, and index is set to 1
                // because slot 0 was just compared.
                newArray = new byte[][]{oldToken, token};
                index = 1;
            }
            // Tries to swap obj for newArray through the field updater; when this returns false,
            // the loop rereads tokenRef and tries again.
            if (NotificationCompat$BigPictureStyle$Api31Impl.CollectionBasisConfigurations$ar$MethodMerging$dc56d17a_0(tokenRefUpdater, tokens, obj, newArray)) {
                return;
            }
        }
    }

    @Override
    public final int compareTo(Object obj) {
        // The argument must be a String package name, which is compared lexicographically with
        // configPackage.
        return this.configPackage.compareTo((String) obj);
    }

    public final void populateTokens(String account, ImmutableSet$Builder tokens) {
        // Reads tokenRef once, so a concurrent addToken cannot change the shape between the type
        // check and the loop.
        Object obj = this.tokenRef;
        if (obj instanceof byte[]) {
            byte[] token = (byte[]) obj;
            tokens.add$ar$ds$9466a68b_0(MapEntryLite$Metadata.createExperimentTokenData(account, this.configPackage, token));
            return;
        }
        for (byte[] token : (byte[][]) obj) {
            tokens.add$ar$ds$9466a68b_0(MapEntryLite$Metadata.createExperimentTokenData(account, this.configPackage, token));
        }
    }
}
