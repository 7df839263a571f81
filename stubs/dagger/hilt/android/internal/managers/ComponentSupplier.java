// Stand-in for Hilt's ComponentSupplier: builds the application component when asked.
package dagger.hilt.android.internal.managers;

public interface ComponentSupplier {
    Object get();
}
