/*
 * Records each download's metadata in the default shared preferences under keys ending in a
 * numeric download ID, then enqueues a job work item for the downloader job service. startDownload
 * takes the ID from a stored counter, writes the file name, type, carrier, carrier hash, reason
 * and version, logs the request and enqueues the work. The getters read those keys back by ID, and
 * getLocalFile opens a named file in the local download directory. Only the ID and URL travel in
 * the work item's intent, so the rest is looked up from preferences.
 */
package com.google.android.carrier;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.lifecycle.Lifecycle$Event$Companion;

import com.google.common.flogger.GoogleLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

final class CronetDownloader
{
    private static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/carrier/CronetDownloader");
    private final Context context;
    private final File localDownloadDirectory;
    private final JobScheduler jobScheduler;
    /**
     * Public so callers can read download keys directly; it is the same default preferences store
     * that startDownload writes to.
     */
    public final SharedPreferences sharedPreferences;

    public CronetDownloader(Context context) {
        this.context = context;
        jobScheduler = context.getSystemService(JobScheduler.class);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        localDownloadDirectory = Lifecycle$Event$Companion.getLocalDownloadDirectory(context);
    }

    /**
     * Returns null when no carrier was stored for this ID.
     */
    public final String getDownloadCarrier(long downloadId) {
        return sharedPreferences.getString("download_carrier_" + downloadId, null);
    }

    /**
     * Returns 0 when no reason was stored for this ID.
     */
    public final int getDownloadReason(long downloadId) {
        return sharedPreferences.getInt("download_reason_" + downloadId, 0);
    }

    /**
     * Returns null for an unknown ID; otherwise the last path segment of the download URL.
     */
    public final String getFileName(long downloadId) {
        return sharedPreferences.getString("download_file_" + downloadId, null);
    }

    /**
     * The name is resolved inside the local download directory. A missing file raises
     * FileNotFoundException, a subclass of IOException. The caller owns the returned stream and
     * must close it.
     */
    public final InputStream getLocalFile(String fileName) throws IOException {
        File file = new File(localDownloadDirectory, fileName);
        return new FileInputStream(file);
    }

    /**
     * Defaults to false when no result has been stored for this ID.
     */
    public final boolean isDownloadSuccessful(long downloadId) {
        return sharedPreferences.getBoolean("download_result_" + downloadId, false);
    }

    /**
     * The url must be non-null, because lastIndexOf and substring are called on it. IDs count up
     * from 1.
     */
    public final void startDownload(int downloadType, String carrier, int carrierHash, String url, int downloadReason, long version) {
        SharedPreferences sharedPreferences = this.sharedPreferences;
        // On the first call the key is absent, so the ID is 1 and the counter is saved as 2.
        long downloadId = sharedPreferences.getLong("next_download_id", 1L);
        // The counter bump and all per-ID keys share one editor, so apply() commits them together.
        // The file name is the text after the last '/': "dir/sub/a.pb" gives "a.pb". With no
        // slash, lastIndexOf returns -1 and the whole URL is kept.
        sharedPreferences.edit().putLong("next_download_id", 1L + downloadId)
                .putString("download_file_" + downloadId, url.substring(url.lastIndexOf('/') + 1))
                .putInt("download_type_" + downloadId, downloadType)
                .putInt("download_carrier_hash_" + downloadId, carrierHash)
                .putString("download_carrier_" + downloadId, carrier)
                .putInt("download_reason_" + downloadId, downloadReason)
                .putLong("download_version_" + downloadId, version)
                .apply();
        logger.atConfig()
                .withInjectedLogSite("com/google/android/carrier/CronetDownloader", "startDownload", 72, "CronetDownloader.java").log("startDownload: url=%s id=%d type=%d carrier=%s carrierHash=%d, version=%d", url, downloadId, downloadType, carrier, carrierHash, version);
        // The job waits for any network connection. Every download is
        // queued under this same job ID.
        JobInfo jobInfo = new JobInfo.Builder(8, new ComponentName(context, "com.google.android.carrier.CronetDownloaderService")).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build();
        // Only the ID and URL are put in the intent; the job service must read the other fields
        // from preferences by ID.
        JobWorkItem jobWorkItem = new JobWorkItem(new Intent("cronet_job").putExtra("download_id", downloadId).putExtra("url", url));
        // Work items enqueued under one job ID are handed to that job's service through its work
        // queue.
        jobScheduler.enqueue(jobInfo, jobWorkItem);
    }
}
