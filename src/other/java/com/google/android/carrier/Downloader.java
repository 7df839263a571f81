/*
 * Declares operations on downloads identified by a long id. A download is started from a type,
 * carrier, carrier hash, file name and reason; its stored details and success flag are then read
 * or set by that id, and local files are opened by path.
 */
package com.google.android.carrier;

import java.io.IOException;
import java.io.InputStream;

public interface Downloader {
    public void copyToLocalDownloadDirectory(long id);
    public void deleteDownloadInfo(long id);
    public String getDownloadCarrier(long id);
    public int getDownloadCarrierHash(long id);
    public int getDownloadReason(long id);
    public int getDownloadType(long id);
    public String getFileName(long id);
    public InputStream getLocalFile(String path) throws IOException;
    public boolean isDownloadSuccessful(long id);
    public void setDownloadSuccessful(long id, boolean success);
    public void startDownload$ar$ds(int downloadtype, String carrier, int carrierhash, String filename, int reason);
}
