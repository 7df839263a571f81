/*
 * Keeps two kinds of configuration overrides: a carrier name from the cname_override preference,
 * which is ignored on "user" builds, and an in-memory PersistableBundle of local overrides. Both
 * load and save copy the bundle under the class lock, so callers never hold the stored bundle
 * object. The bundle lives only in this static field and starts empty in each process.
 */
package com.google.android.carrier;

import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;

import java.util.Optional;

public final class ConfigOverrides {
   private static PersistableBundle localOverridings;

   static {
      localOverridings = new PersistableBundle();
   }

   public static Optional getCarrierOverride(Context context) {
      // Empty on "user" builds or when the preference is not set.
      return "user".equals(Build.TYPE) ? Optional.empty() : Optional.ofNullable(PreferenceManager.getDefaultSharedPreferences(context).getString("cname_override", null));
   }

   public static synchronized PersistableBundle loadLocalOverrides() {
      return (PersistableBundle)localOverridings.clone();
   }

   public static synchronized void saveLocalOverrides(PersistableBundle bundle) {
      localOverridings = (PersistableBundle)bundle.clone();
   }
}
