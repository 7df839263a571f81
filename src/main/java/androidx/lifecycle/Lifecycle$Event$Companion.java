package androidx.lifecycle;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.google.android.carrier.FcmRegistrator;

import java.io.File;

/**
 * The app's FCM registrator, merged under this name, and the location of its downloads.
 */
public final class Lifecycle$Event$Companion implements FcmRegistrator {
    public Lifecycle$Event$Companion(int unused) {
    }

    /**
     * Schedules the registration job (6) for FcmRegistrationService once a network is available.
     */
    @Override
    public final void startFcmRegistration(Context context) {
        context.getSystemService(JobScheduler.class).schedule(
                new JobInfo.Builder(6, new ComponentName(context, "com.google.android.carrier.FcmRegistrationService"))
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build());
    }

    public static File getLocalDownloadDirectory(Context context) {
        return new File(context.getFilesDir(), "downloads");
    }
}
