/*
 * Runs one of several unrelated deferred tasks, chosen by an integer kind fixed at construction.
 * The tasks are storing an FCM token and finishing its job, forwarding an event to the Nimbus
 * logger, running a SerialExecutor task and then advancing its queue, or logging a package's
 * enabled state. The two captured objects mean different things for each kind, so each case casts
 * them to the types it expects.
 */
package com.google.android.carrier;

import android.app.job.JobParameters;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.google.android.carrier.app.CarrierAppsUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.pixel.telephony.nimbus.proto.ParisEvent;

/**
 * One Runnable class for several merged lambdas; the kind picks the body.
 */
public final class CheckinService$$ExternalSyntheticLambda8 implements Runnable {
    private final Object f$0;
    private final Object f$1;
    /**
     * This value selects the case in run, and a value without a case makes run throw
     * IllegalStateException.
     */
    private final int switching_field;

    public CheckinService$$ExternalSyntheticLambda8(Object f$0, Object f$1, int switching_field) {
        this.f$0 = f$0;
        this.f$1 = f$1;
        this.switching_field = switching_field;
    }

    /**
     * The byte array is ignored, and this overload only delegates to the three-argument
     * constructor.
     */
    public CheckinService$$ExternalSyntheticLambda8(Object f$0, Object f$1, int switching_field, byte[] unused) {
        this(f$0, f$1, switching_field);
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 3: {
                // The FCM registration job: a token from the instance id is stored where FcmService
                // stores new tokens. Without a token the job asks to be retried.
                FcmRegistrationService service = (FcmRegistrationService) this.f$0;
                String token = ((FirebaseInstanceId) service.lazyFirebaseInstanceId.get()).getToken();
                if (token != null) {
                    PreferenceManager.getDefaultSharedPreferences(service).edit().putString("gcm_token", token).apply();
                    FcmRegistrationService.logger.atConfig().log("FCM registration done");
                } else {
                    FcmRegistrationService.logger.atWarning().log("FCM registration failed, will retry");
                }
                // The second argument is JobScheduler's reschedule flag, so it is true exactly
                // when no token was obtained.
                service.jobFinished((JobParameters) this.f$1, token == null);
                return;
            }
            case 7:
            case 8:
            case 11:
                ((NimbusEventLogger) this.f$0).logEvent((ParisEvent) this.f$1);
                return;
            case 16:
                // The finally block makes the executor move to its next queued task even when this
                // task throws, so one failing task does not stall the serial queue.
                try {
                    ((Runnable) this.f$1).run();
                } finally {
                    ((SerialExecutor) this.f$0).scheduleNext();
                }
                return;
            case 18: {
                // Follow-up for a package enabled on the listed devices: its state is logged.
                String packageName = (String) this.f$1;
                try {
                    // getApplicationEnabledSetting throws IllegalArgumentException for a package
                    // that is not installed, and the catch below turns that into an info line.
                    CarrierAppsUtil.logger.atConfig().log("enabled %s, state %d", packageName, ((PackageManager) this.f$0).getApplicationEnabledSetting(packageName));
                } catch (IllegalArgumentException e) {
                    CarrierAppsUtil.logger.atInfo().log("%s not found", packageName);
                }
                return;
            }
            default:
                throw new IllegalStateException("unknown lambda kind " + this.switching_field);
        }
    }
}
