/*
 * Supplies a shared, stateless IOException handler that does no recovery: a read error comes back
 * as an already failed future that carries the original exception.
 */
package com.google.android.libraries.storage.protostore.handlers;

import androidx.core.graphics.drawable.IconCompat$Api26Impl;

import com.google.android.libraries.storage.protostore.IOExceptionHandler;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import java.io.IOException;

public final class NoOpIOExceptionHandler extends IOExceptionHandler {
    /**
     * Single shared instance; the private constructor stops any other from being created.
     */
    public static final NoOpIOExceptionHandler INSTANCE = new NoOpIOExceptionHandler();

    private NoOpIOExceptionHandler() {
    }

    @Override
    public final ListenableFuture handleReadException$ar$class_merging$ar$class_merging$ar$class_merging$ar$class_merging(IOException exception, final MessagingClientEventExtension extension) {
        return IconCompat$Api26Impl.immediateFailedFuture(exception);
    }
}
