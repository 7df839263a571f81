// Stand-in for the Hilt, Guava and GMS helpers R8 merged into AndroidX's NotificationCompat.BigPictureStyle.Api31Impl.
package androidx.core.app;

import android.content.Context;
import android.content.res.Resources;

import dagger.hilt.internal.GeneratedComponentManager;

import java.util.concurrent.atomic.AtomicReference;

public final class NotificationCompat$BigPictureStyle$Api31Impl {
    private NotificationCompat$BigPictureStyle$Api31Impl() {}

    /** The application component of the app the context belongs to. */
    public static Object generatedComponent(Context context) {
        return ((GeneratedComponentManager) context.getApplicationContext()).generatedComponent();
    }

    public static void checkNotNullFromProvides$ar$ds(Object reference) {
        if (reference == null) {
            throw new NullPointerException("A provider returned null");
        }
    }

    /** The value of the string resource with that name in the package, or null if there is none. */
    public static String getString$ar$objectUnboxing(String name, Resources resources, String packageName) {
        int id = resources.getIdentifier(name, "string", packageName);
        if (id == 0) {
            return null;
        }
        return resources.getString(id);
    }

    /** Sets the reference to value if it holds null; true if it did. */
    public static boolean CollectionBasisConfigurations$ar$MethodMerging$dc56d17a_8(AtomicReference<Object> reference, Object value) {
        return reference.compareAndSet(null, value);
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkNotNull$ar$ds$4e7b8cd1_0(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }
}
