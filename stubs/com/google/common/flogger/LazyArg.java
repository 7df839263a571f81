// Stand-in for Flogger's LazyArg: a log argument computed only when the message is written.
package com.google.common.flogger;

public interface LazyArg<T> {
    T evaluate();
}
