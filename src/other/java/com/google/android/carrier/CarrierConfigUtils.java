/*
 * Compares carrier settings versions from two sources: a version string stored in the carrier
 * config bundle for a subscription, and versions read from installed packages.
 * getCarrierVersionMapFromCarrierConfig decodes the bundle string into a map from carrier id to
 * Long version. getCarrierVersionMapFromInternalStates builds a map from package name to Long
 * version. findCarriersWithUnexpectedVersion takes two such maps and reports the keys whose
 * versions disagree. CarrierConfigFunction kind 1 extracts entry keys and kind 0 parses entry
 * values.
 */
package com.google.android.carrier;

import android.content.Context;
import android.os.PersistableBundle;
import android.telephony.CarrierConfigManager;

import com.google.android.gms.clearcut.internal.batcher.FairNextFitIncreasingBatchingAlgorithm;
import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableMap;
import com.google.common.flogger.GoogleLogger;
import com.google.common.flogger.GoogleLogger$Api;
import com.google.firebase.messaging.WithinAppServiceConnection$BindRequest;

import j$.util.Collection$_EL;
import j$.util.DesugarCollections;
import j$.util.function.Predicate;
import j$.util.stream.Collectors;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Utilities that interact with carrier config APIs.
 */
public final class CarrierConfigUtils {
  private static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/carrier/CarrierConfigUtils");

  /**
   * Finds the carriers whose version in {@code dataVersionMap} differs from the one in
   * {@code carrierVersionMap}.
   *
   * @param dataVersionMap a map keyed by carrier id and contains values as their current versions
   * @param carrierVersionMap a map keyed by carrier id contains values as expected versions
   * @return the carrier ids of {@code dataVersionMap} whose version is unexpected
   */
  public static Set findCarriersWithUnexpectedVersion(
      final Map dataVersionMap, final Map carrierVersionMap) {
    // Keys present only in dataVersionMap are never reported, so a missing expectation counts as a
    // match. Example: data {A=5, B=7} and expected {A=5, B=6, C=1} yield {B}; C is ignored because
    // it is not in the data map.
    return (Set)
        Collection$_EL.stream(dataVersionMap.entrySet())
            .filter(
                new Predicate() {
                  @Override
                  public final boolean test(Object obj) {
                    Map.Entry entry = (Map.Entry) obj;
                    // equals compares the boxed values, so both maps must hold the same value
                    // type; a Long 5 and a String "5" would count as a mismatch.
                    return carrierVersionMap.containsKey(entry.getKey())
                        && !entry.getValue().equals(carrierVersionMap.get(entry.getKey()));
                  }
                })
            .map(new CarrierConfigFunction(1))
            .collect(Collectors.toSet());
  }

  /**
   * Returns the currently installed version of the carrier settings in the {@code packageName}.
   *
   * @param context the context used to read the package.
   * @param packageName the package to look for carrier settings.
   * @return the version in the given package.
   */
  private static long getCarrierSettingsVersion(Context context, String packageName) {
    return new WithinAppServiceConnection$BindRequest(context, packageName).getCarrierSettingsVersion();
  }

  /**
   * Returns a map parsed from an encoded key-value string retrieved from {@link
   * CarrierConfigManager}.
   *
   * <p>The string is encoded from a list of carrier id and version they have used. The entries are
   * separated by semi-colons `;` and each key from its value by a colon `:`. For example, a string
   * {@code A:1;B:2}, conveys a map as if it's serialized from {"A": "1", "B": "2"}.
   *
   * @return a map keyed by carrier id and valued by their corresponding version. An empty instance
   *     is returned if any error is found during decoding.
   */
  public static Map getCarrierVersionMapFromCarrierConfig(Context context, int subId) {
    PersistableBundle persistableBundle =
        ((CarrierConfigManager) context.getSystemService(CarrierConfigManager.class))
            .getConfigForSubId(subId);
    // A null bundle and a missing key both decode as an empty string, which yields an empty map
    // rather than an error.
    String carrierVersionMapString =
        persistableBundle == null
            ? ""
            : persistableBundle.getString("_gcs_carrier_version_", "");
    try {
      // Empty chunks are dropped, so a trailing or doubled semicolon such as "A:1;;B:2;" still
      // parses to two entries.
      final Splitter entrySplitter = Splitter.on(';').omitEmptyStrings();
      // This splitter keeps empty pieces, so "A:" gives key A with an empty value, and ":5" gives
      // an empty key.
      Splitter keyValueSplitter = Splitter.on(":");
      Map carrierVersionMap = new LinkedHashMap();
      for (String chunk : entrySplitter.split(carrierVersionMapString)) {
        Iterator keyValueIterator = keyValueSplitter.splittingIterator(chunk);
        // Each chunk must split into exactly two pieces. The checks here and below reject "A" (no
        // value), "A:1:2" (an extra piece) and a repeated key, such as the second A in "A:1;A:2".
        // A rejection ends the whole decode in the catch below.
        FairNextFitIncreasingBatchingAlgorithm.checkArgument(keyValueIterator.hasNext(), "Chunk [%s] is not a valid entry", chunk);
        String key = (String) keyValueIterator.next();
        FairNextFitIncreasingBatchingAlgorithm.checkArgument(!carrierVersionMap.containsKey(key), "Duplicate key [%s] found.", key);
        FairNextFitIncreasingBatchingAlgorithm.checkArgument(keyValueIterator.hasNext(), "Chunk [%s] is not a valid entry", chunk);
        carrierVersionMap.put(key, (String) keyValueIterator.next());
        FairNextFitIncreasingBatchingAlgorithm.checkArgument(!keyValueIterator.hasNext(), "Chunk [%s] is not a valid entry", chunk);
      }
      // Keys pass through unchanged and values are parsed as long. A value that is not a number,
      // such as "x" or the empty value from "A:", becomes 0 instead of failing. Example: "A:1;B:x"
      // decodes to {A=1, B=0}.
      return (Map)
          Collection$_EL.stream(DesugarCollections.unmodifiableMap(carrierVersionMap).entrySet())
              .collect(
                  Collectors.toMap(
                      new CarrierConfigFunction(1), new CarrierConfigFunction(0)));
    } catch (IllegalArgumentException e) {
      ((GoogleLogger$Api)
              ((GoogleLogger$Api) logger.atWarning())
                  .withInjectedLogSite(
                      "com/google/android/carrier/CarrierConfigUtils",
                      "getCarrierVersionMapFromCarrierConfig",
                      44,
                      "CarrierConfigUtils.java"))
          .log("Malformed carrier config version string %s", (Object) carrierVersionMapString);
    }
    // Reached only after a malformed string has been logged; one bad entry discards every entry,
    // and callers get an empty immutable map.
    return ImmutableMap.of();
  }

  /**
   * Returns the versions of the two given packages.
   *
   * @param context needed for resolving the versions.
   * @param metadataPackage the first package whose version is read.
   * @param licensePackage the second package whose version is read.
   * @return a map keyed by package names and contains their corresponding version numbers.
   */
  public static ImmutableMap getCarrierVersionMapFromInternalStates(
      Context context, String metadataPackage, String licensePackage) {
    // Versions are read in argument order, metadata package first. Passing the same name for both
    // packages makes ImmutableMap.of throw IllegalArgumentException for the duplicate key.
    return ImmutableMap.of(
        metadataPackage,
        getCarrierSettingsVersion(context, metadataPackage),
        licensePackage,
        getCarrierSettingsVersion(context, licensePackage));
  }
}
