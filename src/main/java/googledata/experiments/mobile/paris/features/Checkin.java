/*
 * The Checkin flags, read from the app's flag store (PhenotypeContext.FLAG_STORE) under the
 * method's name, with a default when the store has no value.
 */
package googledata.experiments.mobile.paris.features;

import com.google.android.libraries.phenotype.client.PhenotypeContext;

import java.util.function.Supplier;

public final class Checkin {
    private static final Checkin FLAGS = new Checkin();
    public static final Supplier<Checkin> INSTANCE = () -> FLAGS;

    private Checkin() {
    }

    public long statsdCheckinIntervalHours() {
        return PhenotypeContext.getFlagStore().getLong("statsdCheckinIntervalHours", 24L);
    }

    public long checkinIntervalDays() {
        return PhenotypeContext.getFlagStore().getLong("checkinIntervalDays", 1L);
    }
}
