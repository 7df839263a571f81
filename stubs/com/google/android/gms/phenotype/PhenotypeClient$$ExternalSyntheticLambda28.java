// Stand-in for a Phenotype client call the app builds; kind 2 sends the runtime properties.
package com.google.android.gms.phenotype;

import com.google.protobuf.GeneratedMessageLite;

import java.util.concurrent.Callable;

public final class PhenotypeClient$$ExternalSyntheticLambda28 implements Callable {
    private final PhenotypeClient client;
    private final GeneratedMessageLite properties;
    private final int kind;

    public PhenotypeClient$$ExternalSyntheticLambda28(PhenotypeClient client, GeneratedMessageLite properties, int kind) {
        this.client = client;
        this.properties = properties;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 2:
                client.setRuntimeProperties(properties.toByteArray());
                return null;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
