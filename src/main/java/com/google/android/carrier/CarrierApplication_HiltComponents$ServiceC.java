/*
 * Service-level component that keeps only the singleton component passed in, through which it
 * reaches the application-wide bindings.
 */
package com.google.android.carrier;

import dagger.hilt.internal.GeneratedComponent;

public final class CarrierApplication_HiltComponents$ServiceC implements GeneratedComponent {
    public final CarrierApplication_HiltComponents$SingletonC singletonCImpl;

    public CarrierApplication_HiltComponents$ServiceC(CarrierApplication_HiltComponents$SingletonC singletonC) {
        this.singletonCImpl = singletonC;
    }
}
