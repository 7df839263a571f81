// Stand-in for the GMS BackgroundDetector: tells its listeners when the system reports the app's UI hidden.
package com.google.android.gms.common.api.internal;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BackgroundDetector implements ComponentCallbacks2 {
    public static final BackgroundDetector instance = new BackgroundDetector();

    private final CopyOnWriteArrayList<BackgroundDetector$BackgroundStateChangeListener> listeners = new CopyOnWriteArrayList<>();

    private BackgroundDetector() {
    }

    public static void initialize(Application application) {
        application.registerComponentCallbacks(instance);
    }

    public void addListener(BackgroundDetector$BackgroundStateChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onTrimMemory(int level) {
        // GMS's detector also reports the return to the foreground and reports only state changes;
        // this stub reports the background on every UI-hidden trim.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            for (BackgroundDetector$BackgroundStateChangeListener listener : listeners) {
                listener.onBackgroundStateChanged(true);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
