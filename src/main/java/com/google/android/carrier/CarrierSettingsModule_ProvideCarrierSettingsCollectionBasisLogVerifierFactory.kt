/*
 * Builds one component per call from a single dependency provider, picked by switchingField.
 * Nothing here caches a result, so each get() makes a new instance. Most indices cast the provider
 * to the application Context factory. Index 4 expects a Firebase app factory instead, and index 5
 * expects a metrics logger factory, which it pairs with the serial executor from the FCM
 * registrator factory.
 */
package com.google.android.carrier

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.google.android.gms.clearcut.ProcessLevelExperimentIdDecoratorRegistry
import com.google.android.libraries.consentverifier.BaseProtoCollectionBasis
import com.google.android.libraries.consentverifier.logging.CollectionBasisLogVerifier
import com.google.firebase.iid.FirebaseInstanceId
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import dagger.internal.Provider
import java.io.File
import java.util.concurrent.Executor
import org.chromium.net.CronetEngine

/**
 * dependencyProvider is cast to a different concrete provider for each index, so a provider of the
 * wrong type fails with ClassCastException only when get() runs.
 */
class CarrierSettingsModule_ProvideCarrierSettingsCollectionBasisLogVerifierFactory(private val dependencyProvider: Provider<*>, private val switchingField: Int) : Provider<Any> {

    override fun get(): Any {
        return when (switchingField) {
            // The numeric argument is passed as-is to BaseProtoCollectionBasis and isn't read
            // anywhere else here.
            0 -> CollectionBasisLogVerifier.newInstance((dependencyProvider as ApplicationContextModule_ProvideContextFactory).get(),
                BaseProtoCollectionBasis(-1183947895))
            1 -> {
                // TextUtils.isEmpty is true for both null and "". So a blank resource value
                // selects the product directory branch.
                val assetPathOverride = (dependencyProvider as ApplicationContextModule_ProvideContextFactory)
                    .get().getString(R.string.asset_path_override)
                // An overridden asset path takes precedence over the product directory
                val file = if (!TextUtils.isEmpty(assetPathOverride)) {
                    File(assetPathOverride)
                } else {
                    // File.separator is "/" on Android. With no override, the result is <product
                    // directory>/etc/CarrierSettings.
                    val path = "etc" + File.separator + "CarrierSettings"
                    val productDirectory = Environment.getProductDirectory()
                    File(productDirectory, path)
                }
                ProcessLevelExperimentIdDecoratorRegistry(file)
            }
            2 -> {
                val context: Context = (dependencyProvider as ApplicationContextModule_ProvideContextFactory).get()
                // Each call builds and returns a new CronetEngine. checkNotNullFromProvides throws
                // NullPointerException if build() gives null.
                val engine = CronetEngine.Builder(context).build()
                Preconditions.checkNotNullFromProvides(engine)
                engine
            }
            3 -> CronetDownloader((dependencyProvider as ApplicationContextModule_ProvideContextFactory).get())
            4 -> {
                // The provider here must be the Firebase app factory, not the Context factory. Any
                // other type throws ClassCastException.
                val instance = FirebaseInstanceId.getInstance((dependencyProvider as CarrierSettingsModule_ProvideFirebaseAppFactory).get())
                Preconditions.checkNotNullFromProvides(instance)
                instance
            }
            5 -> {
                // serialExecutor() wraps the shared AsyncTask pool, so the detector's executor
                // uses the same threads as other users of that pool.
                val executor: Executor = CarrierSettingsModuleForGoogle_ProvidesFcmRegistratorFactory.serialExecutor()
                val logger = (dependencyProvider as CarrierSettingsModule_ProvideMetricsLoggerFactory).get()
                JobLoopDetector(executor, logger)
            }
            // Index 6 builds a JobManager. Any index outside 0 to 6 falls through to
            // UpdateCondition on the next line.
            6 -> JobManager((dependencyProvider as ApplicationContextModule_ProvideContextFactory).get())
            else -> UpdateCondition((dependencyProvider as ApplicationContextModule_ProvideContextFactory).get())
        }
    }
}
