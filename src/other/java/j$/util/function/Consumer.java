/*
 * Declares a one-method consumer; andThen rejects a null consumer at call time, then wraps both in
 * u.
 */
package j$.util.function;

import j$.util.Objects;
import j$.util.concurrent.u;

public interface Consumer<T> {
    void accept(T t);

    default Consumer<T> andThen(Consumer<? super T> consumer) {
        Objects.requireNonNull(consumer);
        return new u(this, consumer);
    }
}
