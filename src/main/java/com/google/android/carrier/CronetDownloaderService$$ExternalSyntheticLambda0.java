/*
 * Captures a context and a kind so the work can be handed to an executor and run later.
 */
package com.google.android.carrier;

import android.content.Context;

/**
 * Merged lambda; kind 1 moves downloaded settings left in device-protected storage.
 */
public final class CronetDownloaderService$$ExternalSyntheticLambda0 implements Runnable {
    private final Context f$0;
    private final int switching_field;

    public CronetDownloaderService$$ExternalSyntheticLambda0(Context f$0, int switching_field) {
        this.f$0 = f$0;
        this.switching_field = switching_field;
    }

    @Override
    public final void run() {
        // Any kind other than 1 makes run return without doing anything.
        if (this.switching_field == 1) {
            CarrierUtils.migrateDownloadedSettingsToCredentialedStorage(this.f$0);
        }
    }
}
