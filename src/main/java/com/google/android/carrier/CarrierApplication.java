/*
 * Declares no members of its own, so everything it does comes from Hilt_CarrierApplication.
 */
package com.google.android.carrier;

public class CarrierApplication extends Hilt_CarrierApplication {
}
