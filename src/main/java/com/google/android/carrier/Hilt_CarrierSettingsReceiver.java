/*
 * Broadcast receiver base that holds a volatile injected flag and a lock object meant to guard it.
 */
package com.google.android.carrier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class Hilt_CarrierSettingsReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectedLock = new Object();

    public Hilt_CarrierSettingsReceiver() {}

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        throw null;
    }
}
