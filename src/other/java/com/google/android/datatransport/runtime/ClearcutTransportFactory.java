package com.google.android.datatransport.runtime;

import android.content.Context;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;
import com.google.android.gms.clearcut.ProcessLevelExperimentIdDecoratorRegistry;

/** Creates transports backed by the stored context; only the default encoding is supported. */
final class ClearcutTransportFactory implements TransportFactory {

  /** The context handed to every created transport. */
  private final Context context;

  public ClearcutTransportFactory(Context applicationContext) {
    this.context = applicationContext;
  }

  @Override
  public final ProcessLevelExperimentIdDecoratorRegistry getTransport$ar$class_merging$ar$ds$321801_0$ar$class_merging(
      Encoding encoding) {
    // Encodings are compared with equals, not identity. Any instance equal to a default Encoding
    // passes, and everything else is rejected.
    if (!new Encoding().equals(encoding)) {
      throw new IllegalArgumentException(
          "Only \"proto\" encoding is supported by firelog1p. Got: " + encoding.toString());
    }
    // Each call builds a new registry from the stored context, and nothing is cached.
    return new ProcessLevelExperimentIdDecoratorRegistry(context);
  }
}
