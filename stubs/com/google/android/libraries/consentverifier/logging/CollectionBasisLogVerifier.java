// Stand-in for the consent verifier's log verifier: names the collection basis a logged event is made under.
package com.google.android.libraries.consentverifier.logging;

import android.content.Context;

import com.google.android.libraries.consentverifier.BaseProtoCollectionBasis;

public final class CollectionBasisLogVerifier {
    private final BaseProtoCollectionBasis basis;

    private CollectionBasisLogVerifier(BaseProtoCollectionBasis basis) {
        this.basis = basis;
    }

    public static CollectionBasisLogVerifier newInstance(Context context, BaseProtoCollectionBasis basis) {
        return new CollectionBasisLogVerifier(basis);
    }

    /** The basis, as "java_hash=<n>". */
    @Override
    public String toString() {
        return basis.toString();
    }
}
