package com.google.android.carrier;

import android.net.Uri;

/**
 * The VendorConfig table of VendorConfigProvider: one row holds a client's config for a
 * subscription.
 */
public final class VendorConfigContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.carrier.vendorprovider/config");
    public static final String CREATE_VENDOR_CONFIG_TABLE = "CREATE TABLE VendorConfig (clientname TEXT, subid INTEGER, config BLOB)";
}
