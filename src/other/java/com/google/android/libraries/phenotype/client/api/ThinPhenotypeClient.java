/*
 * Adapts a Google Play services PhenotypeClient to the library's PhenotypeClient interface by
 * forwarding each call and turning the returned Task into a ListenableFuture. Snapshot results are
 * first converted into the protobuf Configurations form by SnapshotContinuation.
 */
package com.google.android.libraries.phenotype.client.api;

import androidx.core.app.NotificationCompatBuilder$Api23Impl;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.gmstasks.TaskFutures$TaggedFuture;
import com.google.android.libraries.storage.protostore.ProtoDataStoreFactory$$ExternalSyntheticLambda1;
import com.google.common.util.concurrent.AbstractCatchingFuture;
import com.google.common.util.concurrent.DirectExecutor;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.iid.FirebaseInstanceId$$ExternalSyntheticLambda5;

public final class ThinPhenotypeClient implements PhenotypeClient {
    /**
     * Receives every forwarded call; it is set once in the constructor.
     */
    private final com.google.android.gms.phenotype.PhenotypeClient client;

    public ThinPhenotypeClient(com.google.android.gms.phenotype.PhenotypeClient phenotypeClient) {
        this.client = phenotypeClient;
    }

    /**
     * The completion listener and the catching stage both run on DirectExecutor, so completion is
     * passed on by whichever thread finishes the task. ApiException failures go through the
     * catching function, and other failures pass through unchanged.
     */
    private static ListenableFuture toListenableFuture(Task task) {
        TaskFutures$TaggedFuture future = new TaskFutures$TaggedFuture(task);
        task.addOnCompleteListener$ar$ds(DirectExecutor.INSTANCE, new FirebaseInstanceId$$ExternalSyntheticLambda5(future, 1));
        return AbstractCatchingFuture.create(future, ApiException.class, ProtoDataStoreFactory$$ExternalSyntheticLambda1.INSTANCE$ar$class_merging$1dcdda63_0, DirectExecutor.INSTANCE);
    }

    @Override // com.google.android.libraries.phenotype.client.api.PhenotypeClient
    public final ListenableFuture commitToConfiguration(String snapshotToken) {
        NotificationCompatBuilder$Api23Impl.checkNotNull$ar$ds$ca384cd1_1(snapshotToken);
        return toListenableFuture(this.client.commitToConfiguration(snapshotToken));
    }

    @Override // com.google.android.libraries.phenotype.client.api.PhenotypeClient
    public final ListenableFuture getConfigurationSnapshot$ar$ds(String packageName, String user) {
        NotificationCompatBuilder$Api23Impl.checkNotNull$ar$ds$ca384cd1_1(user);
        // Only user is checked; packageName and a null third argument go straight to the client,
        // and the conversion runs on DirectExecutor before the future completes.
        return toListenableFuture(this.client.getConfigurationSnapshot(packageName, user, null).continueWith(DirectExecutor.INSTANCE, new SnapshotContinuation()));
    }
}
