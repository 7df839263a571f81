package com.google.android.carrier;


/**
 * Built by the component; no job in this app reads it.
 */
final class RcsConfigUpdater {
    RcsConfigUpdater(int kind) {
    }
}
