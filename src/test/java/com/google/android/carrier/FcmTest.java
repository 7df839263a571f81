/*
 * Tests FCM token handling. onNewToken stores the token in default preferences under gcm_token,
 * but on a non-system user the service disables its own component and stores nothing. A separate
 * test drives registration: the Hilt singleton component's FcmRegistrator schedules job 6, and
 * running FcmRegistrationService stores the instance id token.
 */
package com.google.android.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.UserManager;
import android.preference.PreferenceManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Optional;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FcmTest {
    private Application app;
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Test
    public void newTokenIsStored() {
        Robolectric.buildService(FcmService.class).create().get().onNewToken("token-1");

        assertEquals("token-1", preferences.getString("gcm_token", null));
    }

    @Test
    public void nonSystemUserDisablesServiceAndStoresNoToken() {
        // Robolectric starts as the system user; this switches to a secondary user.
        shadowOf(app.getSystemService(UserManager.class)).setIsSystemUser(false);

        Robolectric.buildService(FcmService.class).create().get().onNewToken("token-1");

        assertFalse(preferences.contains("gcm_token"));
        // The service's component setting is checked in the package manager.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, FcmService.class)));
    }

    @Test
    public void registrationJobStoresInstanceIdToken() {
        // The optional provider must be present; Optional.get throws if it is empty.
        CarrierApplication_HiltComponents$SingletonC component =
                (CarrierApplication_HiltComponents$SingletonC) ((CarrierApplication) app).generatedComponent();
        ((FcmRegistrator) ((Optional) component.optionalOfFcmRegistratorProvider.get()).get()).startFcmRegistration(app);
        // Registration is expected to leave job 6 pending on FcmRegistrationService, needing any
        // network.
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(6);
        assertEquals(new ComponentName(app, FcmRegistrationService.class), job.getService());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());

        FcmRegistrationService service = Robolectric.buildService(FcmRegistrationService.class).create().get();
        service.backgroundExecutor = Runnable::run;
        // This service accepts null parameters, and the inline executor finishes the job before
        // the checks run.
        assertTrue(service.onStartJob(null));

        // The stored token must be the one the FirebaseInstanceId instance reports.
        assertEquals(FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).getToken(), preferences.getString("gcm_token", null));
        // Success means the job finished without asking for a reschedule.
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
        assertTrue(shadowOf(service).getIsJobFinished());
    }
}
