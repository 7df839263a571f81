/*
 * Stores one int as a value object: two instances are equal exactly when their ints match, the
 * hash code comes from that int alone, and toString prints it after a java_hash= prefix.
 */
package com.google.android.libraries.consentverifier;

import java.util.Arrays;

public final class BaseProtoCollectionBasis {
    private final int javaClassNameHash;

    public BaseProtoCollectionBasis() {
        // The no-argument form delegates to the int constructor with a fixed default value.
        this(71415400);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof BaseProtoCollectionBasis)) {
            return false;
        }
        return this.javaClassNameHash == ((BaseProtoCollectionBasis)obj).javaClassNameHash;
    }

    public final int hashCode() {
        return Arrays.hashCode(new int[]{this.javaClassNameHash});
    }

    public final String toString() {
        return "java_hash=" + this.javaClassNameHash;
    }

    public BaseProtoCollectionBasis(int javaClassNameHash) {
        this.javaClassNameHash = javaClassNameHash;
    }
}
