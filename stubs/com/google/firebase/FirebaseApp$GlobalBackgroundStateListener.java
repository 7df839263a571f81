// Stand-in for Firebase's global background state listener: passes the process's background state to every app.
package com.google.firebase;

import com.google.android.gms.common.api.internal.BackgroundDetector$BackgroundStateChangeListener;

import java.util.concurrent.atomic.AtomicReference;

public final class FirebaseApp$GlobalBackgroundStateListener implements BackgroundDetector$BackgroundStateChangeListener {
    /** The one listener registered with the background detector, once there is one. */
    public static final AtomicReference INSTANCE = new AtomicReference();

    @Override
    public void onBackgroundStateChanged(boolean background) {
        synchronized (FirebaseApp.LOCK) {
            for (Object app : FirebaseApp.INSTANCES.values()) {
                ((FirebaseApp) app).background.set(background);
            }
        }
    }
}
