// Stand-in for the Phenotype flag committer: copies the flag values the service holds for a package into a flag store.
package com.google.android.gms.phenotype;

import java.util.Map;

public abstract class PhenotypeFlagCommitter {
    private final PhenotypeClient client;
    private final String packageName;

    protected PhenotypeFlagCommitter(PhenotypeClient client, String packageName) {
        this.client = client;
        this.packageName = packageName;
    }

    /**
     * Returns false when the service holds no flag values for the package (nothing to commit);
     * otherwise writes them, trying up to attempts times, and returns whether a write succeeded.
     */
    public boolean commitForUserInternal(int attempts) {
        Map<String, Object> values = client.getFlagValues(packageName);
        if (values.isEmpty()) {
            return false;
        }
        for (int i = 0; i < attempts; i++) {
            if (write(values)) {
                return true;
            }
        }
        return false;
    }

    /** Replaces the flag store's contents with the values; returns whether that was written. */
    protected abstract boolean write(Map<String, Object> values);
}
