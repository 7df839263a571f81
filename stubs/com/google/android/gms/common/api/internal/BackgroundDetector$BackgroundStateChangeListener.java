// Stand-in for the GMS BackgroundDetector's listener: told when the app goes to the background.
package com.google.android.gms.common.api.internal;

public interface BackgroundDetector$BackgroundStateChangeListener {
    void onBackgroundStateChanged(boolean background);
}
