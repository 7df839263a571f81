/*
 * Declares a callback that receives a vendor config client together with an integer version.
 */
package com.google.android.carrier;

import com.google.wireless.android.nexus.carrier.proto.VendorConfigClient;

public interface CustomConfigUpdater {
    public void update(VendorConfigClient config, int ver);
}
