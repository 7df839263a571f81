/*
 * Resolves a FlagStore for the configuration given at construction, then caches it so later calls
 * skip the lookup. The first call finds or creates a per-package holder in a shared concurrent
 * registry. If the lambda that creates the holder sets the flag it was given, the call also
 * installs, once per process, a receiver for phenotype update intents along with two callbacks
 * bound to the shared registry. Afterwards lastConfig is set to the EMPTY_CONFIG marker, which
 * signals that flagStore is ready.
 */
package com.google.android.libraries.phenotype.client.stable;

import android.content.Context;
import android.content.IntentFilter;

import com.google.android.gms.clearcut.ProcessLevelExperimentIdDecoratorRegistry;
import com.google.android.gms.common.util.StrictModeUtils$VmPolicyBuilderCompatS;
import com.google.android.libraries.phenotype.client.PhenotypeContext;
import com.google.firebase.messaging.FirebaseMessaging$AutoInit$$ExternalSyntheticLambda0;

import j$.util.Objects;
import j$.util.concurrent.ConcurrentMap$_EL;

import java.util.concurrent.ConcurrentMap;

public final class FlagStoreFunctionBuilder$MemoizedDeviceFlagStoreFunction {
    private FlagStore flagStore;
    /**
     * Volatile, so a thread that reads EMPTY_CONFIG here also sees the flagStore value written
     * just before it.
     */
    private volatile FlagStore$Config lastConfig;

    public FlagStoreFunctionBuilder$MemoizedDeviceFlagStoreFunction(FlagStore$Config lastConfig) {
        this.lastConfig = lastConfig;
    }

    public final FlagStore getFlagStore$ar$ds(PhenotypeContext context) {
        StrictModeUtils$VmPolicyBuilderCompatS.checkArgument(true);
        FlagStore$Config localLastConfig = this.lastConfig;
        // EMPTY_CONFIG marks a finished lookup, so the cached store is returned without touching
        // the registry.
        if (localLastConfig == FlagStore.EMPTY_CONFIG) {
            return this.flagStore;
        }
        ProcessLevelExperimentIdDecoratorRegistry sharedRegistry = FlagStore.SHARED_REGISTRY$ar$class_merging$ar$class_merging$ar$class_merging;
        // Handed to the factory lambda, then read afterward to decide whether the receiver and
        // callbacks need setting up.
        FlagStore$Registry$NonVolatileBooleanHolder loadSharedPrefs = new FlagStore$Registry$NonVolatileBooleanHolder();
        Object obj = sharedRegistry.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers;
        Context context2 = context.context;
        // Keyed by the config package name, so callers for the same package share one holder; the
        // lambda is used only when that key is absent.
        ProcessLevelExperimentIdDecoratorRegistry flagStoreHolder = (ProcessLevelExperimentIdDecoratorRegistry) ConcurrentMap$_EL.computeIfAbsent((ConcurrentMap) obj, localLastConfig.getConfigPackage(context2), new FlagStore$Registry$$ExternalSyntheticLambda8(context, localLastConfig, loadSharedPrefs));
        if (loadSharedPrefs.value) {
            FirebaseMessaging$AutoInit$$ExternalSyntheticLambda0 updateCallback = new FirebaseMessaging$AutoInit$$ExternalSyntheticLambda0((Object) sharedRegistry);
            FirebaseMessaging$AutoInit$$ExternalSyntheticLambda0 isReadFunction = new FirebaseMessaging$AutoInit$$ExternalSyntheticLambda0((Object) sharedRegistry);
            // Registers the update receiver and callbacks only once per process.
            if (PhenotypeUpdateBroadcastReceiver.registeredUpdateCallback$ar$class_merging$ar$class_merging$ar$class_merging == null) {
                synchronized (PhenotypeUpdateBroadcastReceiver.class) {
                    // Rechecked under the class lock so that two threads passing the outer check
                    // cannot both register.
                    if (PhenotypeUpdateBroadcastReceiver.registeredUpdateCallback$ar$class_merging$ar$class_merging$ar$class_merging == null) {
                        // The receiver is skipped when running in the com.google.android.gms
                        // package itself, but the callbacks are still stored.
                        if (!Objects.equals(context2.getPackageName(), "com.google.android.gms")) {
                            context2.registerReceiver(new PhenotypeUpdateBroadcastReceiver(0), new IntentFilter("com.google.android.gms.phenotype.UPDATE"), 2);
                        }
                        PhenotypeUpdateBroadcastReceiver.registeredUpdateCallback$ar$class_merging$ar$class_merging$ar$class_merging = updateCallback;
                        PhenotypeUpdateBroadcastReceiver.registeredIsReadFunction$ar$class_merging$ar$class_merging = isReadFunction;
                    }
                }
            }
            boolean accountScoped = localLastConfig.accountScoped;
        }
        StrictModeUtils$VmPolicyBuilderCompatS.checkArgument(true);
        // The store is cached before lastConfig is cleared; reversing these steps would let the
        // early return hand out a stale flagStore.
        this.flagStore = (FlagStore) flagStoreHolder.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers;
        this.lastConfig = FlagStore.EMPTY_CONFIG;
        return this.flagStore;
    }
}
