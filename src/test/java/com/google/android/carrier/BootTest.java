/*
 * Robolectric tests of what a BOOT_COMPLETED broadcast does in the app. For the system user, it
 * zeroes the stored download-retry counters, schedules the checkin, Phenotype-commit and FCM
 * registration jobs, and writes properties into the phenotype_service preferences. It also moves a
 * downloaded file from device-protected storage into the normal download directory on a background
 * thread. setUp seeds carrier_state, and boot() delivers the broadcast. The tests then read
 * results back from preferences, JobScheduler and the file system. The other two tests turn the
 * enableSetRuntimeProperties flag off or make the user non-system.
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
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.UserManager;
import android.telephony.TelephonyManager;
import android.util.Base64;

import androidx.lifecycle.Lifecycle$Event$Companion;

import com.google.android.libraries.phenotype.client.PhenotypeContext;
import com.google.wireless.android.nexus.carrier.ApplicationProperties;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class BootTest {
    /**
     * setUp sets each of these to 3, and after boot each must read 0. They are the counters ending
     * in 0 and 1, matching the two phones, plus the list and settings counters of the recorded
     * carrier tmo and of default.
     */
    private static final String[] COUNTERS = {
        "retry_carrier_config_sync_count_0", "retry_carrier_config_sync_count_1",
        "tmo/download_carrier_list_retry_count", "tmo/download_settings_retry_count",
        "default/download_carrier_list_retry_count", "default/download_settings_retry_count"};

    private Application app;
    private JobScheduler jobScheduler;
    private SharedPreferences state;

    @Before
    public void setUp() throws Exception {
        TestData.reset();
        app = RuntimeEnvironment.getApplication();
        jobScheduler = app.getSystemService(JobScheduler.class);
        // carrier_state holds both the last carrier per slot and the retry counters that the
        // assertions read back.
        state = app.getSharedPreferences("carrier_state", Context.MODE_PRIVATE);
        // There are two phones, so slots 0 and 1 exist, but only slot 0 gets a recorded carrier
        // below.
        shadowOf(app.getSystemService(TelephonyManager.class)).setPhoneCount(2);
        SharedPreferences.Editor editor = state.edit().putString("last_carrier_0", "tmo");
        for (String counter : COUNTERS) {
            editor.putInt(counter, 3);
        }
        // commit() writes synchronously, so the seeded values are in place before any test sends
        // the broadcast.
        editor.commit();
    }

    @Test
    public void bootResetsRetriesPublishesPropertiesAndSchedulesJobs() throws Exception {
        // Read back below as debugProperty_ of the app-specific properties.
        ShadowSystemProperties.override("persist.dbg.paris", "dbg");
        // A file in the device-protected download directory, which boot must move to the same name
        // in the app's normal download directory.
        File downloaded = new File(Lifecycle$Event$Companion.getLocalDownloadDirectory(app.createDeviceProtectedStorageContext()), "tmo-7.pb");
        downloaded.getParentFile().mkdirs();
        Files.write(downloaded.toPath(), new byte[] {1});
        File migrated = new File(Lifecycle$Event$Companion.getLocalDownloadDirectory(app), "tmo-7.pb");

        boot();

        // A default of -1 makes a missing key fail the check instead of passing as zero.
        for (String counter : COUNTERS) {
            assertEquals(counter, 0, state.getInt(counter, -1));
        }
        // Slot 1 has no recorded carrier: nothing is written for a carrier named "".
        assertFalse(state.contains("/download_carrier_list_retry_count"));
        // Jobs are looked up by fixed ids: 9 for checkin, 10 for the Phenotype commit, 6 for FCM
        // registration.
        assertEquals(new ComponentName(app, CheckinService.class), jobScheduler.getPendingJob(9).getService());
        JobInfo commit = jobScheduler.getPendingJob(10);
        assertEquals(new ComponentName(app, PhenotypeCommitterService.class), commit.getService());
        // The commit job waits at least 15 minutes: 15 × 60,000 = 900,000 ms.
        assertEquals(15 * 60_000L, commit.getMinLatencyMillis());
        assertEquals(new ComponentName(app, FcmRegistrationService.class), jobScheduler.getPendingJob(6).getService());

        // The flag is on by default: runtime properties first, then the app-specific ones.
        SharedPreferences phenotype = phenotypeService();
        assertTrue(phenotype.contains("runtime_properties"));
        // The value is the Base64 of an ApplicationProperties message, decoded the same way it was
        // encoded.
        ApplicationProperties properties = ApplicationProperties.parseFrom(
                Base64.decode(phenotype.getString("app_specific_properties", ""), Base64.DEFAULT));
        assertEquals(Build.ID, properties.build_);
        assertEquals("dbg", properties.debugProperty_);

        // The migration runs on the background pool.
        for (int i = 0; i < 100 && !migrated.exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(migrated.exists());
        assertFalse(downloaded.exists());
    }

    @Test
    public void flagOffSendsOnlyAppSpecificProperties() {
        // This is the key CarrierSettings.enableSetRuntimeProperties reads, so it overrides that
        // method's true default.
        PhenotypeContext.getFlagStore().edit().putBoolean("enableSetRuntimeProperties", false).commit();

        boot();

        assertFalse(phenotypeService().contains("runtime_properties"));
        assertTrue(phenotypeService().contains("app_specific_properties"));
    }

    @Test
    public void nonSystemUserDisablesReceiverAndDoesNothing() {
        // With a non-system user, boot must disable the receiver and leave counters, jobs and
        // properties as they were.
        shadowOf(app.getSystemService(UserManager.class)).setIsSystemUser(false);

        boot();

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, CarrierSettingsReceiver.class)));
        // Still 3 from setUp, so no reset happened.
        assertEquals(3, state.getInt("tmo/download_settings_retry_count", -1));
        assertTrue(jobScheduler.getAllPendingJobs().isEmpty());
        assertFalse(phenotypeService().contains("app_specific_properties"));
    }

    private void boot() {
        // sendBroadcast only queues delivery, and idling the main looper runs the receiver before
        // the caller asserts.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences phenotypeService() {
        return app.getSharedPreferences("phenotype_service", Context.MODE_PRIVATE);
    }
}
