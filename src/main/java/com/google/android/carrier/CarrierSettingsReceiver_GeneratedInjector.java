/*
 * Hilt entry-point interface whose single method injects dependencies into a
 * CarrierSettingsReceiver.
 */
package com.google.android.carrier;

public interface CarrierSettingsReceiver_GeneratedInjector {
   void injectCarrierSettingsReceiver(CarrierSettingsReceiver receiver);
}
