// Stand-in for Dagger's Factory: a Provider that generated factories implement.
package dagger.internal;

public interface Factory<T> extends Provider<T> {
}
