/*
 * Holds only a logger tagged with the multi-sim carrier apps util class name; no methods.
 */
package com.google.android.carrier.app;

import com.google.common.flogger.GoogleLogger;

/** Carrier apps util for multi-sim. */
final class CarrierAppsUtilMultiSim {
  public static final GoogleLogger logger =
      GoogleLogger.forInjectedClassName("com/google/android/carrier/app/CarrierAppsUtilMultiSim");
}
