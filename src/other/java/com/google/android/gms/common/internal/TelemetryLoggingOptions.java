/*
 * An Api options value holding a single api string, with equality and hashing based only on that
 * string. DEFAULT_OPTIONS is the instance whose api is null.
 */
package com.google.android.gms.common.internal;

import androidx.core.app.NotificationCompat$BigPictureStyle$Api31Impl;

import com.google.android.gms.common.api.Api$ApiOptions;

import java.util.Arrays;

public final class TelemetryLoggingOptions implements Api$ApiOptions {
        public static final TelemetryLoggingOptions DEFAULT_OPTIONS = new TelemetryLoggingOptions(null);
        public final String api;

    public TelemetryLoggingOptions(String api) {
            this.api = api;
        }

        @Override
        public final boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof TelemetryLoggingOptions)) {
                return false;
            }
            String thisApi = this.api;
            String otherApi = ((TelemetryLoggingOptions) other).api;
            // Comparing the two api strings is left to a helper, and either string may be null, as
            // it is in DEFAULT_OPTIONS.
            return NotificationCompat$BigPictureStyle$Api31Impl.CollectionBasisConfigurations$ar$MethodMerging$dc56d17a_7(thisApi, otherApi);
        }

        @Override
        public final int hashCode() {
            // Arrays.hashCode over a one-element array gives 31 * 1 + hash(api); for
            // DEFAULT_OPTIONS, whose api is null, that is 31 * 1 + 0 = 31.
            return Arrays.hashCode(new Object[]{this.api});
        }
    }
