/*
 * Robolectric tests of which carrier settings CarrierConfigService.onLoadConfig picks, judged by
 * the _gcs_carrier_version_ string, which is the carrier name, a colon and the version. setUp
 * writes a bundled carrier list at version 3 that maps MCC+MNC 000000, 310260 and 310999 to
 * default, tmo and small. It also writes tmo's own settings at version 5 and empties the in-memory
 * overrides. Tests then add files to the local download directory and name them in preferences, or
 * add a name override or receiver overrides. Each load goes through a newly built service.
 */
package com.google.android.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.service.carrier.CarrierIdentifier;
import android.telephony.SubscriptionManager;

import androidx.lifecycle.Lifecycle$Event$Companion;

import com.google.wireless.android.nexus.carrier.proto.MultiCarrierSettings;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class CarrierConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Files written here are only used once a preference names them.
     */
    private final File downloads = Lifecycle$Event$Companion.getLocalDownloadDirectory(app);

    @Before
    public void setUp() throws Exception {
        TestData.reset();
        TestData.write("carrier_list.pb", TestData.carrierList(3, "default", "000000", "tmo", "310260", "small", "310999"));
        TestData.write("tmo.pb", TestData.settings("tmo", 5));
        // The overrides live in memory for the whole process.
        ConfigOverrides.saveLocalOverrides(new PersistableBundle());
    }

    private PersistableBundle load(int subscriptionId, String mcc, String mnc) {
        CarrierConfigService service = Robolectric.buildService(CarrierConfigService.class).create().get();
        // The identifier carries only MCC and MNC, and its other fields are null.
        return service.onLoadConfig(subscriptionId, new CarrierIdentifier(mcc, mnc, null, null, null, null));
    }

    private static String version(PersistableBundle config) {
        return config.getString("_gcs_carrier_version_");
    }

    private void download(String fileName, String carrier) {
        // Records the downloaded settings file for a carrier under
        // <carrier>/carrier_settings_file_name in carrier_state. The file itself is written
        // separately.
        app.getSharedPreferences("carrier_state", 0).edit().putString(carrier + "/carrier_settings_file_name", fileName).commit();
    }

    @Test
    public void carrierInAssetListGetsItsSettingsVersion() {
        // Subscription id 1 is active, yet the result still follows MCC 310 and MNC 260 to tmo's
        // bundled version 5.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setIccId("8901260000000000001").buildSubscriptionInfo());

        assertEquals("tmo:5", version(load(1, "310", "260")));
    }

    @Test
    public void newerDownloadedSettingsWinOverAssetsAndOlderLose() throws Exception {
        TestData.write(new File(downloads, "tmo_v7.pb"), TestData.settings("tmo", 7));
        TestData.write(new File(downloads, "tmo_v4.pb"), TestData.settings("tmo", 4));

        // A download wins only when its version beats the bundled 5: v7 gives tmo:7, while v4
        // falls back to tmo:5.
        download("tmo_v7.pb", "tmo");
        assertEquals("tmo:7", version(load(-1, "310", "260")));
        download("tmo_v4.pb", "tmo");
        assertEquals("tmo:5", version(load(-1, "310", "260")));
    }

    @Test
    public void carrierOnlyInNewerDownloadedListReadsDownloadedBundle() throws Exception {
        // A downloaded list at version 4, newer than the bundled 3, is the only list that knows
        // newco at 311480. It is used once applied_carrier_list_file_name names it.
        TestData.write(new File(downloads, "carrier_list_v4.pb"), TestData.carrierList(4, "default", "000000", "newco", "311480"));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("applied_carrier_list_file_name", "carrier_list_v4.pb").commit();
        // newco's settings sit in a multi-carrier bundle. The reported version is the bundle's 9,
        // not the 1 that bundle() gives each entry.
        TestData.write(new File(downloads, "others_v9.pb"), bundle(9, "other", "newco"));
        download("others_v9.pb", "newco");

        assertEquals("newco:9", version(load(-1, "311", "480")));
    }

    @Test
    public void carrierWithoutOwnFileIsFoundInOthersWithTheBundleVersion() throws Exception {
        // small has no file of its own, so it is found in others.pb and reports that bundle's
        // version 20241201.
        TestData.write("others.pb", bundle(20241201, "other", "small"));

        assertEquals("small:20241201", version(load(-1, "310", "999")));
    }

    @Test
    public void unknownCarrierGetsVersionZeroUnlessANameOverrideIsSet() {
        // An MCC and MNC missing from the list give an empty name and version 0.
        assertEquals(":0", version(load(-1, "999", "99")));

        // Robolectric's build type is not "user", so the name override counts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("cname_override", "tmo").commit();
        assertEquals("tmo:5", version(load(-1, "999", "99")));
    }

    @Test
    public void overridesSavedByReceiverArePutOverTheConfig() {
        // Extras become overrides, including the version key itself, which then replaces tmo:5.
        Intent intent = new Intent()
                .putExtra("carrier_volte_available_bool", true)
                .putExtra("_gcs_carrier_version_", "test:1");
        new ConfigOverridingReceiver().onReceive(app, intent);

        PersistableBundle config = load(-1, "310", "260");
        assertTrue(config.getBoolean("carrier_volte_available_bool"));
        assertEquals("test:1", version(config));

        // A later intent replaces the earlier overrides as a whole.
        new ConfigOverridingReceiver().onReceive(app, new Intent());
        config = load(-1, "310", "260");
        assertEquals("tmo:5", version(config));
        // The empty intent drops the VoLTE key, so the config is back to tmo's plain settings.
        assertFalse(config.containsKey("carrier_volte_available_bool"));
    }

    @Test
    public void damagedFilesAreSkipped() throws Exception {
        // A download cut short inside the name, and a list cut short inside the version.
        byte[] good = TestData.settings("tmo", 7).toByteArray();
        downloads.mkdirs();
        // Keeps only the first 3 bytes of a valid message, so the download cannot be read and the
        // bundled tmo:5 is used.
        Files.write(new File(downloads, "tmo_v7.pb").toPath(), Arrays.copyOf(good, 3));
        download("tmo_v7.pb", "tmo");
        assertEquals("tmo:5", version(load(-1, "310", "260")));

        // With the bundled list unreadable, 310/260 maps to no carrier, and the result is :0 as
        // for an unknown one.
        Files.write(new File(TestData.ASSETS, "carrier_list.pb").toPath(), new byte[] {(byte) 0x08, (byte) 0xFF});
        assertEquals(":0", version(load(-1, "310", "260")));
    }

    private static MultiCarrierSettings bundle(long version, String... names) {
        // Fields are set directly on a mutable instance, so bitField0_ is set by hand because no
        // setter runs.
        MultiCarrierSettings bundle = (MultiCarrierSettings) MultiCarrierSettings.DEFAULT_INSTANCE.newMutableInstance();
        bundle.bitField0_ |= 1;
        bundle.version_ = version;
        for (String name : names) {
            bundle.setting_.add(TestData.settings(name, 1));
        }
        return bundle;
    }
}
