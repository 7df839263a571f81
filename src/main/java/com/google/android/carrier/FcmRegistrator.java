package com.google.android.carrier;

import android.content.Context;

/**
 * Starts the registration of this device with FCM.
 */
public interface FcmRegistrator {
    void startFcmRegistration(Context context);
}
