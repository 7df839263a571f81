/*
 * Packs several unrelated one-argument functions into one class; the int given to the constructor
 * picks which branch apply runs. DeviceLogSampler uses branch 0 to reduce a sampler decision to
 * its shouldLog flag. Other branches combine sampler results, log failures, lazily resolve and
 * cache subpackaged names, or turn one error into a default storage-info message. The argument
 * must have the type the chosen branch casts it to, or apply throws ClassCastException.
 */
package com.google.android.gms.clearcut.internal.sampling.device;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.clearcut.LogSamplerResult;
import com.google.android.gms.clearcut.ProcessLevelExperimentIdDecoratorRegistry;
import com.google.android.gms.clearcut.sampler.SamplerDecisionParcelable;
import com.google.android.libraries.phenotype.client.PhenotypeConstants;
import com.google.android.libraries.phenotype.client.api.PhenotypeRuntimeException;
import com.google.android.libraries.phenotype.client.shareddir.StorageInfoProto$CredentialEncryptedStorageInfo;
import com.google.android.libraries.phenotype.client.shareddir.StorageInfoProto$StorageInfos;
import com.google.android.libraries.phenotype.client.stable.FlagStore;
import com.google.common.base.Function;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;

import googledata.experiments.mobile.gmscore.clearcut_client.GmscoreClearcutClient;
import googledata.experiments.mobile.gmscore.collection_basis_verifier.GmscoreCollectionBasisVerifier;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class DeviceLogSamplerFunction implements Function
{
    /**
     * Selects the branch in apply; any value other than 0 to 6 falls to the default branch.
     */
    private final int switchingField;
    
    public DeviceLogSamplerFunction(final int switchingField) {
        super();
        this.switchingField = switchingField;
    }
    
    @Override
    public final Object apply(final Object o) {
        switch (this.switchingField) {
            case 2: {
                // Logs the IOException as a warning and returns the int result of Log.w.
                final IOException ex = (IOException)o;
                return Log.w("AccountRemovedRecv", "Failed to remove account snapshot: ", (Throwable)ex);
            }
            case 1: {
                // Combines several sampler results: it logs only if every result says so, and the
                // effective rate is the product of all rates. Example: (true, 0.5) and (false,
                // 0.2) give (false, 0.1); an empty list gives (true, 1.0).
                final Iterator iterator = ((List)o).iterator();
                boolean shouldLog = true;
                double overallEffectiveSamplingRate = 1.0;
                while (iterator.hasNext()) {
                    final LogSamplerResult logSamplerResult = (LogSamplerResult)iterator.next();
                    shouldLog &= logSamplerResult.getShouldLog();
                    overallEffectiveSamplingRate *= logSamplerResult.overallEffectiveSamplingRate;
                }
                return LogSamplerResult.create(shouldLog, overallEffectiveSamplingRate);
            }
            case 0: {
                return ((SamplerDecisionParcelable)o).shouldLog;
            }
            case 6: {
                final Context context = (Context)o;
                // Double-checked lazy init: the unlocked read skips locking once the name is set,
                // and the second check under the class lock keeps two threads from both resolving
                // it.
                if (GmscoreClearcutClient.subpackagedName == null) {
                    synchronized (GmscoreClearcutClient.class) {
                        if (GmscoreClearcutClient.subpackagedName == null) {
                            GmscoreClearcutClient.subpackagedName = PhenotypeConstants.getSubpackagedName(context, "com.google.android.gms.clearcut_client");
                        }
                        return GmscoreClearcutClient.subpackagedName;
                    }
                }
                return GmscoreClearcutClient.subpackagedName;
            }
            // Any selector not matched by another case lands here, whatever its position in the
            // switch, and resolves the consentverifier subpackaged name the same way case 6 does.
            default: {
                final Context context2 = (Context)o;
                if (GmscoreCollectionBasisVerifier.subpackagedName == null) {
                    synchronized (GmscoreCollectionBasisVerifier.class) {
                        if (GmscoreCollectionBasisVerifier.subpackagedName == null) {
                            GmscoreCollectionBasisVerifier.subpackagedName = PhenotypeConstants.getSubpackagedName(context2, "com.google.android.libraries.consentverifier");
                        }
                        return GmscoreCollectionBasisVerifier.subpackagedName;
                    }
                }
                return GmscoreCollectionBasisVerifier.subpackagedName;
            }
            case 4: {
                final PhenotypeRuntimeException ex2 = (PhenotypeRuntimeException)o;
                // Only this one error code becomes a value; any other PhenotypeRuntimeException
                // propagates unchanged to the caller.
                if (ex2.errorCode != 29514) {
                    throw ex2;
                }
                final GeneratedMessageLite$Builder builder = StorageInfoProto$StorageInfos.DEFAULT_INSTANCE.createBuilder();
                final GeneratedMessageLite$Builder builder2 = StorageInfoProto$CredentialEncryptedStorageInfo.DEFAULT_INSTANCE.createBuilder();
                // The substitute StorageInfos holds only a credential-encrypted entry whose last
                // fetch time is now, set with presence bits 0x8 and then 0x1.
                final long currentTimeMillis = System.currentTimeMillis();
                if (!builder2.instance.isMutable()) {
                    builder2.copyOnWriteInternal();
                }
                final GeneratedMessageLite instance = builder2.instance;
                final StorageInfoProto$CredentialEncryptedStorageInfo storageInfoProto$CredentialEncryptedStorageInfo = (StorageInfoProto$CredentialEncryptedStorageInfo)instance;
                storageInfoProto$CredentialEncryptedStorageInfo.bitField0_ |= 0x8;
                storageInfoProto$CredentialEncryptedStorageInfo.lastFetchTimestampMillis_ = currentTimeMillis;
                if (!builder.instance.isMutable()) {
                    builder.copyOnWriteInternal();
                }
                final GeneratedMessageLite instance2 = builder.instance;
                final StorageInfoProto$StorageInfos storageInfoProto$StorageInfos = (StorageInfoProto$StorageInfos)instance2;
                final StorageInfoProto$CredentialEncryptedStorageInfo storageInfoProto$CredentialEncryptedStorageInfo2 = (StorageInfoProto$CredentialEncryptedStorageInfo)builder2.build();
                storageInfoProto$CredentialEncryptedStorageInfo2.getClass();
                storageInfoProto$StorageInfos.credentialEncryptedStorageInfo_ = storageInfoProto$CredentialEncryptedStorageInfo2;
                storageInfoProto$StorageInfos.bitField0_ |= 0x1;
                return (StorageInfoProto$StorageInfos)builder.build();
            }
            case 5: {
                // Logs the failure at error level and returns null, so this branch yields no
                // value.
                Log.e("ClientLoggingBackend", "Logging to Clearcut failed.", (Exception)o);
                return null;
            }
            case 3: {
                // Ignores its input and always returns an empty string.
                final ProcessLevelExperimentIdDecoratorRegistry registry = FlagStore.SHARED_REGISTRY$ar$class_merging$ar$class_merging$ar$class_merging;
                return "";
            }
        }
    }
}
