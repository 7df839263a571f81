/*
 * Second step of sending a client log event. Once the gate future given by the backend completes
 * with true, it waits for the account future and passes the event to EventLogCallback, carrying
 * the current trace into that callback. A false result stops the event here, and a failed gate
 * future is only written to the Android log.
 */
package com.google.frameworks.client.logging.android.flogger.backend;

import android.util.Log;

import com.google.apps.tiktok.tracing.TracePropagation;
import com.google.common.flogger.context.ContextDataProvider;
import com.google.common.util.concurrent.DirectExecutor;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.frameworks.client.logging.proto.ClientLogEvent;

final class AccountLogCallback implements FutureCallback<Boolean> {
  /**
   * Completes with the account name, or with null when the log carried no account metadata.
   */
  final ListenableFuture<String> accountFuture;

  final ClientLogEvent event;

  final ClientLoggingFloggerBackend backend;

  public AccountLogCallback(ClientLoggingFloggerBackend backend,
      ListenableFuture<String> accountFuture, ClientLogEvent event) {
    super();
    this.accountFuture = accountFuture;
    this.event = event;
    this.backend = backend;
  }

  @Override
  public void onFailure(Throwable t) {
    Log.e("ClientLoggingBackend", "Error while logging.", t);
  }

  @Override
  public void onSuccess(Boolean checkboxPassed) {
    if (!checkboxPassed) {
      return;
    }
    ListenableFuture<String> future = accountFuture;

    ContextDataProvider.addCallback(
        future,
        TracePropagation.propagateFutureCallback(new EventLogCallback(this, event)),
        DirectExecutor.INSTANCE);
  }
}
