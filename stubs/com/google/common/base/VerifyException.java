// Stand-in for Guava's VerifyException: thrown when a verify check fails.
package com.google.common.base;

public class VerifyException extends RuntimeException {
    public VerifyException(String message) {
        super(message);
    }
}
