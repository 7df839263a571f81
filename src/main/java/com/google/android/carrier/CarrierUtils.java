/*
 * Identifies the carrier in each SIM slot and offers carrier-list and subscription helpers.
 * loadCarrierList reads the protobuf CarrierList either from the file named in the
 * applied_carrier_list_file_name preference or from the loader's default list, then caches it
 * until clearCachedCarrierList is called. getCurrentCarrierInfo builds an
 * ExtendedCarrierIdentifier from a slot's first subscription and searches that list; on a miss it
 * falls back to a nameless entry holding only the MCC/MNC. hash keeps a persisted, comma-joined
 * list of carrier names and hands out stable 1-based positions under lock. Carrier-list reads, SIM
 * data and identification results are reported to the NimbusEventLogger.
 */
package com.google.android.carrier;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.Lifecycle$Event$Companion;

import com.google.common.base.Preconditions;
import com.google.common.base.VerifyException;
import com.google.common.collect.ImmutableList;
import com.google.common.flogger.GoogleLogger;
import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.wireless.android.nexus.carrier.proto.CarrierId;
import com.google.wireless.android.nexus.carrier.proto.CarrierList;

import java.io.File;
import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;

public final class CarrierUtils {
   private static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/carrier/CarrierUtils");
   /**
    * Null means the next loadCarrierList call reads from storage again.
    */
   private CarrierList cachedCarrierList;
   public final Context context;
   /**
    * Lazily filled from the identified_carriers preference by hash; each name's index plus one is
    * the position hash returns.
    */
   public ArrayList identifiedCarriers;
   /**
    * Serializes hash, so two concurrent new names cannot receive the same position.
    */
   private final Object lock = new Object();
   private final NimbusEventLogger eventLogger;
   private final PbSettingsLoader pbSettingsLoader;

   public CarrierUtils(Context context, PbSettingsLoader pbSettingsLoader, NimbusEventLogger eventLogger) {
      this.context = context;
      this.pbSettingsLoader = pbSettingsLoader;
      this.eventLogger = eventLogger;
   }

   /**
    * Only negative ids are rejected; no upper bound against the phone count is checked.
    */
   public static boolean isValidSlotId(int slotId) {
      return slotId >= 0;
   }

   public final void clearCachedCarrierList() {
      this.cachedCarrierList = null;
   }

   /**
    * Looks up the entry for ExtendedCarrierIdentifier.DEFAULT. A missing or empty name throws
    * VerifyException on builds other than "user" (such as userdebug or eng). On "user" builds it
    * is only logged as severe, and the method then returns "".
    */
   public final String getCanonicalNameOfDefault() {
      CarrierList carrierList = this.loadCarrierList();
      ExtendedCarrierIdentifier identifier = ExtendedCarrierIdentifier.DEFAULT;
      Pair carrier = ProtoUtils.searchCarrier(carrierList, identifier);
      String canonicalName;
      if (carrier != null) {
         canonicalName = (String)carrier.first;
      } else {
         canonicalName = null;
      }

      if (canonicalName == null || canonicalName.equals("")) {
         if (!"user".equals(Build.TYPE)) {
            throw new VerifyException("Carrier " + identifier + " must be defined in carrier_list, but found " + canonicalName);
         }

         logger.atSevere().withInjectedLogSite("com/google/android/carrier/CarrierUtils", "getCanonicalNameOfDefault", 138, "CarrierUtils.java").log("Carrier %s must be defined in carrier_list, but found %s", identifier, canonicalName);
      }

      if (canonicalName != null) {
         return canonicalName;
      }

      return "";
   }

   /**
    * Returns a (canonical name, CarrierId) pair, or null when the slot has no valid subscription
    * or the SIM operator is not 5 or 6 characters long.
    */
   public final Pair getCurrentCarrierInfo(CarrierList carrierList, int slotIndex) {
      int subscriptionId = this.getSubscriptionId(slotIndex);
      if (!SubscriptionManager.isValidSubscriptionId(subscriptionId)) {
         logger.atConfig().withInjectedLogSite("com/google/android/carrier/CarrierUtils", "getCurrentCarrierInfo", 264, "CarrierUtils.java").log("getCurrentCarrierInfo: invalid slotIndex %d", slotIndex);
         return null;
      } else {
         Context context = this.context;
         TelephonyManager telephonyManager = context.getSystemService(TelephonyManager.class);
         Preconditions.checkNotNull(telephonyManager);
         TelephonyManager subscriptionTelephonyManager = telephonyManager.createForSubscriptionId(subscriptionId);
         Preconditions.checkNotNull(subscriptionTelephonyManager);
         String simOperator = subscriptionTelephonyManager.getSimOperator();
         // Example: "310260" gives MCC "310" and MNC "260"; "23415" gives MCC "234" and MNC "15".
         if (simOperator != null && (simOperator.length() == 5 || simOperator.length() == 6)) {
            // The first three digits are the MCC, the rest is the MNC.
            String mcc = simOperator.substring(0, 3);
            String mnc = simOperator.substring(3);
            // Null IMSI and GID1 become "", so these identifier fields are never null.
            String imsi = Objects.toString(subscriptionTelephonyManager.getSubscriberId(), "");
            String gid1 = Objects.toString(subscriptionTelephonyManager.getGroupIdLevel1(), "");
            // An SPN cached per subscription, e.g. under key cached_spns_3, takes priority over
            // the live SIM operator name.
            String cachedSpn = PreferenceManager.getDefaultSharedPreferences(context).getString("cached_spns_" + subscriptionId, null);
            // The ICCID is "" when the subscription is not active; see getIccid.
            ExtendedCarrierIdentifier identifier = ExtendedCarrierIdentifier.create(mcc, mnc, cachedSpn == null ? subscriptionTelephonyManager.getSimOperatorName() : cachedSpn, imsi, gid1, "", this.getIccid(subscriptionId));
            NimbusEventLogger eventLogger = this.eventLogger;
            eventLogger.logSimInfoReceived(identifier);
            Pair carrier = ProtoUtils.searchCarrier(carrierList, identifier);
            // On a miss, a CarrierId with only mccMnc set is paired with an empty canonical name;
            // bit 1 of bitField0_ marks that field as present.
            if (carrier == null) {
               logger.atInfo().withInjectedLogSite("com/google/android/carrier/CarrierUtils", "getCurrentCarrierInfo", 291, "CarrierUtils.java").log("No carrier found for id=%s", identifier);
               GeneratedMessageLite$Builder builder = CarrierId.DEFAULT_INSTANCE.createBuilder();
               // The builder's instance is copied before direct field writes when it is not
               // mutable, so DEFAULT_INSTANCE itself is left unchanged.
               if (!builder.instance.isMutable()) {
                  builder.copyOnWriteInternal();
               }

               CarrierId carrierId = (CarrierId)builder.instance;
               carrierId.bitField0_ |= 1;
               carrierId.mccMnc_ = simOperator;
               carrier = Pair.create("", (CarrierId)builder.build());
            }

            // The empty name from the fallback entry is logged as well.
            eventLogger.logCarrierIdentified((String)carrier.first);
            return carrier;
         } else {
            logger.atConfig().withInjectedLogSite("com/google/android/carrier/CarrierUtils", "getCurrentCarrierInfo", 272, "CarrierUtils.java").log("getCurrentCarrierInfo: invalid sim operator=%s", simOperator);
            return null;
         }
      }
   }

   /**
    * Returns "" rather than null for a subscription that is not active, and logs a warning.
    */
   public final String getIccid(int subscriptionId) {
      SubscriptionManager subscriptionManager = this.context.getSystemService(SubscriptionManager.class);
      Preconditions.checkNotNull(subscriptionManager);
      SubscriptionInfo subscriptionInfo = subscriptionManager.getActiveSubscriptionInfo(subscriptionId);
      if (subscriptionInfo == null) {
         logger.atWarning().withInjectedLogSite("com/google/android/carrier/CarrierUtils", "getIccid", 186, "CarrierUtils.java").log("No active subscription info for subscriptionId=%s. Using default value.", subscriptionId);
         return "";
      } else {
         return subscriptionInfo.getIccId();
      }
   }

   /**
    * Collects (subscription id, CarrierId) pairs, in slot order, for slots whose identified
    * canonical name equals canonicalName. Each slot goes through loadCarrierList, which uses the
    * cache after the first successful load.
    */
   public final ImmutableList getSubIdsAndCarrierIdsForActiveSlots(String canonicalName) {
      ImmutableList.Builder builder = ImmutableList.builder();
      TelephonyManager telephonyManager = this.context.getSystemService(TelephonyManager.class);
      Preconditions.checkNotNull(telephonyManager);

      for(int slotIndex = 0; slotIndex < telephonyManager.getPhoneCount(); ++slotIndex) {
         Pair carrierInfo = this.getCurrentCarrierInfo(slotIndex);
         // Slots that only got the fallback entry have name "", so they match only when
         // canonicalName is "".
         if (carrierInfo != null && canonicalName.equals(carrierInfo.first)) {
            int subscriptionId = this.getSubscriptionId(slotIndex);
            if (SubscriptionManager.isValidSubscriptionId(subscriptionId)) {
               builder.add(Pair.create(subscriptionId, carrierInfo.second));
            }
         }
      }

      return builder.build();
   }

   /**
    * Lists the valid first subscription id of each slot in slot order; slots without one are
    * skipped.
    */
   public final ImmutableList getSubIdsForActiveSlots() {
      ImmutableList.Builder builder = ImmutableList.builder();
      TelephonyManager telephonyManager = this.context.getSystemService(TelephonyManager.class);
      Preconditions.checkNotNull(telephonyManager);

      for(int slotIndex = 0; slotIndex < telephonyManager.getPhoneCount(); ++slotIndex) {
         int subscriptionId = this.getSubscriptionId(slotIndex);
         if (SubscriptionManager.isValidSubscriptionId(subscriptionId)) {
            builder.add(subscriptionId);
         }
      }

      return builder.build();
   }

   /**
    * Only the first subscription in a slot is used. INVALID_SUBSCRIPTION_ID means none and is
    * rejected by isValidSubscriptionId.
    */
   public final int getSubscriptionId(int slotIndex) {
      int[] subscriptionIds = this.context.getSystemService(SubscriptionManager.class).getSubscriptionIds(slotIndex);
      if (subscriptionIds != null && subscriptionIds.length > 0) {
         return subscriptionIds[0];
      } else {
         return SubscriptionManager.INVALID_SUBSCRIPTION_ID;
      }
   }

   // Returns the 1-based position of the carrier in the persisted list, appending it when it is new.
   public final int hash(String carrierName) {
      Object lock = this.lock;
      synchronized(lock) {
         // The list is read from preferences only on the first call; a missing or empty value
         // starts an empty list, and for example "a,b" becomes [a, b].
         if (this.identifiedCarriers == null) {
            String saved = PreferenceManager.getDefaultSharedPreferences(this.context).getString("identified_carriers", "");
            this.identifiedCarriers = TextUtils.isEmpty(saved) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split(",")));
         }

         // Example: with [a, b], hash("b") returns 2, while hash("c") appends c, saves "a,b,c" and
         // returns 3.
         int position = 1;
         for (String identified : (ArrayList<String>)this.identifiedCarriers) {
            if (identified.equals(carrierName)) {
               return position;
            }
            ++position;
         }

         // After the loop, position equals size + 1, which is the 1-based index of the appended
         // name.
         this.identifiedCarriers.add(carrierName);
         synchronized(lock) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
            editor.putString("identified_carriers", TextUtils.join(",", this.identifiedCarriers));
            // apply writes asynchronously, but the in-memory list is already updated, so later
            // calls in this process see the name at once.
            editor.apply();
         }

         return position;
      }
   }

   /**
    * Returns the cached list when present. Otherwise it loads the applied file if one is named, or
    * the default list if not. Only a non-null result is cached, and each successful return logs
    * the list version.
    */
   public final CarrierList loadCarrierList() {
      CarrierList carrierList = this.cachedCarrierList;
      if (carrierList != null) {
         logger.atFine().withInjectedLogSite("com/google/android/carrier/CarrierUtils", "loadCarrierList", 104, "CarrierUtils.java").log("loadCarrierList: use cachedCarrierList, version %d", carrierList.version_);
         this.eventLogger.logCarrierListRead(carrierList.version_);
         return carrierList;
      } else {
         String fileName = PreferenceManager.getDefaultSharedPreferences(this.context).getString("applied_carrier_list_file_name", null);
         if (!TextUtils.isEmpty(fileName)) {
            carrierList = this.pbSettingsLoader.loadCarrierList(fileName);
         } else {
            carrierList = this.pbSettingsLoader.loadDefaultCarrierList();
         }

         // A failed load leaves the cache empty, so the next call retries from storage.
         if (carrierList == null) {
            this.clearCachedCarrierList();
         } else {
            this.cachedCarrierList = carrierList;
            logger.atFine().withInjectedLogSite("com/google/android/carrier/CarrierUtils", "loadCarrierList", 121, "CarrierUtils.java").log("loadCarrierList: loaded version %d", carrierList.version_);
            this.eventLogger.logCarrierListRead(carrierList.version_);
         }

         return carrierList;
      }
   }

   /**
    * Returns null when no carrier list could be loaded.
    */
   public final Pair getCurrentCarrierInfo(int slotIndex) {
      CarrierList carrierList = this.loadCarrierList();
      return carrierList == null ? null : this.getCurrentCarrierInfo(carrierList, slotIndex);
   }

   /**
    * Moves downloads left in device-protected storage into the local download folder.
    */
   public static void migrateDownloadedSettingsToCredentialedStorage(Context context) {
      File target = Lifecycle$Event$Companion.getLocalDownloadDirectory(context);
      // listFiles returns null when the device-protected source directory is missing or
      // unreadable, and then nothing is moved.
      File[] files = Lifecycle$Event$Companion.getLocalDownloadDirectory(context.createDeviceProtectedStorageContext()).listFiles();
      if (files == null) {
         return;
      }
      target.mkdirs();
      for (File file : files) {
         // Files are moved one at a time; a failed rename is logged, that file stays where it was,
         // and the remaining files are still processed.
         if (!file.renameTo(new File(target, file.getName()))) {
            logger.atWarning().log("cannot migrate %s", file.getName());
         }
      }
   }
}
