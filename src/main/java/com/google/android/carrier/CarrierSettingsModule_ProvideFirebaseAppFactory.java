/*
 * Builds or reuses the process-wide default FirebaseApp for dependency injection. Under
 * FirebaseApp.LOCK it returns the app already registered under "[DEFAULT]". Otherwise it reads
 * Firebase options from string resources, attaches a background-state listener to the Application
 * once per process, then creates, stores and initializes the default app. If the google_app_id
 * resource is empty, no app is created and the final null check throws NullPointerException.
 */
package com.google.android.carrier;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat$BigPictureStyle$Api31Impl;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.common.base.Preconditions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseApp$GlobalBackgroundStateListener;
import com.google.firebase.FirebaseOptions;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class CarrierSettingsModule_ProvideFirebaseAppFactory implements Provider {
   /**
    * Cast in get() to the Hilt application-context factory, so any other Provider type fails with
    * ClassCastException.
    */
   private final Provider contextProvider;

   public CarrierSettingsModule_ProvideFirebaseAppFactory(Provider contextProvider) {
      this.contextProvider = contextProvider;
   }

   @Override
   public final FirebaseApp get() {
      Context context = ((ApplicationContextModule_ProvideContextFactory)this.contextProvider).get();
      Object lock = FirebaseApp.LOCK;
      FirebaseApp app;
      synchronized(lock) {
         Map instances = FirebaseApp.INSTANCES;
         // A default app that is already registered is returned as is, so repeated get() calls
         // yield the same instance.
         if (instances.containsKey("[DEFAULT]")) {
            app = FirebaseApp.getInstance();
         } else {
            // Firebase options are read from the string resources of the package that holds them.
            Resources resources = context.getResources();
            // The package that owns this known resource is the namespace for every getString
            // lookup below.
            String packageName = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
            String appId = NotificationCompat$BigPictureStyle$Api31Impl.getString("google_app_id", resources, packageName);
            FirebaseOptions options;
            // Without google_app_id no options are built, and the other keys are not read at all.
            if (TextUtils.isEmpty(appId)) {
               options = null;
            } else {
               options = new FirebaseOptions(appId,
                     NotificationCompat$BigPictureStyle$Api31Impl.getString("google_api_key", resources, packageName),
                     NotificationCompat$BigPictureStyle$Api31Impl.getString("firebase_database_url", resources, packageName),
                     NotificationCompat$BigPictureStyle$Api31Impl.getString("ga_trackingId", resources, packageName),
                     NotificationCompat$BigPictureStyle$Api31Impl.getString("gcm_defaultSenderId", resources, packageName),
                     NotificationCompat$BigPictureStyle$Api31Impl.getString("google_storage_bucket", resources, packageName),
                     NotificationCompat$BigPictureStyle$Api31Impl.getString("project_id", resources, packageName));
            }

            if (options == null) {
               Log.w("FirebaseApp", "Default FirebaseApp failed to initialize because no default options were found. This usually means that com.google.gms:google-services was not applied to your gradle project.");
               app = null;
            } else {
               // BackgroundDetector.initialize takes an Application, so other application-context
               // types skip the listener.
               if (context.getApplicationContext() instanceof Application) {
                  Application application = (Application)context.getApplicationContext();
                  AtomicReference listenerReference = FirebaseApp$GlobalBackgroundStateListener.INSTANCE;
                  // The get() check avoids allocating a listener once one exists; compareAndSet
                  // then lets exactly one racing caller attach its listener.
                  if (listenerReference.get() == null) {
                     FirebaseApp$GlobalBackgroundStateListener listener = new FirebaseApp$GlobalBackgroundStateListener();
                     // Only the first listener that gets registered is attached to the background detector.
                     if (listenerReference.compareAndSet(null, listener)) {
                        BackgroundDetector.initialize(application);
                        BackgroundDetector.instance.addListener(listener);
                     }
                  }
               }

               // Falls back to the injected context when getApplicationContext returns null.
               if (context.getApplicationContext() != null) {
                  context = context.getApplicationContext();
               }

               synchronized(lock) {
                  // Re-checks under the lock; a name that is already taken throws
                  // IllegalStateException rather than replacing the stored app.
                  Preconditions.checkState(!instances.containsKey("[DEFAULT]"), "FirebaseApp name [DEFAULT] already exists!");
                  Preconditions.checkNotNull(context, "Application context cannot be null.");
                  app = new FirebaseApp(context, "[DEFAULT]", options);
                  instances.put("[DEFAULT]", app);
               }

               // Runs after the app is stored in INSTANCES and still inside the outer lock.
               app.initializeAllApis();
            }
         }
      }

      // Throws NullPointerException when no options were found, so callers never receive null.
      Preconditions.checkNotNull(app);
      return app;
   }
}
