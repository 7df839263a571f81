/*
 * Tests the carrier check-in job service under Robolectric. setUp writes a downloaded carrier list
 * and builds a two-slot phone state with per-carrier preference keys. Each test then starts
 * CheckinService for a job id through startCheckin, which runs its background work inline. It
 * checks three outputs: statsd events for one atom, clearcut log files under files/clearcut, and
 * which follow-up jobs are left pending. The shadow scheduler keeps enqueued work items, and
 * params builds JobParameters whose proxied callback hands that work to a service.
 */
package com.google.android.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.IJobCallback;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.os.Binder;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.google.android.libraries.phenotype.client.PhenotypeContext;
import com.google.common.logging.connectivity.CarrierSettings$CarrierSettingsLog;
import com.google.common.logging.connectivity.CarrierSettings$CarrierSettingsLog$StatusCode;
import com.google.common.logging.connectivity.CarrierSettings$CarrierSettingsLog$VersionInfo;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowStatsLog;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CheckinTest.WorkKeepingJobScheduler.class)
public class CheckinTest {
    /** Robolectric's JobScheduler drops the work of enqueue; this one keeps it for the job to dequeue. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class WorkKeepingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * FIFO queue shared with params through Shadow.extract, so a job's dequeueWork returns
         * items in the order enqueue added them; it grows until a job drains it.
         */
        final Queue<JobWorkItem> work = new ArrayDeque<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            // The item is stored before delegating, and the shadow's own result is passed back to
            // the caller unchanged.
            work.add(item);
            return super.enqueue(job, item);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private JobScheduler jobScheduler;

    @Before
    public void setUp() throws Exception {
        // reset leaves a version 1 list in the asset folder, so the version 7 file written next
        // under files/downloads is a different list that the preferences below name as applied.
        TestData.reset();
        // The applied carrier list is a downloaded one.
        TestData.write(new File(app.getFilesDir(), "downloads/carrier_list-7.pb"), TestData.carrierList(7, "default", "000000"));
        jobScheduler = app.getSystemService(JobScheduler.class);
        // Two slots, only slot 1 ready, holding carrier "tmo"; slot 0 last held "att".
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // Slot 0 is absent and slot 1 is ready, which the expectations use: only "tmo" (slot 1)
        // and "default" should be reported, never "att".
        shadowOf(telephony).setPhoneCount(2);
        shadowOf(telephony).setActiveModemCount(2);
        shadowOf(telephony).setSimState(0, TelephonyManager.SIM_STATE_ABSENT);
        shadowOf(telephony).setSimState(1, TelephonyManager.SIM_STATE_READY);
        // Keys are prefixed with the carrier name; "default" has no override_version, which the
        // log below reports as override 0.
        app.getSharedPreferences("carrier_state", 0).edit()
                .putString("last_carrier_0", "att")
                .putString("last_carrier_1", "tmo")
                .putLong("default/carrier_settings_version", 3)
                .putString("default/carrier_settings_file_name", "default-3.pb")
                .putLong("tmo/carrier_settings_version", 12)
                .putString("tmo/carrier_settings_file_name", "tmo-12.pb")
                .putLong("tmo/override_version", 5)
                .commit();
        // gcm_token becomes the log's instance id and the applied list file name becomes the
        // carrier list's versionApplied.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("gcm_token", "tok")
                .putString("applied_carrier_list_file_name", "carrier_list-7.pb")
                .commit();
        // This property value surfaces as roOemKey1_ in the clearcut message.
        ShadowSystemProperties.override("ro.oem.key1", "oem1");
    }

    @Test
    public void job14WritesStatsdEventAndSchedulesItselfAfterIntervalHours() {
        assertTrue(startCheckin(14));

        List<ShadowStatsLog.StatsLogItem> events = checkinEvents();
        assertEquals(1, events.size());
        // ISO_8859_1 maps each byte to one char, so the binary payload, cut to numBytes, can be
        // searched for the ASCII file names it embeds.
        String bytes = new String(events.get(0).bytes(), 0, events.get(0).numBytes(), StandardCharsets.ISO_8859_1);
        assertTrue(bytes, bytes.contains("default-3") && bytes.contains("tmo-12") && !bytes.contains("att"));
        // Job 14 does only the statsd part: no clearcut file, job 13 not scheduled, and job 14
        // re-armed after 24 h = 86,400,000 ms.
        assertFalse(clearcutFile("CARRIER_SETTINGS").exists());
        assertNull(jobScheduler.getPendingJob(13));
        assertDueAfter(14, 24 * 3_600_000L);
    }

    @Test
    public void job13LogsCarrierSettingsLogToClearcutAndNimbusAndSchedulesItselfAfterIntervalDays() throws Exception {
        setFlag("enableNimbusEventLogging", true);

        assertTrue(startCheckin(13));

        assertTrue(checkinEvents().isEmpty());
        List<String> lines = Files.readAllLines(clearcutFile("CARRIER_SETTINGS").toPath());
        assertEquals(1, lines.size());
        // A clearcut line is a header of space-separated fields followed by the base64 message
        // after the last space, which message() parses.
        assertTrue(lines.get(0), lines.get(0).startsWith("qosTier=3 basis=java_hash=-1183947895 "));
        CarrierSettings$CarrierSettingsLog log = message(lines.get(0));
        assertEquals(CarrierSettings$CarrierSettingsLog$StatusCode.CURRENT_STATUS.getNumber(), log.statusCode_);
        assertEquals("tok", new String(log.instanceId_.toByteArray(), StandardCharsets.US_ASCII));
        assertEquals("oem1", log.roOemKey1_);
        assertEquals("carrier_list-7.pb", log.carrierListVersionInfo_.versionApplied_);
        List<String> versions = new ArrayList<>();
        for (CarrierSettings$CarrierSettingsLog$VersionInfo info : log.carrierSettingsVersionInfo_) {
            // Each entry is formatted as applied file / override version, for example "tmo :
            // tmo-12.pb/5" from tmo-12.pb and tmo/override_version 5.
            versions.add(info.versionApplied_ + "/" + info.versionOfOverrideApplied_);
        }
        assertEquals(List.of("default : default-3.pb/0", "tmo : tmo-12.pb/5"), versions);
        // The same message goes to the event logger's own log source.
        List<String> nimbus = Files.readAllLines(clearcutFile("NIMBUS").toPath());
        assertEquals(1, nimbus.size());
        // The substring starts at the last space, so this compares the whole base64 payload: the
        // NIMBUS line carries the same encoded message.
        assertTrue(nimbus.get(0).endsWith(lines.get(0).substring(lines.get(0).lastIndexOf(' '))));
        assertNull(jobScheduler.getPendingJob(14));
        // 86,400,000 ms is one day, and job 14 is not rescheduled by job 13.
        assertDueAfter(13, 86_400_000L);
    }

    @Test
    public void job9ScheduledByMetricsLoggerRunsStatsdThenClearcut() throws Exception {
        // The test expects this call to leave job 9 pending on CheckinService, and that job is
        // then started by its id.
        new MetricsLogger(app).scheduleLoggingCurrentStatus();
        JobInfo job = jobScheduler.getPendingJob(9);
        assertEquals(CheckinService.class.getName(), job.getService().getClassName());

        assertTrue(startCheckin(job.getId()));

        assertEquals(1, checkinEvents().size());
        assertEquals(1, Files.readAllLines(clearcutFile("CARRIER_SETTINGS").toPath()).size());
        // enableNimbusEventLogging is off by default.
        assertFalse(clearcutFile("NIMBUS").exists());
        // Job 9 does both reports and re-arms both jobs, 14 after 24 hours and 13 after one day.
        assertDueAfter(14, 24 * 3_600_000L);
        assertDueAfter(13, 86_400_000L);
    }

    @Test
    public void zeroOrNegativeIntervalsStillLogButScheduleNothing() throws Exception {
        // Both interval flags are non-positive; the reports still go out, but nothing is put back
        // on the scheduler.
        setFlag("statsdCheckinIntervalHours", 0L);
        setFlag("checkinIntervalDays", -1L);

        assertTrue(startCheckin(9));

        assertEquals(1, checkinEvents().size());
        assertTrue(clearcutFile("CARRIER_SETTINGS").exists());
        assertTrue(jobScheduler.getAllPendingJobs().isEmpty());
    }

    @Test
    public void unknownJobIdDoesNoWork() {
        // Job 7 is MetricsService's id; CheckinService returns false for it, so startCheckin also
        // requires the job not to be finished.
        assertFalse(startCheckin(7));

        assertTrue(checkinEvents().isEmpty());
        assertFalse(clearcutFile("CARRIER_SETTINGS").exists());
        assertTrue(jobScheduler.getAllPendingJobs().isEmpty());
    }

    @Test
    public void logStatusReachesClearcutThroughMetricsService() throws Exception {
        // logStatus enqueues a work item for job 7, which the shadow scheduler keeps in its work
        // queue.
        new MetricsLogger(app).logStatus(CarrierSettings$CarrierSettingsLog$StatusCode.FAILED_PHENOTYPE_COMMIT, "");
        JobInfo job = jobScheduler.getPendingJob(7);
        assertEquals(MetricsService.class.getName(), job.getService().getClassName());

        MetricsService service = Robolectric.buildService(MetricsService.class).create().get();
        // Inline executor so the work is done and the job finished before onStartJob returns.
        service.workExecutor = Runnable::run;
        // Shadow.extract returns the shadow that received the enqueue, so passing its queue lets
        // the service dequeue exactly that item.
        WorkKeepingJobScheduler scheduler = Shadow.extract(jobScheduler);
        assertTrue(service.onStartJob(params(job.getId(), scheduler.work)));

        assertTrue(scheduler.work.isEmpty());
        List<String> lines = Files.readAllLines(clearcutFile("CARRIER_SETTINGS").toPath());
        assertEquals(1, lines.size());
        assertTrue(lines.get(0), lines.get(0).startsWith("qosTier=3 "));
        assertEquals(CarrierSettings$CarrierSettingsLog$StatusCode.FAILED_PHENOTYPE_COMMIT.getNumber(), message(lines.get(0)).statusCode_);
        assertTrue(shadowOf(service).getIsJobFinished());
    }

    private boolean startCheckin(int jobId) {
        CheckinService service = Robolectric.buildService(CheckinService.class).create().get();
        // Inline executor makes onStartJob finish its reports before returning, which the finished
        // check below depends on.
        service.backgroundExecutor = Runnable::run;
        boolean started = service.onStartJob(params(jobId, new ArrayDeque<>()));
        // A started job is finished once its reports are done.
        assertEquals(started, shadowOf(service).getIsJobFinished());
        return started;
    }

    /** Parameters of a started job whose callback hands out the given work. */
    private static JobParameters params(int jobId, Queue<JobWorkItem> work) {
        // dequeueWork is answered by poll, which returns null once the queue is empty;
        // completeWork returns true; every other callback returns null.
        IJobCallback callback = (IJobCallback) Proxy.newProxyInstance(IJobCallback.class.getClassLoader(),
                new Class<?>[] {IJobCallback.class},
                (proxy, method, args) -> switch (method.getName()) {
                    case "dequeueWork" -> work.poll();
                    case "completeWork" -> true;
                    default -> null;
                });
        Binder binder = new Binder();
        // attachInterface lets a local-interface lookup on the binder return the proxy itself,
        // with no IPC.
        binder.attachInterface(callback, IJobCallback.class.getName());
        return new JobParameters(binder, null, jobId, null, null, null, 0, false, false, false, null, null, null);
    }

    private void setFlag(String name, Object value) {
        // value must be a Boolean or a Long; an Integer such as 0 would fail the Long cast, which
        // is why callers pass 0L and -1L.
        var editor = PhenotypeContext.getFlagStore().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else {
            editor.putLong(name, (Long) value);
        }
        editor.commit();
    }

    /** The statsd events of the checkin atom; the platform writes others of its own. */
    private static List<ShadowStatsLog.StatsLogItem> checkinEvents() {
        List<ShadowStatsLog.StatsLogItem> events = new ArrayList<>();
        for (ShadowStatsLog.StatsLogItem event : ShadowStatsLog.getStatsLogs()) {
            // Only events with atom id 210700 are counted.
            if (event.atomId() == 210700) {
                events.add(event);
            }
        }
        return events;
    }

    private File clearcutFile(String logSource) {
        // Each log source has its own file, for example clearcut/CARRIER_SETTINGS.log.
        return new File(app.getFilesDir(), "clearcut/" + logSource + ".log");
    }

    private static CarrierSettings$CarrierSettingsLog message(String line) throws Exception {
        // The text after the last space is decoded from base64 and parsed as one
        // CarrierSettingsLog.
        return CarrierSettings$CarrierSettingsLog.parseFrom(Base64.decode(line.substring(line.lastIndexOf(' ') + 1), Base64.DEFAULT));
    }

    private void assertDueAfter(int jobId, long millis) {
        JobInfo job = jobScheduler.getPendingJob(jobId);
        assertEquals(CheckinService.class.getName(), job.getService().getClassName());
        // Min latency and max execution delay are both asserted equal to millis, pinning the run
        // to that exact delay; a missing job fails on the getService call above.
        assertEquals(millis, job.getMinLatencyMillis());
        assertEquals(millis, job.getMaxExecutionDelayMillis());
    }
}
