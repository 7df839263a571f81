/*
 * Recovers from a failed proto read when the IOException was caused by an
 * InvalidProtocolBufferException, by handing a default message to the store taken from the
 * extension argument and returning that future. The store step runs on the store's I/O executor
 * with trace propagation, and an IOException from it is handled by a function that holds the
 * original exception. Any other read error is returned as an already failed future.
 */
package com.google.android.libraries.storage.protostore.handlers;

import androidx.core.graphics.drawable.IconCompat$Api26Impl;

import com.google.android.libraries.phenotype.client.stable.MobStoreFlagStore$$ExternalSyntheticLambda2;
import com.google.android.libraries.storage.protostore.IOExceptionHandler;
import com.google.android.libraries.storage.protostore.SingleProcProtoDataStore;
import com.google.apps.tiktok.tracing.TracePropagation;
import com.google.common.util.concurrent.AbstractCatchingFuture;
import com.google.common.util.concurrent.AbstractTransformFuture;
import com.google.common.util.concurrent.DirectExecutor;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class ReplaceFileIOExceptionHandler extends IOExceptionHandler {
    /**
     * The message used as replacement content when the stored proto cannot be parsed.
     */
    private final MessageLite defaultProto;

    public ReplaceFileIOExceptionHandler(MessageLite messageLite) {
        this.defaultProto = messageLite;
    }

    @Override
    public final ListenableFuture handleReadException$ar$class_merging$ar$class_merging$ar$class_merging$ar$class_merging(IOException exception, final MessagingClientEventExtension extension) {
        // Only a corrupt proto file is replaced with the default proto; other read errors pass through.
        if (exception.getCause() instanceof InvalidProtocolBufferException) {
            ListenableFuture immediateFuture = IconCompat$Api26Impl.immediateFuture(defaultProto);
            // The extension's field is cast to SingleProcProtoDataStore, so any other type there
            // fails with ClassCastException.
            SingleProcProtoDataStore store = (SingleProcProtoDataStore) extension.MessagingClientEventExtension$ar$messaging_client_event_;
            MobStoreFlagStore$$ExternalSyntheticLambda2 storeFunction = new MobStoreFlagStore$$ExternalSyntheticLambda2(store, 4);
            // The outer catching stage runs on DirectExecutor and catches only IOException, so
            // other failures from the store step pass through.
            return AbstractCatchingFuture.create(AbstractTransformFuture.create(immediateFuture, TracePropagation.propagateAsyncFunction(storeFunction), store.ioExecutor), IOException.class, new MobStoreFlagStore$$ExternalSyntheticLambda2(exception, 11), DirectExecutor.INSTANCE);
        }
        return IconCompat$Api26Impl.immediateFailedFuture(exception);
    }
}
