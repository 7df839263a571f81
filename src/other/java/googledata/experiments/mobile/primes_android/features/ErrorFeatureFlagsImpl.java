/*
 * Holds one process-stable boolean phenotype flag, built once in the static initializer with false
 * as its default, and reads it for the caller's application context.
 */
package googledata.experiments.mobile.primes_android.features;

import android.content.Context;

import androidx.core.app.NotificationCompat$BigPictureStyle$Api31Impl;

import com.google.android.libraries.phenotype.client.PhenotypeContext;
import com.google.android.libraries.phenotype.client.stable.ProcessStablePhenotypeFlag;
import com.google.android.libraries.phenotype.client.stable.ProcessStablePhenotypeFlagFactory;
import com.google.common.collect.RegularImmutableSet;
import com.google.common.collect.SingletonImmutableSet;

public final class ErrorFeatureFlagsImpl implements ErrorFeatureFlags {
  public static final ProcessStablePhenotypeFlag enableAbseilLogs;

  static {
    RegularImmutableSet regularImmutableSet = RegularImmutableSet.EMPTY;
    // The flag is a static field, so every instance reads the same flag object.
    enableAbseilLogs = ProcessStablePhenotypeFlagFactory.createFlagRestricted$ar$objectUnboxing$c42f40f1_0("45661120", false, "com.google.android.libraries.performance.primes", new SingletonImmutableSet("CLIENT_LOGGING_PROD"), true, true);
  }

  @Override
  public final boolean enableAbseilLogs(Context context) {
    // Resolving through the application context gives every caller, whatever its component, the
    // same process-wide context.
    Context applicationContext = context.getApplicationContext();
    NotificationCompat$BigPictureStyle$Api31Impl.checkNotNull$ar$ds$ca384cd1_1(applicationContext);
    // The value is cast to Boolean and auto-unboxed; a null value would throw
    // NullPointerException.
    return (Boolean) enableAbseilLogs.getWithPhenotypeContext$ar$ds(PhenotypeContext.getPhenotypeContextFrom(applicationContext));
  }
}
