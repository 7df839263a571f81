package com.google.android.carrier;

import android.content.Context;

/**
 * Built by the component; no job in this app reads it.
 */
final class UpdateCondition {
    UpdateCondition(Context context) {
    }
}
