package com.google.android.carrier;

import android.content.BroadcastReceiver;

/**
 * Base of PhenotypeReceiver, which injects itself on its first broadcast.
 */
abstract class Hilt_PhenotypeReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectedLock = new Object();
}
