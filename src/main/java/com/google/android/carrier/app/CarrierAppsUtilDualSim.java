/*
 * Holds one shared logger for this class, keyed by its injected class path.
 */
package com.google.android.carrier.app;

import com.google.common.flogger.GoogleLogger;

final class CarrierAppsUtilDualSim {
    public static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/carrier/app/CarrierAppsUtilDualSim");
}
