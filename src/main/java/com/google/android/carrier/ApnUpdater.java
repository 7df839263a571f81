package com.google.android.carrier;

import android.content.Context;
import android.content.ContentResolver;

/**
 * Built by the component; no job in this app reads it.
 */
final class ApnUpdater {
    ApnUpdater(Context context, ContentResolver contentResolver) {
    }
}
