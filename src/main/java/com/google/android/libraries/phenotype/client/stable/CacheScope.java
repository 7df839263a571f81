/*
 * Declares accessors that let an implementation keep a cached value, the version it was cached at
 * and a package version cache object, each readable and replaceable.
 */
package com.google.android.libraries.phenotype.client.stable;

import com.google.android.gms.clearcut.ProcessLevelExperimentIdDecoratorRegistry;

interface CacheScope {
    Object getCachedValue();

    int getCachedVersion();

    ProcessLevelExperimentIdDecoratorRegistry getPackageVersionCache();

    void setCachedValue(Object value);

    void setCachedVersion(int version);

    void setPackageVersionCache(ProcessLevelExperimentIdDecoratorRegistry packageVersionCache);
}
