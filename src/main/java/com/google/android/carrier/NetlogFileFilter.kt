package com.google.android.carrier

import java.io.File
import java.io.FileFilter

/** {@link FileFilter} for NetLog files, anything that starts with "netlog". */
class NetlogFileFilter : FileFilter {
  override fun accept(pathname: File): Boolean {
    // Directories are rejected even when named "netlog…". The prefix match is case-sensitive.
    return !pathname.isDirectory && pathname.name.startsWith("netlog")
  }
}
