/*
 * onStartJob hands a drain loop to the background executor, which pulls work items until none
 * remain. Each item's URL is downloaded through a Cronet-opened HttpURLConnection into a file
 * whose name comes from the downloader. Each outcome is recorded twice: as a download_result_ flag
 * in the downloader's shared preferences, and as a broadcast limited to this package that carries
 * the id and any failure text.
 */
package com.google.android.carrier;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Intent;

import androidx.lifecycle.Lifecycle$Event$Companion;

import com.google.common.flogger.GoogleLogger;

import dagger.Lazy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

import org.chromium.net.CronetEngine;

/**
 * Downloads the URLs that CronetDownloader queued as work items of job 8, one after the other,
 * into the local download folder, and reports each result with a DOWNLOAD_COMPLETED broadcast.
 */
public class CronetDownloaderService extends Hilt_CronetDownloaderService {
    private static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/carrier/CronetDownloaderService");
    Lazy cronetEngine;
    CronetDownloader downloader;
    Executor backgroundExecutor;

    @Override
    public boolean onStartJob(JobParameters params) {
        // The job ends by itself once dequeueWork has no more items.
        backgroundExecutor.execute(() -> {
            JobWorkItem item;
            while ((item = params.dequeueWork()) != null) {
                download(item.getIntent());
                // Completing the item only after download returns keeps it queued until its file
                // is written or its failure is recorded.
                params.completeWork(item);
            }
        });
        // Returning true tells JobScheduler that the work continues on another thread.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks JobScheduler to reschedule the job if it is stopped before it
        // finishes.
        return true;
    }

    private void download(Intent work) {
        // A missing id gives -1, which still gets a result entry and a broadcast.
        long downloadId = work.getLongExtra("download_id", -1L);
        String url = work.getStringExtra("url");
        String failure = null;
        File directory = Lifecycle$Event$Companion.getLocalDownloadDirectory(this);
        // The result of mkdirs is ignored, so if the folder cannot be made, opening the output
        // file throws and that exception becomes the failure text.
        directory.mkdirs();
        try {
            HttpURLConnection connection = (HttpURLConnection) ((CronetEngine) cronetEngine.get()).openConnection(new URL(url));
            try {
                int code = connection.getResponseCode();
                // Any status other than 200 is a failure, recorded for example as "HTTP 404", and
                // no file is written.
                if (code != HttpURLConnection.HTTP_OK) {
                    failure = "HTTP " + code;
                } else {
                    try (InputStream input = connection.getInputStream();
                            OutputStream output = new FileOutputStream(new File(directory, downloader.getFileName(downloadId)))) {
                        input.transferTo(output);
                    }
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            // Both checked and runtime errors become the failure text, so one bad item does not
            // end the loop over later items.
            failure = e.toString();
        }
        logger.atConfig().log("download %d done, failure=%s", downloadId, failure);
        downloader.sharedPreferences.edit()
                .putBoolean("download_result_" + downloadId, failure == null).apply();
        // setPackage limits the broadcast to receivers in this app.
        Intent completed = new Intent("com.google.android.carrier.DOWNLOAD_COMPLETED").setPackage(getPackageName())
                .putExtra("download_id", downloadId);
        if (failure != null) {
            completed.putExtra("download_failure", failure);
        }
        sendBroadcast(completed);
    }
}
