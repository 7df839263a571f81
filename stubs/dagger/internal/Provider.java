// Stand-in for Dagger's internal Provider: a JSR-330 Provider that supplies an instance on each get().
package dagger.internal;

public interface Provider<T> extends javax.inject.Provider<T> {
}
