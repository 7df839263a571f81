// Stand-in for Dagger's DoubleCheck: a thread-safe memoising Provider and Lazy.
package dagger.internal;

import dagger.Lazy;

public final class DoubleCheck<T> implements Provider<T>, Lazy<T> {
    private static final Object UNSET = new Object();

    private Provider<T> provider;
    private volatile Object instance = UNSET;

    private DoubleCheck(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = provider.get();
                    instance = result;
                    provider = null;
                }
            }
        }
        return (T) result;
    }

    public static <T> Provider<T> provider(Provider<T> delegate) {
        return new DoubleCheck<T>(delegate);
    }

    /** A new Lazy per call; its value type follows the caller's target, as the providers are untyped. */
    @SuppressWarnings("unchecked")
    public static <T> DoubleCheck<T> lazy$ar$class_merging(Provider<?> provider) {
        return new DoubleCheck<T>((Provider<T>) provider);
    }
}
