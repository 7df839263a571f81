package com.google.android.carrier;

import android.content.Context;

import com.google.android.gms.clearcut.ProcessLevelExperimentIdDecoratorRegistry;
import com.google.common.flogger.GoogleLogger;
import com.google.wireless.android.nexus.carrier.proto.CarrierList;

import java.io.IOException;
import java.io.InputStream;

/** Loads the carrier list from a downloaded file or from the assets folder. */
public final class PbSettingsLoader {
    private static final GoogleLogger logger = GoogleLogger.forEnclosingClass();

    private final ProcessLevelExperimentIdDecoratorRegistry assets;
    private final CronetDownloader downloader;

    public PbSettingsLoader(
            Context context,
            ProcessLevelExperimentIdDecoratorRegistry assets,
            CronetDownloader downloader,
            NimbusEventLogger eventLogger) {
        this.assets = assets;
        this.downloader = downloader;
    }

    /** The downloaded list in the local download folder, or null when it cannot be read. */
    public CarrierList loadCarrierList(String fileName) {
        try (InputStream input = downloader.getLocalFile(fileName)) {
            return (CarrierList) PbConfigLoader.parseFrom(CarrierList.DEFAULT_INSTANCE, input);
        } catch (IOException err) {
            logger.atWarning().withCause(err).log("cannot read downloaded carrier list %s", fileName);
            return null;
        }
    }

    /** The list in the assets folder, or null when it cannot be read. */
    public CarrierList loadDefaultCarrierList() {
        try (InputStream input = assets.open("carrier_list.pb")) {
            return (CarrierList) PbConfigLoader.parseFrom(CarrierList.DEFAULT_INSTANCE, input);
        } catch (IOException err) {
            logger.atWarning().withCause(err).log("cannot read carrier list from assets");
            return null;
        }
    }

    /**
     * True when the downloaded file holds one carrier's CarrierSettings, false for a
     * MultiCarrierSettings bundle, which is named "others...", like the asset "others.pb".
     */
    public static boolean isCarrierSettingsPbByFileName(String fileName) {
        return !fileName.startsWith("others");
    }
}
