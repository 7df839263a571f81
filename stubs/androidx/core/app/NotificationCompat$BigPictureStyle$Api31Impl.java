// Stand-in for the Hilt and GMS helpers R8 merged into AndroidX's NotificationCompat.BigPictureStyle.Api31Impl.
package androidx.core.app;

import android.content.Context;
import android.content.res.Resources;

import dagger.hilt.internal.GeneratedComponentManager;

public final class NotificationCompat$BigPictureStyle$Api31Impl {
    private NotificationCompat$BigPictureStyle$Api31Impl() {}

    /** The application component of the app the context belongs to. */
    public static Object generatedComponent(Context context) {
        return ((GeneratedComponentManager) context.getApplicationContext()).generatedComponent();
    }

    /** The value of the string resource with that name in the package, or null if there is none. */
    public static String getString(String name, Resources resources, String packageName) {
        int id = resources.getIdentifier(name, "string", packageName);
        if (id == 0) {
            return null;
        }
        return resources.getString(id);
    }
}
