/*
 * Queues carrier file downloads through the platform DownloadManager and keeps per-download
 * details in the default SharedPreferences, keyed by the id that DownloadManager returns.
 * startDownload$ar$ds enqueues the request and stores the file name, type, carrier, carrier hash
 * and reason, the getters read those keys back by the same id, and deleteDownloadInfo removes
 * them. After a download finishes, isDownloadSuccessful checks its status and size,
 * copyToLocalDownloadDirectory copies it into a local directory under the stored file name, and
 * getLocalFile opens that copy by name. Copying relies on the stored file name, so
 * startDownload$ar$ds must have run for that id first.
 */
package com.google.android.carrier;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;

import androidx.core.app.AppOpsManagerCompat$Api23Impl;
import androidx.core.app.AppOpsManagerCompat$Api29Impl;

import com.google.common.flogger.GoogleLogger;
import com.google.common.flogger.GoogleLogger$Api;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

final class DownloaderImpl implements Downloader {
    private static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/carrier/DownloaderImpl");
    private final DownloadManager downloadManager;
    /**
     * Holds the copies made by copyToLocalDownloadDirectory, which getLocalFile later reads; it is
     * created at copy time with mkdir.
     */
    private final File localDownloadDirectory;
    /**
     * Holds five keys per download, each a fixed prefix followed by the id, e.g. download_type_42
     * for id 42.
     */
    private final SharedPreferences sharedPref;

    public DownloaderImpl(Context context) {
        this.sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // "download" is the value of Context.DOWNLOAD_SERVICE.
        this.downloadManager = (DownloadManager) context.getSystemService("download");
        this.localDownloadDirectory = AppOpsManagerCompat$Api29Impl.getLocalDownloadDirectory(context);
    }

    /**
     * The version parameter is stored as the carrier hash, and the URL's last path segment becomes
     * the local file name, so URLs ending in the same segment map to the same local file.
     */
    @Override // com.google.android.carrier.Downloader
    public final void startDownload$ar$ds(int type, String carrier, int version, String url, int reason) {
        Uri uri = Uri.parse(url);
        ((GoogleLogger$Api) ((GoogleLogger$Api) logger.atConfig()).withInjectedLogSite("com/google/android/carrier/DownloaderImpl", "enqueue", 194, "DownloaderImpl.java")).log("enqueue: uri=%s", uri);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // 2 = VISIBILITY_HIDDEN: no notification for this download
        request.setNotificationVisibility(2);
        request.setVisibleInDownloadsUi(false);
        // The returned id is the suffix of every key written below and is what callers later pass
        // to the getters.
        long enqueue = this.downloadManager.enqueue(request);
        ((GoogleLogger$Api) ((GoogleLogger$Api) logger.atConfig()).withInjectedLogSite("com/google/android/carrier/DownloaderImpl", "startDownload", 100, "DownloaderImpl.java")).log("startDownload: url=%s id=%d type=%d carrier=%s carrierHash=%d", url, Long.valueOf(enqueue), Integer.valueOf(type), carrier, Integer.valueOf(version));
        SharedPreferences.Editor editor = this.sharedPref.edit();
        editor.putString("download_file_" + enqueue, AppOpsManagerCompat$Api29Impl.getLastPathSegment(url));
        editor.putInt("download_type_" + enqueue, type);
        editor.putInt("download_carrier_hash_" + enqueue, version);
        editor.putInt("download_reason_" + enqueue, reason);
        editor.putString("download_carrier_" + enqueue, carrier);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the getters in this process see the values immediately.
        editor.apply();
    }

    @Override // com.google.android.carrier.Downloader
    public final String getFileName(long downloadId) {
        // Null when nothing was stored for the id, for example after deleteDownloadInfo.
        return this.sharedPref.getString("download_file_" + downloadId, null);
    }

    @Override // com.google.android.carrier.Downloader
    public final int getDownloadReason(long downloadId) {
        // Unknown ids give 0.
        return this.sharedPref.getInt("download_reason_" + downloadId, 0);
    }

    @Override // com.google.android.carrier.Downloader
    public final int getDownloadCarrierHash(long downloadId) {
        String downloadTypeKey = "download_type_" + downloadId;
        String downloadCarrierKey = "download_carrier_hash_" + downloadId;
        SharedPreferences sharedPreferences = this.sharedPref;
        // The type key marks that this id was recorded; without it the result is 0, even if a hash
        // key exists.
        if (sharedPreferences.contains(downloadTypeKey)) {
            return sharedPreferences.getInt(downloadCarrierKey, 0);
        }
        return 0;
    }

    @Override // com.google.android.carrier.Downloader
    public final int getDownloadType(long downloadId) {
        String downloadTypeKey = "download_type_" + downloadId;
        // -1 is returned when no type was stored for the id.
        return this.sharedPref.getInt(downloadTypeKey, -1);
    }

    @Override // com.google.android.carrier.Downloader
    public final String getDownloadCarrier(long downloadId) {
        String downloadTypeKey = "download_type_" + downloadId;
        String downloadCarrierKey = "download_carrier_" + downloadId;
        SharedPreferences sharedPreferences = this.sharedPref;
        // As in getDownloadCarrierHash, the type key gates the lookup, so an unrecorded id gives
        // null.
        if (sharedPreferences.contains(downloadTypeKey)) {
            return sharedPreferences.getString(downloadCarrierKey, null);
        }
        return null;
    }

    @Override // com.google.android.carrier.Downloader
    public final void deleteDownloadInfo(long downloadId) {
        // Removing absent keys has no effect, so calling this twice for one id, or for an unknown
        // id, does nothing extra.
        SharedPreferences.Editor editor = this.sharedPref.edit();
        editor.remove("download_file_" + downloadId);
        editor.remove("download_type_" + downloadId);
        editor.remove("download_carrier_hash_" + downloadId);
        editor.remove("download_carrier_" + downloadId);
        editor.remove("download_reason_" + downloadId);
        editor.apply();
    }

    @Override // com.google.android.carrier.Downloader
    public final java.io.InputStream getLocalFile(String fileName) throws IOException {
        File localDownloadDirectory = this.localDownloadDirectory;
        // The name is resolved relative to localDownloadDirectory; if the file is absent,
        // FileInputStream throws FileNotFoundException.
        File file = new File(localDownloadDirectory, fileName);
        return new FileInputStream(file);
    }

    /**
     * Every exception, including an id with no downloaded file or no stored name, is logged and
     * swallowed, so callers cannot tell from the call whether a copy happened.
     */
    @Override // com.google.android.carrier.Downloader
    public final void copyToLocalDownloadDirectory(long downloadId) {
        try {
            // Throws FileNotFoundException when the id has no downloaded file; that ends in the
            // outer catch.
            ParcelFileDescriptor openDownloadedFile = this.downloadManager.openDownloadedFile(downloadId);
            try {
                FileInputStream fileInputStream = new FileInputStream(openDownloadedFile.getFileDescriptor());
                try {
                    // mkdir creates only the last directory level and returns false when it
                    // already exists; the result is ignored.
                    this.localDownloadDirectory.mkdir();
                    String name = getFileName(downloadId);
                    Path copy = Paths.get(this.localDownloadDirectory.getPath(), name);
                    // There are three cases: no copy yet, so copy; an existing copy smaller than
                    // the download, so replace it; an equal or larger copy, so leave it.
                    if (Files.notExists(copy)) {
                        Files.copy(fileInputStream, copy);
                        ((GoogleLogger$Api) ((GoogleLogger$Api) logger.atConfig()).withInjectedLogSite("com/google/android/carrier/DownloaderImpl", "copyToLocalDownloadDirectory", 62, "DownloaderImpl.java")).log$ar$ds$82e78866_0(downloadId, copy);
                    } else {
                        // Example: an existing copy of 1000 bytes and a download of 4096 bytes
                        // gives 1000 < 4096, so the file is overwritten; an existing copy of 4096
                        // bytes or more is skipped.
                        long fileSize = Files.size(copy);
                        long currentSize = openDownloadedFile.getStatSize();
                        // Only overwrite an existing copy that is smaller than the download
                        if (fileSize < currentSize) {
                            ((GoogleLogger$Api) ((GoogleLogger$Api) logger.atWarning()).withInjectedLogSite("com/google/android/carrier/DownloaderImpl", "copyToLocalDownloadDirectory", 78, "DownloaderImpl.java")).log("Copied (overwrite) download id=%d to %s (%dB -> %dB)", Long.valueOf(downloadId), copy, Long.valueOf(fileSize), Long.valueOf(currentSize));
                            Files.copy(fileInputStream, copy, StandardCopyOption.REPLACE_EXISTING);
                        } else {
                            ((GoogleLogger$Api) ((GoogleLogger$Api) logger.atConfig()).withInjectedLogSite("com/google/android/carrier/DownloaderImpl", "copyToLocalDownloadDirectory", 83, "DownloaderImpl.java")).log("Skip copying download id=%d, %s exists (%dB)", Long.valueOf(downloadId), copy, Long.valueOf(fileSize));
                        }
                    }
                } catch (Throwable th2) {
                    // On failure the stream is closed before rethrowing; an error from close is
                    // passed with the first error to m, and the first error is rethrown.
                    try {
                        fileInputStream.close();
                    } catch (Throwable th3) {
                        AppOpsManagerCompat$Api23Impl.m(th2, th3);
                    }
                    throw th2;
                }
                // On the normal path the stream is closed here and the descriptor after this
                // block.
                fileInputStream.close();
            } catch (Throwable th4) {
                // The descriptor is closed on any failure inside, then the original error goes on
                // to the outer catch.
                if (openDownloadedFile != null) {
                    try {
                        openDownloadedFile.close();
                    } catch (Throwable th5) {
                        AppOpsManagerCompat$Api23Impl.m(th4, th5);
                    }
                }
                throw th4;
            }
            if (openDownloadedFile != null) {
                openDownloadedFile.close();
            }
        } catch (Exception e) {
            ((GoogleLogger$Api) ((GoogleLogger$Api) ((GoogleLogger$Api) logger.atSevere()).withCause(e)).withInjectedLogSite("com/google/android/carrier/DownloaderImpl", "copyToLocalDownloadDirectory", 88, "DownloaderImpl.java")).log("Unable to copy downloaded file id=%d.", downloadId);
        }
    }

    @Override // com.google.android.carrier.Downloader
    public final boolean isDownloadSuccessful(long downloadId) {
        // The filter limits the query to the row for this id; an unknown id gives a null or empty
        // cursor.
        DownloadManager.Query query = new DownloadManager.Query();
        DownloadManager.Query filterById = query.setFilterById(downloadId);
        Cursor cursor = this.downloadManager.query(filterById);
        try {
            // A null cursor or a missing row counts as failure.
            if (cursor != null && cursor.moveToFirst()) {
                // 8 = DownloadManager.STATUS_SUCCESSFUL
                if (cursor.getInt(cursor.getColumnIndex("status")) == 8) {
                    // z stays false if opening the file throws IOException, so a successful status
                    // with an unreadable file still returns false.
                    boolean z = false;
                    try {
                        ParcelFileDescriptor openDownloadedFile = this.downloadManager.openDownloadedFile(downloadId);
                        try {
                            // A successful download also has to be non-empty
                            z = openDownloadedFile != null && openDownloadedFile.getStatSize() > 0;
                            ((GoogleLogger$Api) ((GoogleLogger$Api) logger.atConfig()).withInjectedLogSite("com/google/android/carrier/DownloaderImpl", "isDownloadSuccessful", 185, "DownloaderImpl.java")).log$ar$ds$d254314c_0(downloadId, z);
                        } catch (Throwable th) {
                            if (openDownloadedFile != null) {
                                try {
                                    openDownloadedFile.close();
                                } catch (Throwable th2) {
                                    AppOpsManagerCompat$Api23Impl.m(th, th2);
                                }
                            }
                            throw th;
                        }
                        if (openDownloadedFile != null) {
                            openDownloadedFile.close();
                        }
                    } catch (IOException e) {
                        ((GoogleLogger$Api) ((GoogleLogger$Api) ((GoogleLogger$Api) logger.atSevere()).withCause(e)).withInjectedLogSite("com/google/android/carrier/DownloaderImpl", "isDownloadSuccessful", 187, "DownloaderImpl.java")).log("Could not open downloaded file, assuming empty...");
                    }
                    return z;
                }
                ((GoogleLogger$Api) ((GoogleLogger$Api) logger.atSevere()).withInjectedLogSite("com/google/android/carrier/DownloaderImpl", "isDownloadSuccessful", 176, "DownloaderImpl.java")).log("Download %d not successful.", downloadId);
                // Any other status, such as pending, running, paused or failed, returns false.
                return false;
            }
            ((GoogleLogger$Api) ((GoogleLogger$Api) logger.atSevere()).withInjectedLogSite("com/google/android/carrier/DownloaderImpl", "isDownloadSuccessful", 170, "DownloaderImpl.java")).log("Could not get current download status, assuming failure...");
            return false;
        } finally {
            // Runs on every return path, so the cursor is closed whichever branch answered.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override // com.google.android.carrier.Downloader
    public final void setDownloadSuccessful(long downloadId, boolean status) {
    }
}
