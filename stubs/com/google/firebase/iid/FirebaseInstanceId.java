// Stand-in for Firebase's FirebaseInstanceId: makes a random token once and keeps it in the app's SharedPreferences file "firebase_instance_id".
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseInstanceId {
    /** Instance ids by app name. */
    private static final Map<String, FirebaseInstanceId> instances = new HashMap<>();

    private final SharedPreferences store;
    private final String tokenKey;

    private FirebaseInstanceId(FirebaseApp app) {
        store = app.getApplicationContext().getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
        tokenKey = "token|" + app.getName();
    }

    public static synchronized FirebaseInstanceId getInstance(FirebaseApp app) {
        FirebaseInstanceId instanceId = instances.get(app.getName());
        if (instanceId == null) {
            instanceId = new FirebaseInstanceId(app);
            instances.put(app.getName(), instanceId);
        }
        return instanceId;
    }

    /** The kept token; the first call makes it from 32 random bytes (URL-safe Base64). */
    public synchronized String getToken() {
        String token = store.getString(tokenKey, null);
        if (token == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            store.edit().putString(tokenKey, token).commit();
        }
        return token;
    }
}
