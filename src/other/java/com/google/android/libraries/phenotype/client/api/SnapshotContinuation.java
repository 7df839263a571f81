/*
 * Converts the phenotype Configurations result of a completed Task into the package's protobuf
 * Configurations message. The top-level tokens, the delta flag and the version are copied first,
 * each with its presence bit. Then every flag of every configuration is rebuilt as a typed
 * protobuf Flag and appended to one flat flag list, and that configuration's delete names go to a
 * separate list. All writes go through one builder whose instance is copied first whenever it is
 * no longer mutable, and build() produces the returned message.
 */
package com.google.android.libraries.phenotype.client.api;

import com.google.android.gms.phenotype.Configuration;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.protobuf.Internal$ProtobufList;

public final class SnapshotContinuation implements Continuation {
    @Override
    public final Object then(Task task) {
        // getResult returns the task's value; if the task failed it throws, so the failure carries
        // into the task produced by continueWith.
        com.google.android.gms.phenotype.Configurations configurations = (com.google.android.gms.phenotype.Configurations) task.getResult();
        // One builder collects every field and list of the result, and each write below re-reads
        // its current instance.
        GeneratedMessageLite$Builder createBuilder = Configurations.DEFAULT_INSTANCE.createBuilder();
        String snapshotToken = configurations.snapshotToken;
        // A protobuf-lite builder's instance may already belong to a built message;
        // copyOnWriteInternal gives the builder its own copy, so writing never changes a built
        // message. The same guard comes before each write below.
        if (!createBuilder.instance.isMutable()) {
            createBuilder.copyOnWriteInternal();
        }
        Configurations snapshotTokenTarget = (Configurations) createBuilder.instance;
        // getClass() throws NullPointerException for a null token before any field is touched,
        // which makes it a required-value check; names and flags below use the same idiom.
        snapshotToken.getClass();
        // Presence bits in bitField0_ are 1 for the snapshot token, 2 for the experiment token, 4
        // for the server token, 8 for isDelta and 16 for the configuration version.
        snapshotTokenTarget.bitField0_ |= 1;
        snapshotTokenTarget.snapshotToken_ = snapshotToken;
        String serverToken = configurations.serverToken;
        if (!createBuilder.instance.isMutable()) {
            createBuilder.copyOnWriteInternal();
        }
        Configurations serverTokenTarget = (Configurations) createBuilder.instance;
        serverToken.getClass();
        serverTokenTarget.bitField0_ |= 4;
        serverTokenTarget.serverToken_ = serverToken;
        boolean isDelta = configurations.isDelta;
        if (!createBuilder.instance.isMutable()) {
            createBuilder.copyOnWriteInternal();
        }
        Configurations isDeltaTarget = (Configurations) createBuilder.instance;
        // A primitive needs no null check, and the bit is set even for false, so isDelta is always
        // recorded as present.
        isDeltaTarget.bitField0_ |= 8;
        isDeltaTarget.isDelta_ = isDelta;
        long configurationVersion = configurations.configurationVersion;
        if (!createBuilder.instance.isMutable()) {
            createBuilder.copyOnWriteInternal();
        }
        Configurations versionTarget = (Configurations) createBuilder.instance;
        // A version of 0 is still marked present through bit 16.
        versionTarget.bitField0_ |= 16;
        versionTarget.configurationVersion_ = configurationVersion;
        byte[] experimentToken = configurations.experimentToken;
        // A null experiment token leaves bit 2 clear and the field at its default instead of
        // failing.
        if (experimentToken != null) {
            // copyFrom copies the array, so later changes to the source bytes do not reach the
            // message.
            ByteString experimentTokenBytes = ByteString.copyFrom(experimentToken);
            if (!createBuilder.instance.isMutable()) {
                createBuilder.copyOnWriteInternal();
            }
            Configurations experimentTokenTarget = (Configurations) createBuilder.instance;
            experimentTokenTarget.bitField0_ |= 2;
            experimentTokenTarget.experimentToken_ = experimentTokenBytes;
        }
        // Flags from all configurations are merged into one list in source order. If configuration
        // A holds flags x and y and configuration B holds z, the list ends as x, y, z.
        for (Configuration configuration : configurations.configurations) {
            for (com.google.android.gms.phenotype.Flag flag : configuration.flags) {
                int flagValueType = flag.flagValueType;
                Flag builtFlag;
                // The type code selects both the getter and valueCase_, which marks the set member
                // of the value oneof: 1 long, 2 boolean, 3 double, 4 string, 5 bytes.
                switch (flagValueType) {
                    case 1:
                        // Each flag gets a fresh builder, so no value carries over from the
                        // previous flag.
                        GeneratedMessageLite$Builder longBuilder = Flag.DEFAULT_INSTANCE.createBuilder();
                        String longFlagName = flag.name;
                        if (!longBuilder.instance.isMutable()) {
                            longBuilder.copyOnWriteInternal();
                        }
                        Flag longFlagNamed = (Flag) longBuilder.instance;
                        longFlagName.getClass();
                        longFlagNamed.bitField0_ |= 1;
                        longFlagNamed.name_ = longFlagName;
                        long longValue = flag.getLong();
                        if (!longBuilder.instance.isMutable()) {
                            longBuilder.copyOnWriteInternal();
                        }
                        Flag longFlagValued = (Flag) longBuilder.instance;
                        // Writing valueCase_ together with value_ replaces any earlier member of
                        // the oneof; the primitive is boxed into value_.
                        longFlagValued.valueCase_ = 1;
                        longFlagValued.value_ = longValue;
                        builtFlag = (Flag) longBuilder.build();
                        break;
                    case 2:
                        GeneratedMessageLite$Builder booleanBuilder = Flag.DEFAULT_INSTANCE.createBuilder();
                        String booleanFlagName = flag.name;
                        if (!booleanBuilder.instance.isMutable()) {
                            booleanBuilder.copyOnWriteInternal();
                        }
                        Flag booleanFlagNamed = (Flag) booleanBuilder.instance;
                        booleanFlagName.getClass();
                        booleanFlagNamed.bitField0_ |= 1;
                        booleanFlagNamed.name_ = booleanFlagName;
                        boolean booleanValue = flag.getBoolean();
                        if (!booleanBuilder.instance.isMutable()) {
                            booleanBuilder.copyOnWriteInternal();
                        }
                        Flag booleanFlagValued = (Flag) booleanBuilder.instance;
                        booleanFlagValued.valueCase_ = 2;
                        booleanFlagValued.value_ = booleanValue;
                        builtFlag = (Flag) booleanBuilder.build();
                        break;
                    case 3:
                        GeneratedMessageLite$Builder doubleBuilder = Flag.DEFAULT_INSTANCE.createBuilder();
                        String doubleFlagName = flag.name;
                        if (!doubleBuilder.instance.isMutable()) {
                            doubleBuilder.copyOnWriteInternal();
                        }
                        Flag doubleFlagNamed = (Flag) doubleBuilder.instance;
                        doubleFlagName.getClass();
                        doubleFlagNamed.bitField0_ |= 1;
                        doubleFlagNamed.name_ = doubleFlagName;
                        double doubleValue = flag.getDouble();
                        if (!doubleBuilder.instance.isMutable()) {
                            doubleBuilder.copyOnWriteInternal();
                        }
                        Flag doubleFlagValued = (Flag) doubleBuilder.instance;
                        doubleFlagValued.valueCase_ = 3;
                        doubleFlagValued.value_ = doubleValue;
                        builtFlag = (Flag) doubleBuilder.build();
                        break;
                    case 4:
                        GeneratedMessageLite$Builder stringBuilder = Flag.DEFAULT_INSTANCE.createBuilder();
                        String stringFlagName = flag.name;
                        if (!stringBuilder.instance.isMutable()) {
                            stringBuilder.copyOnWriteInternal();
                        }
                        Flag stringFlagNamed = (Flag) stringBuilder.instance;
                        stringFlagName.getClass();
                        stringFlagNamed.bitField0_ |= 1;
                        stringFlagNamed.name_ = stringFlagName;
                        String stringValue = flag.getString();
                        if (!stringBuilder.instance.isMutable()) {
                            stringBuilder.copyOnWriteInternal();
                        }
                        Flag stringFlagValued = (Flag) stringBuilder.instance;
                        stringFlagValued.valueCase_ = 4;
                        stringFlagValued.value_ = stringValue;
                        builtFlag = (Flag) stringBuilder.build();
                        break;
                    case 5:
                        GeneratedMessageLite$Builder bytesBuilder = Flag.DEFAULT_INSTANCE.createBuilder();
                        String bytesFlagName = flag.name;
                        if (!bytesBuilder.instance.isMutable()) {
                            bytesBuilder.copyOnWriteInternal();
                        }
                        Flag bytesFlagNamed = (Flag) bytesBuilder.instance;
                        bytesFlagName.getClass();
                        bytesFlagNamed.bitField0_ |= 1;
                        bytesFlagNamed.name_ = bytesFlagName;
                        // The bytes are copied into an immutable ByteString, as with the
                        // experiment token above.
                        ByteString bytesValue = ByteString.copyFrom(flag.getBytesValue());
                        if (!bytesBuilder.instance.isMutable()) {
                            bytesBuilder.copyOnWriteInternal();
                        }
                        Flag bytesFlagValued = (Flag) bytesBuilder.instance;
                        bytesFlagValued.valueCase_ = 5;
                        bytesFlagValued.value_ = bytesValue;
                        builtFlag = (Flag) bytesBuilder.build();
                        break;
                    // An unknown type code such as 6 aborts the whole conversion, and no partial
                    // Configurations is returned.
                    default:
                        throw new IllegalArgumentException("Unrecognized flag type: " + flagValueType);
                }
                if (!createBuilder.instance.isMutable()) {
                    createBuilder.copyOnWriteInternal();
                }
                Configurations flagTarget = (Configurations) createBuilder.instance;
                // Null check on the built flag before it joins the list.
                builtFlag.getClass();
                Internal$ProtobufList flagList = flagTarget.flag_;
                // The list may be the shared immutable default or the list of a built message, so
                // mutableCopy swaps in a modifiable copy before the add.
                if (!flagList.isModifiable()) {
                    flagTarget.flag_ = GeneratedMessageLite.mutableCopy(flagList);
                }
                flagTarget.flag_.add(builtFlag);
            }
            // Delete names are optional for each configuration: a null array is skipped, and an
            // empty one adds nothing because the loop exits at once.
            if (configuration.deleteFlags != null) {
                int deleteIndex = 0;
                while (true) {
                    String[] deleteFlags = configuration.deleteFlags;
                    if (deleteIndex >= deleteFlags.length) {
                        break;
                    }
                    // Delete names are appended to deleteFlag_ in array order, with the same null
                    // check and copy-before-add handling as flags.
                    String deleteFlag = deleteFlags[deleteIndex];
                    if (!createBuilder.instance.isMutable()) {
                        createBuilder.copyOnWriteInternal();
                    }
                    Configurations deleteFlagTarget = (Configurations) createBuilder.instance;
                    deleteFlag.getClass();
                    Internal$ProtobufList deleteFlagList = deleteFlagTarget.deleteFlag_;
                    if (!deleteFlagList.isModifiable()) {
                        deleteFlagTarget.deleteFlag_ = GeneratedMessageLite.mutableCopy(deleteFlagList);
                    }
                    deleteFlagTarget.deleteFlag_.add(deleteFlag);
                    deleteIndex++;
                }
            }
        }
        // The finished message is returned as Object to fit Continuation and becomes the result of
        // the continued task.
        return (Configurations) createBuilder.build();
    }
}
