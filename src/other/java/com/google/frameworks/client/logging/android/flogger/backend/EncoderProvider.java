/*
 * Builds the LogRecordProtoEncoder on first use and returns that same instance on later calls. It
 * reads the app's package name and version name through Android's package manager.
 */
package com.google.frameworks.client.logging.android.flogger.backend;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.frameworks.client.logging.android.LogRecordProtoEncoder;

import javax.inject.Provider;

/** Lazily provide a Log Record Proto Encoder instance. */
final class EncoderProvider implements Provider<LogRecordProtoEncoder> {
  final Context context;
  /**
   * getEncoder() casts this to the builder's lambda type, so any other provider makes it throw
   * ClassCastException.
   */
  final Provider builderProvider;

  private LogRecordProtoEncoder encoder;

  public EncoderProvider(ClientLoggingFloggerBackend backend, Context context,
      Provider provider) {
    super();
    this.context = context;
    this.builderProvider = provider;
  }

  public LogRecordProtoEncoder getEncoder() {
    if (this.encoder == null) {
      // The package name comes from this provider's context, while the version name is looked up
      // through the builder's own context.
      String packageName = this.context.getPackageName();
      ClientLoggingFloggerBackendFactory$Builder builder =
          ((ClientLoggingFloggerBackendFactory$Builder$$ExternalSyntheticLambda0) this.builderProvider).f$0;
      String versionName;
      try {
        Context builderContext = builder.context;
        versionName =
            builderContext.getPackageManager()
                .getPackageInfo(builderContext.getPackageName(), 0).versionName;
      } catch (PackageManager.NameNotFoundException e) {
        // Not finding the app's own package is treated as a programming error, so this path never
        // stores a null encoder.
        throw new AssertionError(
            "Could not find our own package, this should be impossible.\nNo app version will appear in logs.",
            e);
      }
      this.encoder = new LogRecordProtoEncoder(packageName, versionName);
    }
    return this.encoder;
  }

  // Not supported; the encoder is obtained through getEncoder().
  @Override
  public LogRecordProtoEncoder get() {
    throw null;
  }
}
