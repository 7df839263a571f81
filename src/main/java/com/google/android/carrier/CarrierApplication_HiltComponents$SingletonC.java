/*
 * Builds the application-wide dependency graph and hands parts of it to Android components. The
 * constructor creates one provider per field, passing earlier providers into later factories, and
 * wraps some in DoubleCheck.provider so every get() returns one shared instance. Receivers and
 * other components reach the graph through the injector and entry-point interfaces it implements.
 * The inject methods mostly store DoubleCheck.lazy wrappers, so nothing is built until a receiver
 * first calls get(). Other methods build a fresh PbSettingsLoader, ClearcutLogger or
 * SerialExecutor on each call from the same providers and context.
 */
package com.google.android.carrier;

import android.content.Context;

import com.google.android.carrier.app.OnDemandCarrierAppReceiver;
import com.google.android.carrier.app.OnDemandCarrierAppReceiver_GeneratedInjector;
import com.google.android.gms.clearcut.ClearcutLogger;
import com.google.android.gms.clearcut.ClearcutLogger$Builder;
import com.google.android.gms.clearcut.ProcessLevelExperimentIdDecoratorRegistry;
import com.google.android.libraries.phenotype.client.PhenotypeContext;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.concurrent.Executor;

public final class CarrierApplication_HiltComponents$SingletonC implements CarrierSettingsReceiver_GeneratedInjector, ConfigOverridingReceiver_GeneratedInjector, CarrierSettingsProvider.ProviderEntryPoint, PhenotypeReceiver_GeneratedInjector, OnDemandCarrierAppReceiver_GeneratedInjector, PhenotypeContext.PhenotypeApplication, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Points back to this object, so objects built from it, such as the one from
     * serviceComponentBuilder, can reach the singleton's providers.
     */
    public final CarrierApplication_HiltComponents$SingletonC singletonCImpl;
    /**
     * Supplies the applicationContext that clearcutLogger, pbSettingsLoader and
     * injectCarrierSettingsReceiver cast to Context.
     */
    public final GlobalLibraryVersionRegistrar applicationContextModule;
    final Provider provideContextProvider;
    final Provider provideDownloaderProvider;
    final Provider provideAssetsProvider;
    final Provider providesEventLoggerProvider;
    final Provider providePbSettingsLoaderProvider;
    final Provider provideCarrierUtilsProvider;
    final Provider provideMetricsLoggerProvider;
    final Provider providePhenotypeFlagCommitterProvider;
    final Provider jobManagerProvider;
    final Provider phenotypeCommitterProvider;
    final Provider provideUserUtilsProvider;
    final Provider optionalOfFcmRegistratorProvider;
    final Provider remoteConfigProvider;
    final Provider providePbConfigLoaderProvider;
    final Provider provideCarrierSettingsCollectionBasisLogVerifierProvider;
    final Provider provideCronetEngineProvider;
    final Provider provideFirebaseAppProvider;
    final Provider provideFirebaseInstanceIdProvider;
    final Provider provideContentResolverProvider;
    final Provider apnUpdaterProvider;
    final Provider jobLoopDetectorProvider;
    final Provider provideCustomConfigUpdatersProvider;
    final Provider vendorConfigUpdaterProvider;
    final Provider updateConditionProvider;

    /**
     * Fields are assigned in dependency order: each factory receives provider fields that must
     * already be set, or it would capture null.
     */
    public CarrierApplication_HiltComponents$SingletonC(GlobalLibraryVersionRegistrar registrar) {
        this.singletonCImpl = this;
        this.applicationContextModule = registrar;
        // Built first because nearly every later factory takes it as an argument.
        this.provideContextProvider = new ApplicationContextModule_ProvideContextFactory(registrar);
        // DoubleCheck.provider memoizes the first get(), so the downloader is created once and
        // shared by every consumer of this field.
        this.provideDownloaderProvider = DoubleCheck.provider(new CarrierSettingsModule_ProvideCarrierSettingsCollectionBasisLogVerifierFactory(this.provideContextProvider, 3));
        this.provideAssetsProvider = DoubleCheck.provider(new CarrierSettingsModule_ProvideCarrierSettingsCollectionBasisLogVerifierFactory(this.provideContextProvider, 1));
        // Left unwrapped, so DoubleCheck adds no caching here; pbSettingsLoader depends on this
        // field keeping its concrete factory type for its cast.
        this.providesEventLoggerProvider = new CarrierSettingsModuleForGoogle_ProvidesEventLoggerFactory(this.provideContextProvider);
        this.providePbSettingsLoaderProvider = new CarrierSettingsModule_ProvidePbSettingsLoaderFactory(this.provideContextProvider, this.provideAssetsProvider, this.provideDownloaderProvider, this.providesEventLoggerProvider);
        this.provideCarrierUtilsProvider = new CarrierSettingsModule_ProvideCarrierUtilsFactory(this.provideContextProvider, this.providePbSettingsLoaderProvider, this.providesEventLoggerProvider);
        this.provideMetricsLoggerProvider = new CarrierSettingsModule_ProvideMetricsLoggerFactory(this.provideContextProvider);
        this.providePhenotypeFlagCommitterProvider = new CarrierSettingsModule_ProvidePhenotypeFlagCommitterFactory(this.provideContextProvider);
        this.jobManagerProvider = DoubleCheck.provider(new CarrierSettingsModule_ProvideCarrierSettingsCollectionBasisLogVerifierFactory(this.provideContextProvider, 6));
        // Left unwrapped; injectPhenotypeReceiver casts this field straight to
        // PhenotypeCommitter_Factory, so wrapping it would make that cast fail.
        this.phenotypeCommitterProvider = new PhenotypeCommitter_Factory(this.provideContextProvider, this.provideCarrierUtilsProvider, this.providePhenotypeFlagCommitterProvider, this.jobManagerProvider, this.providesEventLoggerProvider);
        // Takes the factory's single InstanceHolder instance and memoizes its result for the whole
        // component.
        this.provideUserUtilsProvider = DoubleCheck.provider(CarrierSettingsModule_ProvideUserUtilsFactory$InstanceHolder.INSTANCE);
        this.optionalOfFcmRegistratorProvider = new CarrierSettingsModuleForGoogle_ProvidesFcmRegistratorFactory(5);
        this.remoteConfigProvider = DoubleCheck.provider(new RemoteConfig_Factory(this.provideAssetsProvider, this.providesEventLoggerProvider, 0));
        new CarrierSettingsModuleForGoogle_ProvidesFcmRegistratorFactory(this, 6);
        this.providePbConfigLoaderProvider = new CarrierSettingsModule_ProvidePbConfigLoaderFactory(this.provideContextProvider, this.provideAssetsProvider, this.provideDownloaderProvider, this.providesEventLoggerProvider);
        this.provideCarrierSettingsCollectionBasisLogVerifierProvider = DoubleCheck.provider(new CarrierSettingsModule_ProvideCarrierSettingsCollectionBasisLogVerifierFactory(this.provideContextProvider, 0));
        this.provideCronetEngineProvider = DoubleCheck.provider(new CarrierSettingsModule_ProvideCarrierSettingsCollectionBasisLogVerifierFactory(this.provideContextProvider, 2));
        this.provideFirebaseAppProvider = new CarrierSettingsModule_ProvideFirebaseAppFactory(this.provideContextProvider);
        this.provideFirebaseInstanceIdProvider = new CarrierSettingsModule_ProvideCarrierSettingsCollectionBasisLogVerifierFactory(this.provideFirebaseAppProvider, 4);
        this.provideContentResolverProvider = new CarrierSettingsModule_ProvideContentResolverFactory(this.provideContextProvider);
        this.apnUpdaterProvider = DoubleCheck.provider(new RemoteConfig_Factory(this.provideContextProvider, this.provideContentResolverProvider, 1, null));
        this.jobLoopDetectorProvider = DoubleCheck.provider(new CarrierSettingsModule_ProvideCarrierSettingsCollectionBasisLogVerifierFactory(this.provideMetricsLoggerProvider, 5));
        // The holder factory needs no inputs; DoubleCheck makes the updaters list one shared
        // instance that vendorConfigUpdaterProvider then receives.
        this.provideCustomConfigUpdatersProvider = DoubleCheck.provider(CarrierSettingsModuleForGoogle_ProvideCustomConfigUpdatersFactory$InstanceHolder.INSTANCE);
        this.vendorConfigUpdaterProvider = DoubleCheck.provider(new RemoteConfig_Factory(this.provideContentResolverProvider, this.provideCustomConfigUpdatersProvider, 2));
        this.updateConditionProvider = DoubleCheck.provider(new CarrierSettingsModule_ProvideCarrierSettingsCollectionBasisLogVerifierFactory(this.provideContextProvider, 7));
    }

    /**
     * Static and uncached: each call wraps the concurrent executor in a new SerialExecutor, so
     * only tasks sent to the same returned instance share its ordering.
     */
    public static Executor serialExecutor() {
        return new SerialExecutor(CarrierSettingsModuleForGoogle_ProvidesFcmRegistratorFactory.provideConcurrentExecutor());
    }

    /**
     * Builds a new logger on every call, always under the log source name CARRIER_SETTINGS.
     */
    public final ClearcutLogger clearcutLogger() {
        return new ClearcutLogger$Builder((Context) this.applicationContextModule.applicationContext, "CARRIER_SETTINGS").build();
    }

    @Override
    public final Lazy getCarrierUtilsLazy() {
        // A DoubleCheck.lazy computes its value on the first get() and reuses it afterwards; since
        // this provider is unwrapped, separate Lazy objects may each hold their own value.
        return DoubleCheck.lazy(this.provideCarrierUtilsProvider);
    }

    @Override
    public final Lazy getJobManagerLazy() {
        // The provider underneath is memoized, so every Lazy returned here yields the same job
        // manager.
        return DoubleCheck.lazy(this.jobManagerProvider);
    }

    @Override
    public final void getPhenotypeContext() {
    }

    @Override
    public final Lazy getRemoteConfigLazy() {
        return DoubleCheck.lazy(this.remoteConfigProvider);
    }

    @Override
    public final void injectCarrierSettingsReceiver(CarrierSettingsReceiver receiver) {
        // Every field except the last is a Lazy, so a receiver's dependencies are built only when
        // first used, off the injection call.
        receiver.backgroundExecutor = DoubleCheck.lazy(CarrierSettingsModule_ProvideConcurrentExecutorFactory$InstanceHolder.INSTANCE);
        receiver.lazyDownloader = DoubleCheck.lazy(this.provideDownloaderProvider);
        receiver.lazyCarrierUtils = DoubleCheck.lazy(this.provideCarrierUtilsProvider);
        receiver.metricsLogger = DoubleCheck.lazy(this.provideMetricsLoggerProvider);
        receiver.phenotypeCommitter = DoubleCheck.lazy(this.phenotypeCommitterProvider);
        receiver.jobManager = DoubleCheck.lazy(this.jobManagerProvider);
        // The result is discarded; the call only forces the memoized user-utils instance to be
        // created now.
        this.provideUserUtilsProvider.get();
        receiver.fcmRegistrator = DoubleCheck.lazy(this.optionalOfFcmRegistratorProvider);
        // Read from resources once per injection, so the receiver keeps the value it saw when it
        // was injected.
        receiver.ignoreCarrierConfigChangedRebroadcast = ((Context) this.applicationContextModule.applicationContext)
                .getResources().getBoolean(R.bool.ignore_carrier_config_changed_rebroadcast);
    }

    @Override
    public final void injectConfigOverridingReceiver() {
        // Injects no fields; it only makes sure the shared user-utils instance exists.
        this.provideUserUtilsProvider.get();
    }

    @Override
    public final void injectOnDemandCarrierAppReceiver(OnDemandCarrierAppReceiver receiver) {
        receiver.backgroundExecutor = DoubleCheck.lazy(CarrierSettingsModule_ProvideConcurrentExecutorFactory$InstanceHolder.INSTANCE);
    }

    @Override
    public final void injectPhenotypeReceiver(PhenotypeReceiver receiver) {
        // Unlike the other receivers, this one gets its committer eagerly, built during injection
        // rather than on first use.
        receiver.phenotypeCommitter = ((PhenotypeCommitter_Factory) this.phenotypeCommitterProvider).get();
        this.provideUserUtilsProvider.get();
    }

    public final PbSettingsLoader pbSettingsLoader() {
        // Assets and downloader come from memoized providers, so every loader built here shares
        // those two objects and gets only its own event logger.
        ProcessLevelExperimentIdDecoratorRegistry registry = (ProcessLevelExperimentIdDecoratorRegistry) this.provideAssetsProvider.get();
        CronetDownloader downloader = (CronetDownloader) this.provideDownloaderProvider.get();
        NimbusEventLogger logger = ((CarrierSettingsModuleForGoogle_ProvidesEventLoggerFactory) this.providesEventLoggerProvider).get();
        return new PbSettingsLoader((Context) this.applicationContextModule.applicationContext,
                registry, downloader, logger);
    }

    @Override
    public final PersistedInstallation serviceComponentBuilder() {
        // Passes singletonCImpl, which is this component, into the returned object.
        return new PersistedInstallation(this.singletonCImpl);
    }
}
