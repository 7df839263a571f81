// Stand-in for Firebase's FirebaseApp: a named app with its context and options, kept in a process-wide registry.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FirebaseApp {
    public static final Object LOCK = new Object();
    /** Apps by name, guarded by LOCK. */
    public static final Map INSTANCES = new HashMap();

    private final Context applicationContext;
    private final String name;
    private final FirebaseOptions options;
    /** Whether the process is in the background, as the background detector last reported. */
    final AtomicBoolean background = new AtomicBoolean();

    public FirebaseApp(Context applicationContext, String name, FirebaseOptions options) {
        this.applicationContext = applicationContext;
        this.name = name;
        this.options = options;
    }

    public static FirebaseApp getInstance() {
        synchronized (LOCK) {
            return (FirebaseApp) INSTANCES.get("[DEFAULT]");
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getName() {
        return name;
    }

    /** Starts the APIs this stand-in has: the app's instance id. */
    public void initializeAllApis() {
        FirebaseInstanceId.getInstance(this);
    }
}
