/*
 * Injects the receiver's dependencies on its first broadcast, with double-checked locking so that
 * concurrent onReceive calls inject only once.
 */
package com.google.android.carrier.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat$BigPictureStyle$Api31Impl;

/** A generated base class to be extended by the @AndroidEntryPoint annotated class. */
class Hilt_OnDemandCarrierAppReceiver extends BroadcastReceiver {
  /**
   * Volatile, so a thread that reads true also sees the finished injection.
   */
  public volatile boolean injected = false;
  public final Object injectedLock = new Object();

  public Hilt_OnDemandCarrierAppReceiver() {}

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!injected) {
      synchronized (injectedLock) {
        // Checked again under the lock, because another thread may have injected while this one
        // waited.
        if (!injected) {
          ((OnDemandCarrierAppReceiver_GeneratedInjector) NotificationCompat$BigPictureStyle$Api31Impl.generatedComponent(context))
              .injectOnDemandCarrierAppReceiver((OnDemandCarrierAppReceiver) this);
          injected = true;
        }
      }
    }
  }
}
