/*
 * Creates the service-level component for Hilt's service component manager from the single
 * application component it was given. Each build() produces a new ServiceC that shares that
 * SingletonC.
 */
package com.google.firebase.installations.local;

import com.google.android.carrier.CarrierApplication_HiltComponents$ServiceC;
import com.google.android.carrier.CarrierApplication_HiltComponents$SingletonC;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Builds a service component that shares the given application component.
 */
public final class PersistedInstallation implements ServiceComponentManager.ServiceComponentBuilder {
    private final CarrierApplication_HiltComponents$SingletonC singletonC;

    public PersistedInstallation(CarrierApplication_HiltComponents$SingletonC singletonC) {
        this.singletonC = singletonC;
    }

    @Override
    public Object build() {
        // Each call returns a new component; the application component is passed in, not created
        // here.
        return new CarrierApplication_HiltComponents$ServiceC(singletonC);
    }
}
