/*
 * Wraps one Object field whose real type is fixed by the constructor that built the instance. A
 * Context gives package lookups, a base directory File lets paths be resolved and opened, and an
 * AtomicInteger gives a readable count. get() lazily creates one shared instance per process that
 * holds a CopyOnWriteArrayList. Each method casts the field, so callers may use only the methods
 * that match the constructor they used.
 */
package com.google.android.gms.clearcut;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.clearcut.internal.batcher.DropLargestEventBatchReductionAlgorithm;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ProcessLevelExperimentIdDecoratorRegistry {
    /**
     * Volatile is required by get(): it makes sure a thread that reads a non-null instance also
     * sees its constructor's writes.
     */
    private static volatile ProcessLevelExperimentIdDecoratorRegistry instance;
    public final Object ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers;

    /**
     * Each constructor decides what the single field holds (a map, a context, a file, a list or a
     * counter), and every method casts it to the type it expects.
     * Calling a method on an instance built for a different type throws ClassCastException.
     */
    private ProcessLevelExperimentIdDecoratorRegistry() {
        this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers = new CopyOnWriteArrayList();
    }

    /**
     * This works only on an instance that holds a Context, from the Context constructor or the
     * Object one. PackageManager throws NameNotFoundException when no installed package has this
     * name.
     */
    public final ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return ((Context) this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers).getPackageManager().getApplicationInfo(packageName, flags);
    }

    public ProcessLevelExperimentIdDecoratorRegistry(Object obj) {
        this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers = obj;
    }

    public final PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return ((Context) this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers).getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * The path is resolved through toFile against the base directory. FileNotFoundException is
     * thrown if the result is missing, is a directory or cannot be read.
     */
    public final InputStream open(String path) throws FileNotFoundException {
        return new FileInputStream(toFile(path));
    }

    /**
     * No file-system access happens here. For example, a base of /data/files and path "logs/a.bin"
     * give /data/files/logs/a.bin.
     */
    public final File toFile(String path) {
        return new File((File) this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers, path);
    }

    /**
     * The arrays only select this overload and their contents are never read, so null arguments
     * work.
     */
    public ProcessLevelExperimentIdDecoratorRegistry(byte[] bArr, char[] cArr) {
        this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers = new ConcurrentHashMap();
    }

    /**
     * The counter starts at zero. getCount reads it, and this class never changes it.
     */
    public ProcessLevelExperimentIdDecoratorRegistry(short[] sArr) {
        this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers = new AtomicInteger();
    }

    public static ProcessLevelExperimentIdDecoratorRegistry get() {
        // The unlocked first check skips the lock once an instance exists. The second check inside
        // the lock stops two threads that both saw null from each creating an instance.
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

    public ProcessLevelExperimentIdDecoratorRegistry(Context context, char[] cArr) {
        new ConcurrentHashMap();
        // Rejects null before getApplicationContext is called on it.
        DropLargestEventBatchReductionAlgorithm.checkArgument(context != null, "Context cannot be null");
        Context applicationContext = context.getApplicationContext();
        // The application context is kept instead of the caller's, so the instance does not hold
        // on to an Activity or Service.
        this.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers = applicationContext;
    }
}
