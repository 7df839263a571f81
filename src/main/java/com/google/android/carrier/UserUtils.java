/*
 * Disables a given app component when the process runs as a non-system user, and lazily creates
 * one shared UserUtils instance that every caller receives.
 */
package com.google.android.carrier;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.UserManager;

public final class UserUtils {
    private static UserUtils instance = null;

    /**
     * Returns true only when it disabled the component; for the system user nothing changes and
     * the result is false.
     */
    public static final boolean disableComponentIfNotSystemUser(Context context, Class targetComponent) {
        if (((UserManager) context.getSystemService(Context.USER_SERVICE)).isSystemUser()) {
            return false;
        }
        ComponentName component = new ComponentName(context, targetComponent);
        // flags 0 kills the app if needed
        context.getPackageManager().setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        return true;
    }

    public static synchronized UserUtils get() {
        UserUtils userUtils;
        synchronized (UserUtils.class) {
            // The check and the assignment both run under the class lock, so concurrent first
            // callers end up with the same instance.
            if (instance == null) {
                instance = new UserUtils();
            }
            userUtils = instance;
        }
        return userUtils;
    }
}
