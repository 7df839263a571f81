/*
 * Broadcast receiver that, when Phenotype announces an update for the com.google.android.carrier
 * package, cancels the periodic commit job and asks PhenotypeCommitter for an immediate commit
 * followed by periodic ones.
 */
package com.google.android.carrier;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat$BigPictureStyle$Api31Impl;

import java.time.Duration;

public final class PhenotypeReceiver extends Hilt_PhenotypeReceiver {
    PhenotypeCommitter phenotypeCommitter;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Hilt field injection, done once on the first broadcast.
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((PhenotypeReceiver_GeneratedInjector) NotificationCompat$BigPictureStyle$Api31Impl.generatedComponent(context))
                            .injectPhenotypeReceiver(this);
                    injected = true;
                }
            }
        }
        // When this check returns true the broadcast is ignored.
        if (!UserUtils.disableComponentIfNotSystemUser(context, PhenotypeReceiver.class)) {
            String action = intent.getAction();
            String packageName =
                    intent.getStringExtra("com.google.android.gms.phenotype.PACKAGE_NAME");
            // Other actions, other packages and a missing package extra all fail these equals
            // checks and do nothing.
            if ("com.google.android.gms.phenotype.UPDATE".equals(action)
                    && "com.google.android.carrier".equals(packageName)) {
                // Job 10 is the id the commit service uses for its periodic job, so the pending
                // wait is dropped before a zero-delay commit is scheduled.
                phenotypeCommitter.jobScheduler.cancel(10);
                phenotypeCommitter.scheduleCommitOneOffThenPeriodically(Duration.ZERO);
            }
        }
    }
}
