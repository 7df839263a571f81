/*
 * Holds one BaseProtoCollectionBasis and takes its text from that object, so it prints in the same
 * java_hash= form.
 */
package com.google.android.libraries.consentverifier;

public final class VerifiableProtoCollectionBasis {
    private final BaseProtoCollectionBasis basis;
    
    public VerifiableProtoCollectionBasis(final BaseProtoCollectionBasis basis) {
        this.basis = basis;
    }
    
    public final String toString() {
        return this.basis.toString();
    }
}
