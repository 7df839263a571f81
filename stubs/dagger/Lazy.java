// Stand-in for Dagger's Lazy: a handle whose value is made on the first get().
package dagger;

public interface Lazy<T> {
    T get();
}
