package com.google.android.carrier.app;

/** Generated entry point to be installed in the component. */
public interface OnDemandCarrierAppReceiver_GeneratedInjector {
  /**
   * The installed component implements this and receives the receiver instance to inject.
   */
  void injectOnDemandCarrierAppReceiver(OnDemandCarrierAppReceiver uiEntryPoint);
}
