// Stand-in for a continuation the app builds on a Phenotype task; kind 2 then sends the app-specific properties.
package com.google.android.gms.clearcut.internal;

import com.google.android.gms.phenotype.PhenotypeClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ClearcutLoggerApiImpl$$ExternalSyntheticLambda6 implements Continuation {
    private final PhenotypeClient client;
    private final byte[] properties;
    private final int kind;

    public ClearcutLoggerApiImpl$$ExternalSyntheticLambda6(PhenotypeClient client, byte[] properties, int kind) {
        this.client = client;
        this.properties = properties;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 2:
                return client.setAppSpecificProperties(properties);
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
