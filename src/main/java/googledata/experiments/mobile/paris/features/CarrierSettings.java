/*
 * The CarrierSettings flags. Each flag is read from the app's flag store (the SharedPreferences
 * file PhenotypeContext.FLAG_STORE, filled by the Phenotype commit) under the method's name, and
 * falls back to its default when the store has no value. updateConfig is stored as the Base64 of a
 * CarrierSettingsConfig message.
 */
package googledata.experiments.mobile.paris.features;

import android.util.Base64;

import com.google.android.libraries.phenotype.client.PhenotypeContext;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.wireless.android.nexus.carrier.CarrierSettingsConfig;

import java.util.function.Supplier;

public final class CarrierSettings {
    private static final CarrierSettings FLAGS = new CarrierSettings();
    public static final Supplier<CarrierSettings> INSTANCE = () -> FLAGS;

    private CarrierSettings() {
    }

    public boolean enableSetRuntimeProperties() {
        return PhenotypeContext.getFlagStore().getBoolean("enableSetRuntimeProperties", true);
    }

    public long periodicalCommitIntervalHours() {
        return PhenotypeContext.getFlagStore().getLong("periodicalCommitIntervalHours", 24L);
    }

    public static boolean enableNimbusEventLogging() {
        return PhenotypeContext.getFlagStore().getBoolean("enableNimbusEventLogging", false);
    }

    public static String groupIndicator() {
        return PhenotypeContext.getFlagStore().getString("groupIndicator", "");
    }

    /** No value reads as an empty message; a value that is not a CarrierSettingsConfig throws. */
    public static CarrierSettingsConfig updateConfig() {
        String config = PhenotypeContext.getFlagStore().getString("updateConfig", "");
        try {
            return CarrierSettingsConfig.parseFrom(Base64.decode(config, Base64.DEFAULT));
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException("updateConfig is not a CarrierSettingsConfig", e);
        }
    }
}
