/*
 * Robolectric tests of the jobs CarrierSettingsReceiver schedules and cancels. A
 * CARRIER_CONFIG_CHANGED broadcast for a slot with a ready SIM queues an expedited UpdateService
 * job for that slot, and falls back to high priority when expedited scheduling is refused. An
 * unready SIM or an invalid subscription instead cancels the slot's update and monitor jobs. Retry
 * and download-completed broadcasts queue network jobs whose id comes from
 * JobManager.getJobIdForJobAndSlot with the carrier hash in the slot position. The last test
 * checks that these ids leave the fixed-id jobs alone. Broadcasts go through the registered
 * receiver with send(), or straight to an instance's onReceive.
 */
package com.google.android.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarrierSettingsReceiverJobsTest {
    private static final String CONFIG_CHANGED = "android.telephony.action.CARRIER_CONFIG_CHANGED";
    /**
     * Ids of jobs scheduled directly. The last test checks that no slot or carrier job it triggers
     * replaces the jobs under them.
     */
    private static final int[] FIXED_IDS = {6, 7, 8, 9, 10, 13, 14};

    private Application app;
    private JobScheduler jobScheduler;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        jobScheduler = app.getSystemService(JobScheduler.class);
    }

    @Test
    public void configChangedSchedulesExpeditedJobForSlot() {
        // A ready SIM is needed, since an unready one makes the broadcast cancel instead of
        // schedule.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(1, TelephonyManager.SIM_STATE_READY);

        send(configChanged(1, 3));

        // Job type 0 for slot 1, with the slot and subscription index copied into the job's
        // extras.
        JobInfo job = jobScheduler.getPendingJob(JobManager.getJobIdForJobAndSlot(0, 1));
        assertTrue(job.isExpedited());
        assertEquals(new ComponentName(app, "com.google.android.carrier.UpdateService"), job.getService());
        assertEquals(1, job.getExtras().getInt("android.telephony.extra.SLOT_INDEX"));
        assertEquals(3, job.getExtras().getInt("android.telephony.extra.SUBSCRIPTION_INDEX"));
    }

    @Test
    public void refusedExpeditedJobFallsBackToHighPriority() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(0, TelephonyManager.SIM_STATE_READY);
        // Makes JobScheduler refuse expedited jobs, so the receiver has to fall back.
        shadowOf(jobScheduler).failExpeditedJob(true);

        // Delivered straight to onReceive, so the main looper need not be idled.
        new CarrierSettingsReceiver().onReceive(app, configChanged(0, 2));

        JobInfo job = jobScheduler.getPendingJob(JobManager.getJobIdForJobAndSlot(0, 0));
        assertFalse(job.isExpedited());
        assertEquals(JobInfo.PRIORITY_HIGH, job.getPriority());
        assertEquals(2, job.getExtras().getInt("android.telephony.extra.SUBSCRIPTION_INDEX"));
    }

    @Test
    public void simNotReadyOrInvalidIdsCancelSlotMonitorAndUpdateJobs() {
        TelephonyManager telephonyManager = app.getSystemService(TelephonyManager.class);
        CarrierSettingsReceiver receiver = new CarrierSettingsReceiver();

        scheduleSlotJobs(receiver, 1);
        // Both an unready SIM (PIN required) and subscription id -1 cancel the update and monitor
        // jobs. Each case starts with both jobs scheduled again.
        shadowOf(telephonyManager).setSimState(1, TelephonyManager.SIM_STATE_PIN_REQUIRED);
        receiver.onReceive(app, configChanged(1, 2));
        assertSlotJobsCancelled(1);

        scheduleSlotJobs(receiver, 1);
        receiver.onReceive(app, configChanged(1, -1));
        assertSlotJobsCancelled(1);
    }

    @Test
    public void rebroadcastOnUnlockIgnoredOnlyWhenResourceSaysSo() {
        CarrierSettingsReceiver receiver = new CarrierSettingsReceiver();
        // Subscription -1 normally cancels, but with this extra the receiver may ignore the
        // broadcast.
        Intent rebroadcast = configChanged(1, -1).putExtra("android.telephony.extra.REBROADCAST_ON_UNLOCK", true);
        scheduleSlotJobs(receiver, 1);

        receiver.onReceive(app, rebroadcast);
        // The field is true here, so the rebroadcast is ignored and both jobs remain.
        assertTrue(receiver.ignoreCarrierConfigChangedRebroadcast);
        assertEquals(2, jobScheduler.getAllPendingJobs().size());

        // With the field cleared, the same intent cancels the slot's jobs.
        receiver.ignoreCarrierConfigChangedRebroadcast = false;
        receiver.onReceive(app, rebroadcast);
        assertSlotJobsCancelled(1);
    }

    @Test
    public void retryCarrierListDownloadSchedulesNetworkJobForCarrier() {
        // Both retries share one job id, carrier hash 7 with type 4, so the second replaces the
        // first and its reason 2 is what remains.
        send(retry("com.google.android.carrier.RETRY_CARRIER_LIST_DOWNLOAD", 1));
        send(retry("com.google.android.carrier.RETRY_CARRIER_LIST_DOWNLOAD", 2));

        assertEquals(1, jobScheduler.getAllPendingJobs().size());
        JobInfo job = jobScheduler.getPendingJob(JobManager.getJobIdForJobAndSlot(4, 7));
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
        assertEquals(2, job.getExtras().getInt("download_reason"));
        assertEquals("tmo", job.getExtras().getString("carrier"));
        assertEquals(7, job.getExtras().getInt("carrier_hash"));
    }

    @Test
    public void retrySettingsDownloadSchedulesNetworkJobForCarrier() {
        send(retry("com.google.android.carrier.RETRY_SETTINGS_DOWNLOAD", 3));

        JobInfo job = jobScheduler.getPendingJob(JobManager.getJobIdForJobAndSlot(5, 7));
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
        assertEquals(3, job.getExtras().getInt("download_reason"));
        // A settings retry uses type 5 and leaves type 4 unscheduled.
        assertNull(jobScheduler.getPendingJob(JobManager.getJobIdForJobAndSlot(4, 7)));
    }

    @Test
    public void carrierListDownloadCompletedSchedulesNetworkJob() {
        // A type 0 download completes as job type 2, which receives the id, the failure text and
        // the carrier in its extras.
        long id = download(0);

        send(downloadCompleted(id).putExtra("download_failure", "timeout"));

        JobInfo job = jobScheduler.getPendingJob(JobManager.getJobIdForJobAndSlot(2, 7));
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
        assertEquals(id, job.getExtras().getLong("download_id"));
        assertEquals("timeout", job.getExtras().getString("download_failure"));
        assertEquals("tmo", job.getExtras().getString("carrier"));
    }

    @Test
    public void settingsDownloadCompletedSchedulesJobWithinASecond() {
        // A type 1 download completes as job type 3, which must run within 1000 ms and has no
        // failure extra when none was sent.
        long id = download(1);

        send(downloadCompleted(id));

        JobInfo job = jobScheduler.getPendingJob(JobManager.getJobIdForJobAndSlot(3, 7));
        assertEquals(1000L, job.getMaxExecutionDelayMillis());
        assertEquals(id, job.getExtras().getLong("download_id"));
        assertNull(job.getExtras().getString("download_failure"));
    }

    @Test
    public void unknownDownloadIdOrTypeSchedulesNothing() {
        long id = download(2);
        CarrierSettingsReceiver receiver = new CarrierSettingsReceiver();

        // Neither a type 2 download nor an id never recorded schedules anything.
        receiver.onReceive(app, downloadCompleted(id));
        receiver.onReceive(app, downloadCompleted(id + 1));

        // only the download's own fetch job
        assertEquals(1, jobScheduler.getAllPendingJobs().size());
        // The one job left is the fetch job that startDownload queued under id 8. Its network type
        // of 1 is JobInfo.NETWORK_TYPE_ANY.
        assertEquals(1, jobScheduler.getPendingJob(8).getNetworkType());
    }

    @Test
    public void carrierJobsLeaveFixedIdJobsAlone() {
        for (int id : FIXED_IDS) {
            jobScheduler.schedule(new JobInfo.Builder(id, new ComponentName(app, CheckinService.class)).build());
        }
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(0, TelephonyManager.SIM_STATE_READY);
        CarrierSettingsReceiver receiver = new CarrierSettingsReceiver();

        receiver.onReceive(app, configChanged(0, 1));
        // Slot -1 and carrier hashes 0 to 2 of both retry kinds cover small ids that could meet
        // the fixed ones.
        receiver.onReceive(app, configChanged(-1, 1));
        for (int hash = 0; hash < 3; hash++) {
            Intent intent = retry("com.google.android.carrier.RETRY_SETTINGS_DOWNLOAD", 0).putExtra("carrier_hash", hash);
            receiver.onReceive(app, intent);
            receiver.onReceive(app, intent.setAction("com.google.android.carrier.RETRY_CARRIER_LIST_DOWNLOAD"));
        }

        for (int id : FIXED_IDS) {
            assertEquals(new ComponentName(app, CheckinService.class), jobScheduler.getPendingJob(id).getService());
        }
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // Idling delivers the queued broadcast to the registered receiver before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent configChanged(int slot, int subId) {
        return new Intent(CONFIG_CHANGED)
                .putExtra("android.telephony.extra.SLOT_INDEX", slot)
                .putExtra("android.telephony.extra.SUBSCRIPTION_INDEX", subId);
    }

    private static Intent retry(String action, int reason) {
        return new Intent(action).putExtra("carrier", "tmo").putExtra("carrier_hash", 7).putExtra("download_reason", reason);
    }

    private static Intent downloadCompleted(long id) {
        return new Intent("com.google.android.carrier.DOWNLOAD_COMPLETED").putExtra("download_id", id);
    }

    /** Records a download of the given type for carrier "tmo" (hash 7) the way the app starts one. */
    private long download(int type) {
        new CronetDownloader(app).startDownload(type, "tmo", 7, "http://127.0.0.1/tmo.pb", 1, 5L);
        // Reads back the id startDownload used, which is one below next_download_id afterwards.
        return PreferenceManager.getDefaultSharedPreferences(app).getLong("next_download_id", 1L) - 1;
    }

    /** Leaves the slot's SIM ready, with its update job scheduled through the receiver and a monitor job. */
    private void scheduleSlotJobs(CarrierSettingsReceiver receiver, int slot) {
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(slot, TelephonyManager.SIM_STATE_READY);
        receiver.onReceive(app, configChanged(slot, 5));
        // The monitor job uses the one-argument, slot-only form of getJobIdForJobAndSlot.
        jobScheduler.schedule(new JobInfo.Builder(JobManager.getJobIdForJobAndSlot(slot), new ComponentName(app, "com.google.android.carrier.MonitorService")).build());
        // Exactly two pending jobs: the update job and the monitor job.
        assertEquals(2, jobScheduler.getAllPendingJobs().size());
    }

    private void assertSlotJobsCancelled(int slot) {
        // The update job is type 0 for the slot, and the monitor job uses the slot-only id. Both
        // must be gone.
        assertNull(jobScheduler.getPendingJob(JobManager.getJobIdForJobAndSlot(0, slot)));
        assertNull(jobScheduler.getPendingJob(JobManager.getJobIdForJobAndSlot(slot)));
    }
}
