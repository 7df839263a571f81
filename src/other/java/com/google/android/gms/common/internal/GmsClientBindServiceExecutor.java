/*
 * Lazily creates one process-wide executor that does not run tasks itself but posts each one to
 * the handler kept in GmsClientBindServiceExecutor$HandlerHolder. getInstance also stores the
 * application context in a static field, so that field stays null until getInstance has been
 * called once.
 */
package com.google.android.gms.common.internal;

import android.content.Context;

import androidx.core.app.NotificationCompat$BigPictureStyle$Api31Impl;

import java.util.concurrent.Executor;

public final class GmsClientBindServiceExecutor implements Executor {
        public static Context applicationContext;
        /**
         * This field is volatile so that the unlocked read in getInstance sees an instance another
         * thread has fully built.
         */
        private static volatile GmsClientBindServiceExecutor instance;

        private GmsClientBindServiceExecutor() {
        }

        public static GmsClientBindServiceExecutor getInstance(Context context) {
            GmsClientBindServiceExecutor gmsClientBindServiceExecutor = instance;
            if (gmsClientBindServiceExecutor == null) {
                synchronized (GmsClientBindServiceExecutor.class) {
                    // The field is read again under the class lock, so two threads racing on the
                    // first call create only one instance.
                    gmsClientBindServiceExecutor = instance;
                    if (gmsClientBindServiceExecutor == null) {
                        // The application context is stored, not the context that was passed in.
                        // It is written before instance, so any thread that reads the volatile
                        // instance also sees applicationContext set.
                        Context applicationContext2 = context.getApplicationContext();
                        NotificationCompat$BigPictureStyle$Api31Impl.checkNotNull$ar$ds$ca384cd1_0(applicationContext2);
                        applicationContext = applicationContext2;
                        gmsClientBindServiceExecutor = new GmsClientBindServiceExecutor(0);
                        instance = gmsClientBindServiceExecutor;
                    }
                }
            }
            return gmsClientBindServiceExecutor;
        }

        @Override // java.util.concurrent.Executor
        public final void execute(Runnable command) {
            // The command is queued and runs later on the handler's thread, not inside this call.
            GmsClientBindServiceExecutor$HandlerHolder.handler.post(command);
        }

        public GmsClientBindServiceExecutor(int unused) {
        }
    }
