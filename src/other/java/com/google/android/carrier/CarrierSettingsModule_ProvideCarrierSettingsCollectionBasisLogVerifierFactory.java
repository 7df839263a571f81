/*
 * Provides seven different objects from one factory class, chosen by a kind fixed at construction.
 * They are a CollectionBasisLogVerifier, the carrier settings asset registry, a Cronet engine, a
 * CronetDownloader, a JobLoopDetector, a JobManager and an UpdateCondition. The single provider
 * field carries whatever dependency the chosen kind needs, usually the application context
 * factory.
 */
package com.google.android.carrier;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.android.gms.clearcut.ProcessLevelExperimentIdDecoratorRegistry;
import com.google.android.libraries.consentverifier.BaseProtoCollectionBasis;
import com.google.android.libraries.consentverifier.logging.CollectionBasisLogVerifier;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.io.File;

import org.chromium.net.CronetEngine;

public final class CarrierSettingsModule_ProvideCarrierSettingsCollectionBasisLogVerifierFactory implements Factory {
    private final int kind;
    /**
     * Its real type depends on kind: kind 4 expects a
     * CarrierSettingsModule_ProvideMetricsLoggerFactory and every other kind an
     * ApplicationContextModule_ProvideContextFactory. A mismatch fails in get with
     * ClassCastException.
     */
    private final Provider contextProvider;

    public CarrierSettingsModule_ProvideCarrierSettingsCollectionBasisLogVerifierFactory(Provider contextProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        File file;
        // Every call builds a new object; nothing is cached here.
        switch (this.kind) {
            case 0:
                return CollectionBasisLogVerifier.newInstance$ar$class_merging(((ApplicationContextModule_ProvideContextFactory) this.contextProvider).get(), new BaseProtoCollectionBasis(-1183947895));
            case 1:
                ApplicationContextModule_ProvideContextFactory applicationContextModule_ProvideContextFactory = (ApplicationContextModule_ProvideContextFactory) this.contextProvider;
                // A null or empty override resource falls back to etc/CarrierSettings under the
                // product partition directory; otherwise the resource text is used as the path
                // unchanged.
                String string = applicationContextModule_ProvideContextFactory.get().getString(R.string.asset_path_override);
                if (TextUtils.isEmpty(string)) {
                    file = new File(Environment.getProductDirectory(), "etc" + File.separator + "CarrierSettings");
                } else {
                    file = new File(string);
                }
                return new ProcessLevelExperimentIdDecoratorRegistry(file, null);
            case 2:
                ApplicationContextModule_ProvideContextFactory applicationContextModule_ProvideContextFactory2 = (ApplicationContextModule_ProvideContextFactory) this.contextProvider;
                CronetEngine build = new CronetEngine.Builder(applicationContextModule_ProvideContextFactory2.get()).build();
                // A null engine is rejected here before it is handed out.
                Preconditions.checkNotNullFromProvides(build);
                return build;
            case 3:
                return new CronetDownloader(((ApplicationContextModule_ProvideContextFactory) this.contextProvider).get());
            case 4:
                // The executor comes from a static helper, not from this factory's provider field.
                return new JobLoopDetector(CarrierSettingsModule_ProvideConcurrentExecutorFactory.get$ar$ds$93c5f2fe_0(), ((CarrierSettingsModule_ProvideMetricsLoggerFactory) this.contextProvider).get());
            case 5:
                return new JobManager(((ApplicationContextModule_ProvideContextFactory) this.contextProvider).get());
            default:
                ApplicationContextModule_ProvideContextFactory applicationContextModule_ProvideContextFactory3 = (ApplicationContextModule_ProvideContextFactory) this.contextProvider;
                return new UpdateCondition(applicationContextModule_ProvideContextFactory3.get());
        }
    }
}
