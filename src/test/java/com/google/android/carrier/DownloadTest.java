/*
 * Tests CronetDownloader end to end against an HttpServer on loopback. setUp serves BODY for one
 * path and a 404 for every other. startDownload queues work items for job 8, and runDownloadJob
 * drains them through CronetDownloaderService with a proxied callback that counts completeWork
 * calls. The tests then check the success flag, the DOWNLOAD_COMPLETED broadcast for each download
 * id, and the stored file.
 */
package com.google.android.carrier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.IJobCallback;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayDeque;
import java.util.List;

import org.junit.After;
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

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadTest.ShadowWorkQueue.class)
public class DownloadTest {
    /**
     * Mixed binary and ASCII bytes, compared byte for byte with the downloaded file.
     */
    private static final byte[] BODY = {1, 2, 3, 'p', 'b'};

    /** Robolectric's JobScheduler drops the work items it is given; this one also keeps them. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class ShadowWorkQueue extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Keeps enqueued work items so runDownloadJob can hand them to the service through
         * dequeueWork.
         */
        final ArrayDeque<JobWorkItem> work = new ArrayDeque<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            work.add(item);
            return super.enqueue(job, item);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String base;
    private CronetDownloader downloader;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/files/tmobile_us-42.pb");
            // A length of -1 tells HttpServer there is no body, so a 404 carries only headers.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? BODY.length : -1);
            if (found) {
                exchange.getResponseBody().write(BODY);
            }
            exchange.close();
        });
        server.start();
        // The chosen port is read back from the bound address, so URLs built from base reach this
        // server.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        downloader = new CronetDownloader(app);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Runs job 8 over the work queued so far, the way the platform hands it to the service. */
    private void runDownloadJob() {
        ShadowWorkQueue queue = Shadow.extract(app.getSystemService(JobScheduler.class));
        // Job 8 must already be pending from startDownload, on CronetDownloaderService and needing
        // any network.
        JobInfo job = queue.getPendingJob(8);
        assertEquals(CronetDownloaderService.class.getName(), job.getService().getClassName());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
        // One-element array so the lambda can count completeWork calls.
        int[] completed = new int[1];
        IJobCallback callback = (IJobCallback) Proxy.newProxyInstance(IJobCallback.class.getClassLoader(),
                new Class<?>[]{IJobCallback.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "dequeueWork":
                            return queue.work.poll();
                        case "completeWork":
                            completed[0]++;
                            return true;
                        default:
                            return null;
                    }
                });
        Binder binder = new Binder();
        binder.attachInterface(callback, "android.app.job.IJobCallback");
        JobParameters params = new JobParameters(binder, null, 8, new PersistableBundle(), new Bundle(), null, 0,
                false, false, false, null, null, null);
        // Size is read before the run so every queued item can be checked as completed exactly
        // once.
        int queued = queue.work.size();

        CronetDownloaderService service = Robolectric.buildService(CronetDownloaderService.class).create().get();
        // Inline executor, so all downloads finish before onStartJob returns.
        service.backgroundExecutor = Runnable::run;
        assertTrue(service.onStartJob(params));
        assertEquals(queued, completed[0]);
        assertTrue(queue.work.isEmpty());
    }

    private Intent completedBroadcast(long downloadId) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (Intent intent : sent) {
            // A broadcast matches on action and download_id; the default -1 never equals the ids 1
            // and 2 used here.
            if (intent.getAction().equals("com.google.android.carrier.DOWNLOAD_COMPLETED")
                    && intent.getLongExtra("download_id", -1L) == downloadId) {
                // The broadcast must be limited to this app's package.
                assertEquals(app.getPackageName(), intent.getPackage());
                return intent;
            }
        }
        throw new AssertionError("no DOWNLOAD_COMPLETED for " + downloadId);
    }

    @Test
    public void queuedDownloadEndsInFileResultAndBroadcast() throws Exception {
        // This is the first download in a fresh app, so the checks below refer to it as id 1.
        downloader.startDownload(1, "tmobile_us", 42, base + "/files/tmobile_us-42.pb", 0, 7L);

        runDownloadJob();

        assertTrue(downloader.isDownloadSuccessful(1L));
        assertNull(completedBroadcast(1L).getStringExtra("download_failure"));
        // getFileName maps the id to its stored name and getLocalFile opens it; the bytes must
        // equal BODY.
        try (InputStream in = downloader.getLocalFile(downloader.getFileName(1L))) {
            assertArrayEquals(BODY, in.readAllBytes());
        }
    }

    @Test
    public void httpErrorAndRefusedConnectionEndInFailedResults() throws Exception {
        int closedPort;
        // The socket is closed before use, so its port most likely refuses the later connection.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // Wrong path, so the server answers 404 for id 1.
        downloader.startDownload(1, "tmobile_us", 42, base + "/files/missing.pb", 0, 7L);
        // The second download gets id 2 and fails at connect time.
        downloader.startDownload(0, "", 0, "http://127.0.0.1:" + closedPort + "/carrier_list.pb", 0, 3L);

        // Both items are taken in one run of the job.
        runDownloadJob();

        // Each failure sets a non-null download_failure extra and leaves isDownloadSuccessful
        // false.
        for (long id = 1L; id <= 2L; id++) {
            assertFalse(downloader.isDownloadSuccessful(id));
            assertNotNull(completedBroadcast(id).getStringExtra("download_failure"));
        }
        // A 404 leaves no file named after the requested path.
        assertFalse(new java.io.File(app.getFilesDir(), "downloads/missing.pb").exists());
    }
}
