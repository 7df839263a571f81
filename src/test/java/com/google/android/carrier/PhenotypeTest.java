/*
 * Tests the phenotype flag commit flow. PhenotypeReceiver moves commit job 10 to run now, but only
 * for an UPDATE naming this package. A PhenotypeCommitterService run copies the package-prefixed
 * flags and clears the failure counter. It also schedules carrier download jobs, schedules the
 * next commit and logs a Nimbus event. Failed runs ask for reschedule and count up, and the fifth
 * failure is reported through MetricsService job 7.
 */
package com.google.android.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.google.pixel.telephony.nimbus.proto.ParisEvent;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhenotypeTest {
    /**
     * Flag keys in the phenotype_service preferences are prefixed with this name and a colon.
     */
    private static final String PACKAGE = "com.google.android.carrier";

    private Application app;
    private JobScheduler jobScheduler;

    @Before
    public void setUp() throws Exception {
        TestData.reset();
        app = RuntimeEnvironment.getApplication();
        jobScheduler = app.getSystemService(JobScheduler.class);
    }

    @Test
    public void updateForThisPackageReplacesPendingCommitWithImmediateOne() {
        // A one-hour, charging-only job 10 is set up first, so replacing it is visible as 0
        // latency and no charging.
        jobScheduler.schedule(new JobInfo.Builder(10, new ComponentName(app, PhenotypeCommitterService.class))
                .setMinimumLatency(3_600_000L).setRequiresCharging(true).build());

        app.sendBroadcast(update("com.other.app"));
        // Idling the main looper delivers the sent broadcast to the registered receiver before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        // A different action naming this package, delivered directly, must also leave job 10 as it
        // was.
        new PhenotypeReceiver().onReceive(app, new Intent("com.google.android.gms.phenotype.OTHER")
                .putExtra("com.google.android.gms.phenotype.PACKAGE_NAME", PACKAGE));
        assertEquals(3_600_000L, jobScheduler.getPendingJob(10).getMinLatencyMillis());

        app.sendBroadcast(update(PACKAGE));
        shadowOf(Looper.getMainLooper()).idle();
        JobInfo job = jobScheduler.getPendingJob(10);
        assertEquals(new ComponentName(app, PhenotypeCommitterService.class), job.getService());
        assertEquals(0L, job.getMinLatencyMillis());
        assertFalse(job.isRequireCharging());
    }

    @Test
    public void commitCopiesFlagsRefreshesCarriersAndSchedulesNextCommit() throws Exception {
        // The commit copies these flags: the 12-hour interval sets the next commit delay, and
        // Nimbus logging enables the event checked at the end.
        service()
                .edit()
                .putLong(PACKAGE + ":periodicalCommitIntervalHours", 12L)
                .putBoolean(PACKAGE + ":enableNimbusEventLogging", true)
                .commit();
        // Slot 0 last held "tmo", and the asset list holds "default", so a job is expected for
        // each of them.
        app.getSharedPreferences("carrier_state", Context.MODE_PRIVATE).edit().putString("last_carrier_0", "tmo").commit();
        // A success must clear the earlier count of 2.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("phenotype_commit_failures", 2).commit();
        PhenotypeCommitterService service = startJob();

        assertFalse(shadowOf(service).getIsRescheduleNeeded());
        assertFalse(service.sharedPreferences.contains("phenotype_commit_failures"));
        CarrierUtils carrierUtils = (CarrierUtils) service.phenotypeCommitter.carrierUtils.get();
        for (String carrier : new String[] {"tmo", "default"}) {
            // Each carrier's job id comes from getJobIdForJobAndSlot(1, hash of the carrier name),
            // and the carrier is named in the job extras.
            JobInfo job = jobScheduler.getPendingJob(JobManager.getJobIdForJobAndSlot(1, carrierUtils.hash(carrier)));
            assertEquals(carrier, job.getExtras().getString("carrier"));
            assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
        }
        JobInfo next = jobScheduler.getPendingJob(10);
        // 12 hours is 43,200,000 ms; the next commit also waits for an unmetered network and
        // charging.
        assertEquals(12 * 3_600_000L, next.getMinLatencyMillis());
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, next.getNetworkType());
        assertTrue(next.isRequireCharging());

        // The event goes out on the event logger's serial executor; a later task runs after it.
        CountDownLatch logged = new CountDownLatch(1);
        // The executor is serial, so countDown runs only after the logging task queued earlier has
        // finished.
        service.phenotypeCommitter.eventLogger.backgroundExecutor.execute(logged::countDown);
        assertTrue(logged.await(10, TimeUnit.SECONDS));
        List<String> lines = Files.readAllLines(new File(app.getFilesDir(), "clearcut/NIMBUS.log").toPath());
        // The last NIMBUS line holds the newest event, base64 after the last space.
        String line = lines.get(lines.size() - 1);
        ParisEvent event = ParisEvent.parseFrom(Base64.decode(line.substring(line.lastIndexOf(' ') + 1), Base64.DEFAULT));
        assertTrue(event.phenotypeCommitted_.success_);
    }

    @Test
    public void failedCommitRetriesUntilFifthFailureIsReported() {
        PhenotypeCommitterService service = startJob();
        // In this test each run fails; after run n the counter is n and a reschedule is requested,
        // with neither job 10 nor job 7 pending, so the loop repeats runs 2 to 5.
        for (int failures = 1; failures < 5; failures++) {
            assertTrue(shadowOf(service).getIsRescheduleNeeded());
            assertEquals(failures, service.sharedPreferences.getInt("phenotype_commit_failures", 0));
            assertNull(jobScheduler.getPendingJob(10));
            assertNull(jobScheduler.getPendingJob(7));
            service.onStartJob(null);
        }

        // The fifth failure resets the counter, stops rescheduling, schedules job 7 on
        // MetricsService and still schedules the next commit.
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
        assertFalse(service.sharedPreferences.contains("phenotype_commit_failures"));
        assertEquals(new ComponentName(app, MetricsService.class), jobScheduler.getPendingJob(7).getService());
        assertNotNull(jobScheduler.getPendingJob(10));
        // No carrier refresh after a failure: jobs 7 and 10 are all that is pending.
        assertEquals(2, jobScheduler.getAllPendingJobs().size());
    }

    private SharedPreferences service() {
        return app.getSharedPreferences("phenotype_service", Context.MODE_PRIVATE);
    }

    private PhenotypeCommitterService startJob() {
        PhenotypeCommitterService service = Robolectric.buildService(PhenotypeCommitterService.class).create().get();
        service.backgroundExecutor = Runnable::run;
        assertTrue(service.onStartJob(null));
        return service;
    }

    /**
     * UPDATE intent naming the package whose flags changed.
     */
    private static Intent update(String packageName) {
        return new Intent("com.google.android.gms.phenotype.UPDATE")
                .putExtra("com.google.android.gms.phenotype.PACKAGE_NAME", packageName);
    }
}
