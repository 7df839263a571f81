/*
 * Bundles four Task continuations into one class: switchingField picks the body, and firstArg and
 * secondArg supply its two arguments. Value 0 and any value other than 1 or 2 lock a BindRequest,
 * remove a key from one of its maps and pass the task through unchanged. Value 1 registers again
 * with the stored Bundle after a successful check of the result. Value 2 binds to the messaging
 * service when the result is 402. Each constructor fixes which argument lands in firstArg and
 * which in secondArg.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.cloudmessaging.Rpc$$ExternalSyntheticLambda1;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.WithinAppServiceConnection$BindRequest;

import java.util.Map;

public final class RequestDeduplicator$$ExternalSyntheticLambda0 implements Continuation {
    // Selects which continuation body runs.
    private final int switchingField;
    public final Object firstArg;
    public final Object secondArg;

    @Override
    public final Object then(Task task) {
        switch (this.switchingField) {
            case 0:
                Object bindRequest = this.firstArg;
                Object pairKey = this.secondArg;
                // The map is changed only while holding the request's monitor.
                synchronized (bindRequest) {
                    ((Map) ((WithinAppServiceConnection$BindRequest) bindRequest).WithinAppServiceConnection$BindRequest$ar$intent).remove(pairKey);
                }
                return task;
            case 1:
                Object rpc = this.firstArg;
                Object data = this.secondArg;
                // Both conditions must hold; otherwise, including when the task failed, the
                // original task is returned as is.
                if (task.isSuccessful() && Rpc.gmsCoreRespondedWithMessenger((Bundle) task.getResult())) {
                    Bundle bundle = (Bundle) data;
                    return ((Rpc) rpc).registerRpcInternal(bundle).onSuccessTask(Rpc.DIRECT_EXECUTOR, Rpc$$ExternalSyntheticLambda1.INSTANCE);
                }
                return task;
            case 2:
                Object context = this.secondArg;
                Object intent = this.firstArg;
                // Any result other than 402 passes the original task through; the result is
                // unboxed, so it must be a non-null Integer.
                if (((Integer) task.getResult()).intValue() != 402) {
                    return task;
                }
                return FcmBroadcastProcessor.bindToMessagingService((Context) context, (Intent) intent).continueWith(FirebaseIidExecutors$$ExternalSyntheticLambda0.INSTANCE$ar$class_merging$e7ee3336_0, GmsRpc$$ExternalSyntheticLambda0.INSTANCE$ar$class_merging$249fa543_0);
            default:
                Object request = this.secondArg;
                Object stringKey = this.firstArg;
                synchronized (request) {
                    ((Map) ((WithinAppServiceConnection$BindRequest) request).WithinAppServiceConnection$BindRequest$ar$taskCompletionSource$ar$class_merging).remove(stringKey);
                }
                return task;
        }
    }

    public RequestDeduplicator$$ExternalSyntheticLambda0(Rpc rpc, Bundle bundle, int i) {
        this.switchingField = i;
        this.firstArg = rpc;
        this.secondArg = bundle;
    }

    /**
     * The Context goes to secondArg and the Intent to firstArg, matching the reads in case 2.
     */
    public RequestDeduplicator$$ExternalSyntheticLambda0(Context context, Intent intent, int i) {
        this.switchingField = i;
        this.secondArg = context;
        this.firstArg = intent;
    }

    public RequestDeduplicator$$ExternalSyntheticLambda0(WithinAppServiceConnection$BindRequest bindRequest, Pair pair, int i, byte[] unusedMarker, byte[] unusedMarker2) {
        this.switchingField = i;
        this.firstArg = bindRequest;
        this.secondArg = pair;
    }

    /**
     * The BindRequest goes to secondArg and the key to firstArg, as the default case expects.
     */
    public RequestDeduplicator$$ExternalSyntheticLambda0(WithinAppServiceConnection$BindRequest bindRequest, String key, int i, byte[] unusedMarker) {
        this.switchingField = i;
        this.secondArg = bindRequest;
        this.firstArg = key;
    }
}
