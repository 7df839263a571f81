// Stand-in for Flogger's LazyArgs: wraps a lambda as a LazyArg.
package com.google.common.flogger;

public final class LazyArgs {
    private LazyArgs() {}

    public static <T> LazyArg<T> lazy(LazyArg<T> lambda) {
        return lambda;
    }
}
