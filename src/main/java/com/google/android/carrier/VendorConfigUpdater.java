package com.google.android.carrier;

import android.content.ContentResolver;
import com.google.common.collect.ImmutableMap;

/**
 * Built by the component; no job in this app reads it.
 */
final class VendorConfigUpdater {
    VendorConfigUpdater(ContentResolver contentResolver, ImmutableMap customConfigUpdaters) {
    }
}
