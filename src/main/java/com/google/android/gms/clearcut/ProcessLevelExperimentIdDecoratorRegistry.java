package com.google.android.gms.clearcut;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.collection.SimpleArrayMap;
import androidx.core.app.NotificationCompat$BigPictureStyle$Api31Impl;

import com.google.android.gms.clearcut.internal.batcher.DropLargestEventBatchReductionAlgorithm;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ApiCallRunner$RegisterListenerRunner;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegisterListenerMethod;
import com.google.android.gms.common.api.internal.RegistrationMethods$Builder;
import com.google.android.gms.common.util.ProcessUtils;
import com.google.android.gms.common.util.StrictModeUtils$VmPolicyBuilderCompatS;
import com.google.android.gms.phenotype.PhenotypeClient;
import com.google.android.gms.phenotype.PhenotypeClient$$ExternalSyntheticLambda21;
import com.google.android.gms.phenotype.PhenotypeClient$$ExternalSyntheticLambda22;
import com.google.android.gms.phenotype.internal.PhenotypeClientImpl;
import com.google.android.gms.tasks.CancellationTokenImpl$1;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.libraries.consentverifier.FastCollectionBasisVerifierDecider;
import com.google.android.libraries.phenotype.client.stable.PhenotypeFlagUpdateRegistry$ReapEligibilityFlagUpdateListener;
import com.google.android.libraries.phenotype.client.stable.PhenotypeProcessReaper;
import com.google.android.libraries.storage.protostore.ProtoDataStoreFactory$$ExternalSyntheticLambda1;
import com.google.common.util.concurrent.AbstractCatchingFuture;
import com.google.common.util.concurrent.DirectExecutor;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.FirebaseMessaging$AutoInit$$ExternalSyntheticLambda0;
import com.google.firebase.messaging.WithinAppServiceConnection$BindRequest;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public final class ProcessLevelExperimentIdDecoratorRegistry {
    private static volatile ProcessLevelExperimentIdDecoratorRegistry instance;
    public final Object ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers;

    /**
     * Each constructor decides what the single field holds (a task, a map, a context, a file, a
     * client, a list, a counter or a logger), and every method casts it to the type it expects.
     * Calling a method on an instance built for a different type throws ClassCastException.
     */
    public ProcessLevelExperimentIdDecoratorRegistry(ProcessLevelExperimentIdDecoratorRegistry other) {
        this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers = new TaskImpl();
        FirebaseMessaging$AutoInit$$ExternalSyntheticLambda0 firebaseMessaging$AutoInit$$ExternalSyntheticLambda0 = new FirebaseMessaging$AutoInit$$ExternalSyntheticLambda0(this);
        Object obj = other.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers;
        // The success listener on the other instance's task runs on the main thread, not on the
        // thread that completed the task.
        CancellationTokenImpl$1 cancellationTokenImpl$1 = new CancellationTokenImpl$1(other, firebaseMessaging$AutoInit$$ExternalSyntheticLambda0);
        Executor executor = TaskExecutors.MAIN_THREAD;
        ((TaskImpl) obj).addOnSuccessListener$ar$ds(executor, cancellationTokenImpl$1);
    }

    public final ListenableFuture commitToConfiguration(String transaction) {
        // A null transaction fails here, before any client call is made.
        StrictModeUtils$VmPolicyBuilderCompatS.checkNotNull$ar$ds$ca384cd1_1(transaction);
        return toListenableFuture(((PhenotypeClient) this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers).commitToConfiguration(transaction));
    }

    private ProcessLevelExperimentIdDecoratorRegistry() {
        this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers = new CopyOnWriteArrayList();
    }

    /**
     * A non-null uri takes precedence over str, so str is only used as the outer key when uri is
     * null. If both are null, or the outer key has no entry, the result is null.
     */
    public final String get(Uri uri, String str, String str2, String str3) {
        SimpleArrayMap simpleArrayMap2;
        if (uri != null) {
            String uri2 = uri.toString();
            simpleArrayMap2 = (SimpleArrayMap) ((SimpleArrayMap) this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers).get(uri2);
        } else {
            simpleArrayMap2 = str == null ? null : (SimpleArrayMap) ((SimpleArrayMap) this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers).get(str);
        }
        if (simpleArrayMap2 == null) {
            return null;
        }
        // The inner key is str2 + str3, or just str3 when str2 is null. For example, str2 "a" and
        // str3 "b" give the key "ab". A null str3 with a non-null str2 throws NullPointerException
        // from concat.
        Object obj = simpleArrayMap2.get(str2 != null ? str2.concat(str3) : str3);
        return (String) obj;
    }

    public ProcessLevelExperimentIdDecoratorRegistry(byte[] bArr) {
        this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers = new TaskImpl();
    }

    public final ApplicationInfo getApplicationInfo(String str, int i) throws PackageManager.NameNotFoundException {
        return ((Context) this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers).getPackageManager().getApplicationInfo(str, i);
    }

    public ProcessLevelExperimentIdDecoratorRegistry(Object obj) {
        this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers = obj;
    }

    public final PackageInfo getPackageInfo(String str, int i) throws PackageManager.NameNotFoundException {
        return ((Context) this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers).getPackageManager().getPackageInfo(str, i);
    }

    /**
     * Opens the path relative to the stored base directory and throws FileNotFoundException if it
     * cannot be opened.
     */
    public final InputStream open(String str) throws FileNotFoundException {
        return new FileInputStream(toFile(str));
    }

    public final ListenableFuture registerFlagUpdateListener$ar$class_merging$c65f86ce_0(PhenotypeFlagUpdateRegistry$ReapEligibilityFlagUpdateListener phenotypeFlagUpdateRegistry$ReapEligibilityFlagUpdateListener) {
        PhenotypeClient phenotypeClient = (PhenotypeClient) this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers;
        String simpleName = PhenotypeClientImpl.class.getSimpleName();
        Looper looper = ((GoogleApi) phenotypeClient).looper;
        NotificationCompat$BigPictureStyle$Api31Impl.checkNotNull$ar$ds$4e7b8cd1_0(looper, "Looper must not be null");
        NotificationCompat$BigPictureStyle$Api31Impl.checkNotNull$ar$ds$4e7b8cd1_0(simpleName, "Listener type must not be null");
        ListenerHolder listenerHolder = new ListenerHolder(looper, phenotypeFlagUpdateRegistry$ReapEligibilityFlagUpdateListener, simpleName);
        // The registration key combines the process name with the identity hash of the client
        // class, so each class loader in the same process gets its own key.
        String myProcessName = ProcessUtils.getMyProcessName();
        if (myProcessName == null) {
            // Every process whose name cannot be determined uses this same fixed key.
            myProcessName = "__PH_INTERNAL__NO_PROCESS__";
        } else {
            int identityHashCode = System.identityHashCode(PhenotypeClientImpl.class);
            // The capacity is only an initial size and the builder grows if needed. For example,
            // "com.app" with hash 12345 gives "com.app|12345".
            StringBuilder sb = new StringBuilder(myProcessName.length() + 11);
            sb.append(myProcessName);
            sb.append("|");
            sb.append(identityHashCode);
            myProcessName = sb.toString();
        }
        PhenotypeClient phenotypeClient2 = (PhenotypeClient) this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers;
        PhenotypeClient$$ExternalSyntheticLambda21 phenotypeClient$$ExternalSyntheticLambda21 = new PhenotypeClient$$ExternalSyntheticLambda21(phenotypeClient, myProcessName, listenerHolder, 0);
        PhenotypeClient$$ExternalSyntheticLambda22 phenotypeClient$$ExternalSyntheticLambda22 = new PhenotypeClient$$ExternalSyntheticLambda22();
        RegistrationMethods$Builder registrationMethods$Builder = new RegistrationMethods$Builder();
        registrationMethods$Builder.holder = listenerHolder;
        registrationMethods$Builder.register = phenotypeClient$$ExternalSyntheticLambda21;
        registrationMethods$Builder.unregister = phenotypeClient$$ExternalSyntheticLambda22;
        registrationMethods$Builder.features = new Feature[]{com.google.android.gms.phenotype.Features.REGISTER_FLAG_UPDATE_LISTENER_API};
        registrationMethods$Builder.shouldAutoResolveMissingFeatures = false;
        // These checks cannot fail, because all three values were set just above. They still run
        // before any listener is registered.
        NotificationCompat$BigPictureStyle$Api31Impl.checkArgument(registrationMethods$Builder.register != null, "Must set register function");
        NotificationCompat$BigPictureStyle$Api31Impl.checkArgument(registrationMethods$Builder.unregister != null, "Must set unregister function");
        NotificationCompat$BigPictureStyle$Api31Impl.checkArgument(registrationMethods$Builder.holder != null, "Must set holder");
        NotificationCompat$BigPictureStyle$Api31Impl.checkNotNull$ar$ds$4e7b8cd1_0(registrationMethods$Builder.holder.listenerKey, "Key must not be null");
        RegisterListenerMethod registerListenerMethod = new RegisterListenerMethod(registrationMethods$Builder, registrationMethods$Builder.holder, registrationMethods$Builder.features, registrationMethods$Builder.shouldAutoResolveMissingFeatures);
        new NotificationCompat$BigPictureStyle$Api31Impl(registrationMethods$Builder);
        Runnable runnable = registrationMethods$Builder.onConnectionSuspended;
        NotificationCompat$BigPictureStyle$Api31Impl.checkNotNull$ar$ds$4e7b8cd1_0(registerListenerMethod.getListenerKey(), "Listener has already been released.");
        GoogleApiManager googleApiManager = ((GoogleApi) phenotypeClient2).manager;
        // The returned future follows this instance's task, which the runner completes once
        // registration succeeds or fails.
        ProcessLevelExperimentIdDecoratorRegistry processLevelExperimentIdDecoratorRegistry = new ProcessLevelExperimentIdDecoratorRegistry((byte[]) null);
        ApiCallRunner$RegisterListenerRunner apiCallRunner$RegisterListenerRunner = new ApiCallRunner$RegisterListenerRunner(new WithinAppServiceConnection$BindRequest(registerListenerMethod, runnable), processLevelExperimentIdDecoratorRegistry);
        Handler handler = googleApiManager.handler;
        // The current sign-out count is captured together with the request. Registration then runs
        // on the manager's handler thread, not on the calling thread.
        handler.sendMessage(handler.obtainMessage(8, new PhenotypeProcessReaper(apiCallRunner$RegisterListenerRunner, googleApiManager.signOutCount.get(), (GoogleApi) phenotypeClient2)));
        return toListenableFuture((Task) processLevelExperimentIdDecoratorRegistry.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers);
    }

    public final void setException(Exception exc) {
        ((TaskImpl) this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers).setException(exc);
    }

    public final void setResult(Object obj) {
        ((TaskImpl) this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers).setResult(obj);
    }

    public final File toFile(String str) {
        return new File((File) this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers, str);
    }

    /**
     * A null exception throws immediately. If the task is already complete, this returns false and
     * leaves the existing outcome in place.
     */
    public final boolean trySetException(Exception exc) {
        NotificationCompat$BigPictureStyle$Api31Impl.checkNotNull$ar$ds$4e7b8cd1_0(exc, "Exception must not be null");
        TaskImpl taskImpl = (TaskImpl) this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers;
        synchronized (taskImpl.lock) {
            if (((TaskImpl) this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers).complete) {
                return false;
            }
            ((TaskImpl) this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers).complete = true;
            ((TaskImpl) this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers).exception = exc;
        }
        // Listeners are flushed outside the lock, so their callbacks never run while the lock is
        // held.
        taskImpl.listenerQueue$ar$class_merging.flush((Task) this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers);
        return true;
    }

    public final void trySetResult$ar$ds(Object obj) {
        ((TaskImpl) this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers).trySetResult$ar$ds$1a61d2a5_0(obj);
    }

    public ProcessLevelExperimentIdDecoratorRegistry(byte[] bArr, byte[] bArr2) {
        this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers = new ProcessLevelExperimentIdDecoratorRegistry((byte[]) null);
    }

    public ProcessLevelExperimentIdDecoratorRegistry(byte[] bArr, char[] cArr) {
        this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers = new ConcurrentHashMap();
    }

    public ProcessLevelExperimentIdDecoratorRegistry(short[] sArr) {
        this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers = new AtomicInteger();
    }

    /**
     * Uses double-checked locking. The volatile field makes a fully constructed instance visible
     * to other threads, and only the first caller creates it.
     */
    public static ProcessLevelExperimentIdDecoratorRegistry get() {
        if (instance == null) {
            synchronized (ProcessLevelExperimentIdDecoratorRegistry.class) {
                if (instance == null) {
                    instance = new ProcessLevelExperimentIdDecoratorRegistry();
                }
            }
        }
        return instance;
    }

    public final int getCount() {
        return ((AtomicInteger) this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers).get();
    }

    /**
     * Failures with ApiException go through the catching function, which runs directly on the
     * completing thread. Other failures pass through unchanged.
     */
    public static ListenableFuture toListenableFuture(Task task) {
        return AbstractCatchingFuture.createAsync(FastCollectionBasisVerifierDecider.toListenableFuture(task), ApiException.class, new ProtoDataStoreFactory$$ExternalSyntheticLambda1(1), DirectExecutor.INSTANCE);
    }

    public ProcessLevelExperimentIdDecoratorRegistry(Context context, char[] cArr) {
        new ConcurrentHashMap();
        // A null context fails here, before the application context is read.
        DropLargestEventBatchReductionAlgorithm.checkArgument(context != null, "Context cannot be null");
        Context applicationContext = context.getApplicationContext();
        // Stores the application context rather than the argument, so an Activity passed in is not
        // held beyond its lifetime.
        this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers = applicationContext;
    }

    public ProcessLevelExperimentIdDecoratorRegistry(Context context) {
        int i = RestrictedByteStringClearcutLogger.RestrictedByteStringClearcutLogger$ar$NoOp;
        // The logger uses a fixed log source name and the DEIDENTIFIED PII level set, which is
        // checked before the logger is built.
        AbstractClearcutLogger$Builder abstractClearcutLogger$Builder = new AbstractClearcutLogger$Builder(context, "FCM_CLIENT_EVENT_LOGGING");
        PIILevel$PIILevelSet pIILevel$PIILevelSet = PIILevel$PIILevelSet.DEIDENTIFIED;
        NotificationCompat$BigPictureStyle$Api31Impl.checkNotNull$ar$ds$ca384cd1_0(pIILevel$PIILevelSet);
        abstractClearcutLogger$Builder.piiLevelSet = pIILevel$PIILevelSet;
        AbstractClearcutLogger.checkPIILevelSet(pIILevel$PIILevelSet);
        RestrictedByteStringClearcutLogger restrictedByteStringClearcutLogger = new RestrictedByteStringClearcutLogger(abstractClearcutLogger$Builder.context, abstractClearcutLogger$Builder.logSourceName, abstractClearcutLogger$Builder.uploadAccountName, abstractClearcutLogger$Builder.piiLevelSet);
        try {
            // A log source given as a number is rejected. This name is not numeric, so parseInt
            // always throws NumberFormatException and the field is set in the catch block.
            int parseInt = Integer.parseInt("FCM_CLIENT_EVENT_LOGGING");
            throw new IllegalArgumentException(String.format("Clearcut does not support setting log source int values (%s, %d). Use log source name instead.", "FCM_CLIENT_EVENT_LOGGING", Integer.valueOf(parseInt)));
        } catch (NumberFormatException e) {
            this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers = restrictedByteStringClearcutLogger;
            return;
        }
    }
}
