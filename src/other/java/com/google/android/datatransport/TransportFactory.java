package com.google.android.datatransport;

import com.google.android.gms.clearcut.ProcessLevelExperimentIdDecoratorRegistry;

/** DataTransport factory to create transports. */
public interface TransportFactory {

  /** Creates a transport for the given {@code encoding}. */
  ProcessLevelExperimentIdDecoratorRegistry getTransport$ar$class_merging$ar$ds$321801_0$ar$class_merging(
      Encoding encoding);
}
