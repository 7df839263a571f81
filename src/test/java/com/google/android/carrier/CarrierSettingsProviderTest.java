/*
 * Robolectric tests of CarrierSettingsProvider's call() methods, which compare applied and
 * over-the-air carrier settings versions. Applied versions come from carrier_state: the list
 * version, the last carrier per slot and each carrier's settings version. Remote versions come
 * from the updateConfig flag, a map of keys to version strings. Per-slot results are keyed
 * subid_<id> for the active subscription in that slot. The tests cover the two version queries,
 * is_ota_pending and trigger_ota, and check that calls need the MANAGE_CARRIER_SETTINGS permission
 * and a known method name.
 */
package com.google.android.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SubscriptionManager;
import android.util.Base64;

import com.google.android.libraries.phenotype.client.PhenotypeContext;
import com.google.pixel.telephony.nimbus.proto.ParisEvent;
import com.google.wireless.android.nexus.carrier.CarrierSettingsConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class CarrierSettingsProviderTest {
    private static final String AUTHORITY = "com.google.android.carrier.settingsprovider";
    private static final String PERMISSION = "com.google.android.carrier.permission.MANAGE_CARRIER_SETTINGS";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    @Before
    public void setUp() throws Exception {
        TestData.reset();
        // Granted for every test. The last test denies it again to get the SecurityException.
        shadowOf(app).grantPermissions(PERMISSION);
        // The provider as the manifest registers it.
        Robolectric.buildContentProvider(CarrierSettingsProvider.class).create();
    }

    /** Active subscriptions: id 1 in slot 0, id 2 in slot 1, id 3 in slot 2. */
    private void subscriptions() {
        // Ids are one above slot indexes, so results keyed by subid_ show which slot each came
        // from.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(3).setSimSlotIndex(2).buildSubscriptionInfo());
    }

    /** The applied carrier list version, and for each slot its last carrier and that carrier's applied version. */
    private void applied(long carrierListVersion, Object... carrierAndVersionPerSlot) {
        SharedPreferences.Editor state = app.getSharedPreferences("carrier_state", Context.MODE_PRIVATE).edit();
        state.putLong("/carrier_list_version", carrierListVersion);
        // Arguments come in pairs, so slot i/2 gets carrier [i] and version [i+1]. For example,
        // applied(3, "a", 5L) records a with version 5 in slot 0 only. Versions must be boxed
        // longs such as 5L, or the cast to Long fails.
        for (int i = 0; i < carrierAndVersionPerSlot.length; i += 2) {
            String carrier = (String) carrierAndVersionPerSlot[i];
            state.putString("last_carrier_" + (i / 2), carrier);
            state.putLong(carrier + "/carrier_settings_version", (Long) carrierAndVersionPerSlot[i + 1]);
        }
        state.commit();
    }

    /** The updateConfig flag value: alternating keys and versions. */
    private static void remote(String... keyAndVersion) {
        CarrierSettingsConfig config = (CarrierSettingsConfig) CarrierSettingsConfig.DEFAULT_INSTANCE.newMutableInstance();
        for (int i = 0; i < keyAndVersion.length; i += 2) {
            // Versions are stored as strings, and the Base64 form below matches what
            // CarrierSettings.updateConfig decodes.
            config.config_.put(keyAndVersion[i], keyAndVersion[i + 1]);
        }
        PhenotypeContext.getFlagStore().edit()
                .putString("updateConfig", Base64.encodeToString(config.toByteArray(), Base64.DEFAULT)).commit();
    }

    private Bundle call(String method, Bundle extras) {
        // The arg parameter is null, so any input goes through the extras bundle.
        return resolver.call(AUTHORITY, method, null, extras);
    }

    private static Bundle subId(int subId) {
        Bundle extras = new Bundle();
        extras.putInt("sub_id", subId);
        return extras;
    }

    private List<String> scheduledCarriers() {
        List<String> carriers = new ArrayList<>();
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            carriers.add(job.getExtras().getString("carrier"));
        }
        // Sorted in natural order so the comparison does not depend on scheduling order.
        carriers.sort(null);
        return carriers;
    }

    @Test
    public void appliedVersionsNameTheListAndEachSlotWithARecordedCarrier() {
        subscriptions();
        applied(3, "a", 5L);

        Bundle result = call("get_applied_carrier_settings_versions", null);

        // Only slot 0 has a recorded carrier, so subid_1 reads a-5 (carrier, dash, applied
        // version) and ids 2 and 3 are absent.
        assertEquals("3", result.getString("carrier_list"));
        assertEquals("a-5", result.getString("subid_1"));
        assertFalse(result.containsKey("subid_2"));
        assertFalse(result.containsKey("subid_3"));
    }

    @Test
    public void otaVersionsReadTier1CarriersByNameAndOthersUnderOthers() throws Exception {
        subscriptions();
        applied(1, "a", 1L, "b", 1L, "c", 1L);
        // The remote map gives list 4, carrier a version 7, and an others version for carriers it
        // does not name.
        remote("carrier_list", "4", "a", "7", "others", "9");
        // "b" is tier 1 by its bundled settings file, though the remote map does not name it.
        TestData.write("b.pb", TestData.settings("b", 1));

        Bundle result = call("get_ota_carrier_settings_versions", null);

        assertEquals("4", result.getString("carrier_list"));
        assertEquals("a-7", result.getString("subid_1"));
        // b has a bundled file but no remote key, so it reads version 0. c has neither, so it
        // takes the others version 9.
        assertEquals("b-0", result.getString("subid_2"));
        assertEquals("c-9", result.getString("subid_3"));
    }

    @Test
    public void otaVersionsQueueNimbusEventsWhenTheFlagIsOn() throws Exception {
        subscriptions();
        applied(1, "a", 1L);
        remote("carrier_list", "4", "a", "7");
        // The key CarrierSettings.enableNimbusEventLogging reads, whose default is false.
        PhenotypeContext.getFlagStore().edit().putBoolean("enableNimbusEventLogging", true).commit();

        call("get_ota_carrier_settings_versions", null);

        File log = new File(app.getFilesDir(), "clearcut/NIMBUS.log");
        List<String> lines = new ArrayList<>();
        // The events reach the file off the calling thread, so it is polled every 20 ms for up to
        // 10 seconds until it has two lines.
        for (long deadline = System.currentTimeMillis() + 10000; lines.size() < 2 && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(20);
            lines = log.exists() ? Files.readAllLines(log.toPath()) : lines;
        }
        assertEquals(2, lines.size());
        List<String> events = new ArrayList<>();
        for (String line : lines) {
            // Each line ends, after its last space, with the Base64 of a ParisEvent.
            ParisEvent event = ParisEvent.parseFrom(Base64.decode(line.substring(line.lastIndexOf(' ') + 1), Base64.DEFAULT));
            events.add(event.carrierEvent_.canonicalName_ + ":" + event.carrierEvent_.version_);
        }
        events.sort(null);
        // One event for the list, with an empty name and version 4, and one for carrier a at
        // version 7.
        assertEquals(List.of(":4", "a:7"), events);
    }

    @Test
    public void otaIsPendingForAnOlderListOrAMatchingSubscriptionsOlderSettings() {
        subscriptions();
        applied(4, "a", 7L, "b", 1L);
        // The applied list 4 equals the remote 4 and a's 7 matches, but b's applied 1 is behind
        // the remote 2.
        remote("carrier_list", "4", "a", "7", "b", "2");

        // With no sub_id the call reports true while b is behind. subId 2 (slot 1, carrier b) is
        // pending, and subId 1 (carrier a) is not.
        assertTrue(call("is_ota_pending", null).getBoolean("is_ota_pending"));
        assertTrue(call("is_ota_pending", subId(2)).getBoolean("is_ota_pending"));
        assertFalse(call("is_ota_pending", subId(1)).getBoolean("is_ota_pending"));

        // A remote list of 5 makes even subId 1 pending, since the applied list 4 is now older,
        // although a's settings match.
        remote("carrier_list", "5", "a", "7", "b", "1");
        assertTrue(call("is_ota_pending", subId(1)).getBoolean("is_ota_pending"));
    }

    @Test
    public void triggerOtaQueuesUpdateChecksForTheMatchingSubscriptionAndTheDefaultCarrier() {
        subscriptions();
        applied(4, "a", 1L, "b", 1L);
        remote("carrier_list", "4", "a", "2", "b", "2");

        // subId 2 maps to slot 1 and carrier b. a is also behind but is not queued, while a check
        // for default is queued alongside b.
        assertTrue(call("trigger_ota", subId(2)).getBoolean("ota_trigger_queued"));

        assertEquals(List.of("b", "default"), scheduledCarriers());
    }

    @Test
    public void triggerOtaQueuesNothingWhenNothingIsPending() {
        subscriptions();
        applied(4, "a", 2L);
        remote("carrier_list", "4", "a", "2");

        // With null extras and everything at its remote version, nothing is queued.
        assertFalse(call("trigger_ota", null).getBoolean("ota_trigger_queued"));

        assertEquals(List.of(), scheduledCarriers());
    }

    @Test
    public void callsNeedThePermissionAndAKnownMethod() {
        // An unknown method name throws IllegalArgumentException even while the permission is
        // granted.
        assertThrows(IllegalArgumentException.class, () -> call("get_versions", null));

        shadowOf(app).denyPermissions(PERMISSION);
        assertThrows(SecurityException.class, () -> call("get_applied_carrier_settings_versions", null));
    }
}
