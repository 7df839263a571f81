/*
 * Hilt entry-point interface with a single no-argument inject method named for
 * ConfigOverridingReceiver.
 */
package com.google.android.carrier;

public interface ConfigOverridingReceiver_GeneratedInjector {
   void injectConfigOverridingReceiver();
}
