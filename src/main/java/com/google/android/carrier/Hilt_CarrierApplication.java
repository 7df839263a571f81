/*
 * Application base that owns a component manager and, on the first onCreate, builds the generated
 * component before the platform Application.onCreate runs.
 */
package com.google.android.carrier;

import android.app.Application;

import com.google.firebase.messaging.FirebaseMessaging$AutoInit$$ExternalSyntheticLambda0;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public class Hilt_CarrierApplication extends Application implements GeneratedComponentManager {
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new FirebaseMessaging$AutoInit$$ExternalSyntheticLambda0(this));
    /**
     * Makes sure the component is built only once, even if onCreate is entered again.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            // The result is discarded; the call is made so the component exists before
            // super.onCreate. The cast below throws unless this instance is a CarrierApplication.
            generatedComponent();
            CarrierApplication carrierApplication = (CarrierApplication) this;
        }
        super.onCreate();
    }
}
