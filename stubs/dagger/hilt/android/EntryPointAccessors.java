// Stand-in for Hilt's EntryPointAccessors: reads an entry point from the application component.
package dagger.hilt.android;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManager;

public final class EntryPointAccessors {
    private EntryPointAccessors() {}

    public static <T> T fromApplication(Context context, Class<T> entryPoint) {
        return entryPoint.cast(((GeneratedComponentManager) context.getApplicationContext()).generatedComponent());
    }
}
