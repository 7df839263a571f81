/*
 * Resolves a carrier identifier to a carrier settings protobuf by comparing bundled assets with
 * downloaded files by version. A canonical name comes from a config override, or else from
 * whichever carrier list has the higher version and contains the carrier: the asset list or the
 * downloaded list named in a shared preference. Settings for that name are read from both sources,
 * and the newer copy wins. A settings file is either a single-carrier message or a multi-carrier
 * bundle searched by name. If nothing is found, an empty version-0 message is returned, and every
 * result's canonical name goes to the event logger.
 */
package com.google.android.carrier;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.clearcut.ProcessLevelExperimentIdDecoratorRegistry;
import com.google.common.flogger.GoogleLogger;
import com.google.firebase.messaging.WithinAppServiceConnection$BindRequest;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedInputStreamReader;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Protobuf;
import com.google.protobuf.Schema;
import com.google.protobuf.UninitializedMessageException;
import com.google.wireless.android.nexus.carrier.proto.CarrierList;
import com.google.wireless.android.nexus.carrier.proto.CarrierSettings;
import com.google.wireless.android.nexus.carrier.proto.MultiCarrierSettings;

import java.util.Optional;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Loads carrier config settings for protocol buffer format from assets folder and downloads. */
public final class PbConfigLoader {
  private static final GoogleLogger logger = GoogleLogger.forEnclosingClass();

  private final Context context;
  /**
   * Opened by file name to read bundled files such as carrier_list.pb, others.pb and per-carrier
   * name.pb files.
   */
  private final ProcessLevelExperimentIdDecoratorRegistry assets;
  /**
   * Supplies input streams for downloaded files by their local file name.
   */
  private final CronetDownloader downloader;
  private final NimbusEventLogger eventLogger;

  public PbConfigLoader(
      Context context,
      ProcessLevelExperimentIdDecoratorRegistry assets,
      CronetDownloader downloader,
      NimbusEventLogger eventLogger) {
    this.context = context;
    this.assets = assets;
    this.downloader = downloader;
    this.eventLogger = eventLogger;
  }

  /**
   * Never returns null. Example: the downloaded list (v5) maps the carrier to "A", but no settings
   * exist for "A", while the asset list maps it to "B"; the retry below then reads "B".
   */
  public CarrierSettings readConfigFromPb(ExtendedCarrierIdentifier identifier) {
    String canonicalName = readCanonicalNameFromLatest(identifier);
    CarrierSettings settings = readCarrierSettingsFromLatest(canonicalName);
    if (settings == null) {
      Optional<String> override = ConfigOverrides.getCarrierOverride(context);
      String assetOrOverrideName =
          override.isPresent() ? override.get() : readCanonicalNameFromAssets(identifier);
      // Skips re-reading the same name; when an override is present, both lookups return it, so no
      // retry happens.
      if (!assetOrOverrideName.equals(canonicalName)) {
        settings = readCarrierSettingsFromLatest(assetOrOverrideName);
      }
    }
    // The fallback keeps the default instance's canonical name, and that name is what gets logged
    // below.
    if (settings == null) {
      // Fall back to empty settings with version 0.
      GeneratedMessageLite$Builder builder = CarrierSettings.DEFAULT_INSTANCE.createBuilder();
      // Copies before writing so the shared default instance is never modified.
      if (!builder.instance.isMutable()) {
        builder.copyOnWriteInternal();
      }
      CarrierSettings instance = (CarrierSettings) builder.instance;
      instance.bitField0_ |= 2;
      instance.version_ = 0L;
      settings = (CarrierSettings) builder.build();
    }
    eventLogger.logCarrierIdentified(settings.canonicalName_);
    return settings;
  }

  /**
   * A missing side counts as version 0, and the downloaded copy wins only when strictly newer.
   * Example: asset v3 against downloaded v3 gives the asset, while downloaded v4 wins.
   */
  private CarrierSettings readCarrierSettingsFromLatest(String canonicalName) {
    CarrierSettings assetSettings = readSettingsFromAssets(canonicalName);
    CarrierSettings downloadedSettings = readSettingsFromDownloads(canonicalName);
    if (downloadedSettings == null && assetSettings == null) {
      return null;
    }
    long downloadedVersion =
        (downloadedSettings == null) ? 0L : downloadedSettings.version_;
    long assetVersion = (assetSettings == null) ? 0L : assetSettings.version_;
    return (downloadedVersion > assetVersion) ? downloadedSettings : assetSettings;
  }

  /**
   * An empty result means neither list matched the carrier.
   */
  private String readCanonicalNameFromLatest(ExtendedCarrierIdentifier identifier) {
    Optional<String> override = ConfigOverrides.getCarrierOverride(context);
    if (override.isPresent()) {
      return override.get();
    }

    String canonicalName = "";
    long assetListVersion = 0L;
    // A read or parse failure is logged, and the asset name stays empty.
    try (InputStream input = assets.open("carrier_list.pb")) {
      CarrierList carrierList = (CarrierList) parseFrom(CarrierList.DEFAULT_INSTANCE, input);
      Pair pair = ProtoUtils.searchCarrier(carrierList, identifier);
      if (pair != null) {
        // The version is recorded only on a match, so a list that lacks this carrier keeps version
        // 0 and cannot win the comparison below.
        assetListVersion = carrierList.version_;
        canonicalName = (String) pair.first;
      }
    } catch (IOException err) {
      logger.atWarning().withCause(err).log("cannot read carrier list from assets");
    }

    String downloadedName = "";
    long downloadedListVersion = 0L;
    // With no applied downloaded list stored in preferences, the download path is skipped
    // entirely.
    String fileName =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getString("applied_carrier_list_file_name", null);
    if (!TextUtils.isEmpty(fileName)) {
      logger.atConfig().log("Try downloaded carrier list pb: %s", fileName);
      try (InputStream input = downloader.getLocalFile(fileName)) {
        CarrierList carrierList = (CarrierList) parseFrom(CarrierList.DEFAULT_INSTANCE, input);
        Pair pair = ProtoUtils.searchCarrier(carrierList, identifier);
        if (pair != null) {
          downloadedListVersion = carrierList.version_;
          downloadedName = (String) pair.first;
        }
      } catch (IOException err) {
        logger.atWarning().withCause(err).log("cannot read downloaded carrier list");
      }
    }
    // Strict comparison: equal versions keep the asset name. Example: asset v10 gives "X" and
    // downloaded v12 gives "Y", so the result is "Y". If the downloaded list has no match, its
    // version stays 0 and "X" stays.
    if (downloadedListVersion > assetListVersion) {
      canonicalName = downloadedName;
    }
    return canonicalName;
  }

  /**
   * Ignores overrides and downloads; it is used only for the retry in readConfigFromPb.
   */
  private String readCanonicalNameFromAssets(ExtendedCarrierIdentifier identifier) {
    try (InputStream input = assets.open("carrier_list.pb")) {
      CarrierList carrierList = (CarrierList) parseFrom(CarrierList.DEFAULT_INSTANCE, input);
      Pair pair = ProtoUtils.searchCarrier(carrierList, identifier);
      return (pair != null) ? (String) pair.first : "";
    } catch (IOException err) {
      logger.atWarning().withCause(err).log("cannot read carrier list from assets");
      return "";
    }
  }

  public CarrierSettings readSettingsFromAssets(String canonicalName) {
    if ("".equals(canonicalName)) {
      return null;
    }
    // Try reading a single pb file first.
    String singleFileName = canonicalName + ".pb";
    // A per-carrier file takes priority over the bundle.
    try (InputStream input = assets.open(singleFileName)) {
      return (CarrierSettings) parseFrom(CarrierSettings.DEFAULT_INSTANCE, input);
    } catch (FileNotFoundException ignored) {
      // If the single pb file does not exist, try reading from the others.pb.
    } catch (IOException err) {
      // Any other failure, including a parse error from parseFrom, returns null without trying
      // others.pb.
      return null;
    }
    // Returns null when the bundle is missing, unreadable or lacks this carrier.
    try (InputStream input = assets.open("others.pb")) {
      MultiCarrierSettings settings =
          (MultiCarrierSettings) parseFrom(MultiCarrierSettings.DEFAULT_INSTANCE, input);
      return searchInMultiCarrierSettings(canonicalName, settings);
    } catch (IOException ignored) {
      return null;
    }
  }

  private CarrierSettings readSettingsFromDownloads(String canonicalName) {
    if ("".equals(canonicalName)) {
      return null;
    }
    // The name-to-file mapping comes from WithinAppServiceConnection$BindRequest; an empty result
    // means nothing was downloaded for this carrier.
    String fileName =
        new WithinAppServiceConnection$BindRequest(context, canonicalName)
            .getCarrierSettingsFilename();
    if (TextUtils.isEmpty(fileName)) {
      return null;
    }
    logger.atConfig().log("Try downloaded carrier settings pb %s", fileName);

    try (InputStream input = downloader.getLocalFile(fileName)) {
      // The file name decides whether the file holds one carrier's settings or a multi-carrier
      // bundle.
      if (PbSettingsLoader.isCarrierSettingsPbByFileName(fileName)) {
        return (CarrierSettings) parseFrom(CarrierSettings.DEFAULT_INSTANCE, input);
      } else {
        MultiCarrierSettings multiSettings =
            (MultiCarrierSettings) parseFrom(MultiCarrierSettings.DEFAULT_INSTANCE, input);
        return searchInMultiCarrierSettings(canonicalName, multiSettings);
      }
    } catch (IOException err) {
      return null;
    }
  }

  /**
   * Returns a copy of the first entry whose canonical name matches, or null.
   */
  private static CarrierSettings searchInMultiCarrierSettings(
      String canonicalName, MultiCarrierSettings multiSettings) {
    if (multiSettings == null) {
      return null;
    }
    for (CarrierSettings setting : multiSettings.setting_) {
      if (canonicalName.equals(setting.canonicalName_)) {
        // Copy the matching settings and give them the version of the whole file.
        GeneratedMessageLite$Builder builder =
            (GeneratedMessageLite$Builder) setting.dynamicMethod(5, null);
        // Filling the builder from the entry yields a separate copy, so the parsed bundle is left
        // untouched.
        builder.mergeFrom(setting);
        if (!builder.instance.isMutable()) {
          builder.copyOnWriteInternal();
        }
        CarrierSettings instance = (CarrierSettings) builder.instance;
        instance.bitField0_ |= 2;
        // The entry's own version is replaced by the bundle's, so bundle entries compete by file
        // version in readCarrierSettingsFromLatest.
        instance.version_ = multiSettings.version_;
        return (CarrierSettings) builder.build();
      }
    }
    return null;
  }

  /** Parses a complete message of the default instance's type from the stream. */
  static GeneratedMessageLite parseFrom(
      GeneratedMessageLite defaultInstance, InputStream input) throws IOException {
    // Reads the whole stream into a fresh mutable instance through its schema with no extensions,
    // then freezes it.
    CodedInputStream codedInput = CodedInputStream.newInstance(input);
    GeneratedMessageLite message = defaultInstance.newMutableInstance();
    try {
      Schema schema = Protobuf.INSTANCE.schemaFor(message);
      schema.mergeFrom(
          message,
          CodedInputStreamReader.forCodedInput(codedInput),
          ExtensionRegistryLite.EMPTY_REGISTRY_LITE);
      schema.makeImmutable(message);
    } catch (InvalidProtocolBufferException err) {
      // Errors raised by the underlying stream are rewrapped, while other parse errors are
      // rethrown as they are.
      throw err.wasThrownFromInputStream ? new InvalidProtocolBufferException(err) : err;
    } catch (UninitializedMessageException err) {
      // Missing required fields surface as a parse error, which callers catch as IOException.
      throw err.asInvalidProtocolBufferException();
    } catch (IOException err) {
      // Other I/O errors are reported as parse errors, and an already-wrapped parse error is
      // unwrapped.
      if (err.getCause() instanceof InvalidProtocolBufferException) {
        throw (InvalidProtocolBufferException) err.getCause();
      }
      throw new InvalidProtocolBufferException(err);
    } catch (RuntimeException err) {
      if (err.getCause() instanceof InvalidProtocolBufferException) {
        throw (InvalidProtocolBufferException) err.getCause();
      }
      // Other runtime exceptions propagate unchanged and are not caught by callers' IOException
      // handlers.
      throw err;
    }
    // Throws if required fields are still unset after parsing.
    GeneratedMessageLite.checkMessageInitialized(message);
    return message;
  }
}
