/*
 * Adapts FcmRegistrator to a Consumer so Optional.ifPresent can start FCM registration with the
 * held Context.
 */
package com.google.android.carrier

import android.content.Context

import java.util.function.Consumer

class FcmRegistrationConsumer(val context: Context) : Consumer<FcmRegistrator?> {
  override fun accept(fcmRegistrator: FcmRegistrator?) {
    fcmRegistrator!!.startFcmRegistration(context)
  }
}
