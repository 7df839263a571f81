/*
 * Builds objects chosen by an integer index: get() looks at switchingField on every call and
 * builds a new object, except index 2, which hands back the shared pool. The companion's
 * provideConcurrentExecutor returns AsyncTask's shared THREAD_POOL_EXECUTOR after a non-null
 * check. serialExecutor wraps that same pool in a SerialExecutor.
 */
package com.google.android.carrier

import android.os.AsyncTask
import androidx.lifecycle.`Lifecycle$Event$Companion`
import com.google.android.gms.clearcut.internal.batcher.DropLargestEventBatchReductionAlgorithm
import com.google.common.collect.ImmutableMap
import dagger.internal.Preconditions
import dagger.internal.Provider
import java.util.Objects
import java.util.Optional
import java.util.concurrent.Executor

class CarrierSettingsModuleForGoogle_ProvidesFcmRegistratorFactory(
    private val switchingField: Int
) : Provider<Any> {

    constructor(singletonC: `CarrierApplication_HiltComponents$SingletonC`, switchingField: Int) : this(switchingField) {
        Objects.requireNonNull(singletonC)
    }

    override fun get(): Any {
        // Index 5 wraps a new `Lifecycle$Event$Companion`(0) in Optional. Index 0 and every index
        // outside 0 to 5, negative ones included, return a bare one.
        return when (switchingField) {
            0 -> `Lifecycle$Event$Companion`(0)
            2 -> provideConcurrentExecutor()
            // Builds a one-entry map under the key "rcs". ImmutableMap rejects null values and
            // can't be changed after it is built.
            1 -> ImmutableMap.of<String, Any>("rcs", RcsConfigUpdater(0))
            else -> if (switchingField == 3) {
                throw NullPointerException()
            } else if (switchingField == 4) {
                DropLargestEventBatchReductionAlgorithm(0)
            } else if (switchingField == 5) {
                Optional.of(`Lifecycle$Event$Companion`(0))
            } else {
                `Lifecycle$Event$Companion`(0)
            }
        }
    }

    companion object {
        @JvmStatic
        fun serialExecutor(): Executor {
            // Each call makes a new SerialExecutor, but every one of them sits on the same
            // process-wide pool.
            val executor = provideConcurrentExecutor()
            return SerialExecutor(executor)
        }

        @JvmStatic
        fun provideConcurrentExecutor(): Executor {
            val executor = AsyncTask.THREAD_POOL_EXECUTOR
            Preconditions.checkNotNullFromProvides(executor)
            return executor
        }
    }
}
