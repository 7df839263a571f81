/*
 * Robolectric tests for how OnDemandCarrierAppReceiver handles carrier-config-changed broadcasts.
 * Each test fills the three carrier-app string arrays through the DeviceArrays shadow and installs
 * packages in chosen enabled states. It then sets the active subscription and carrier config on
 * Robolectric's shadows and delivers the broadcast. Finally it checks package enabled states,
 * APP_ENABLED broadcasts and the "disabled_apps" set in default shared preferences. The two
 * shadows keep static state (the array map and the slot count), which setUp resets before every
 * test, and the helpers at the end must run before the broadcast they prepare.
 */
package com.google.android.carrier.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.telephony.CarrierConfigManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.google.android.carrier.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Registering both shadows here routes the receiver's Resources.getStringArray calls and the two
 * SubscriptionManager methods below through these shadows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {OnDemandCarrierAppReceiverTest.DeviceArrays.class, OnDemandCarrierAppReceiverTest.SimSlots.class})
public class OnDemandCarrierAppReceiverTest {
    /** The device overlay's carrier app lists, which the shipped resources leave empty. */
    @Implements(Resources.class)
    public static class DeviceArrays extends ShadowResources {
        /**
         * Keyed by resource id and static, because Robolectric makes one shadow per Resources
         * object and the tests reach the map through the class; setUp clears it so one test's
         * arrays never reach the next.
         */
        static final Map<Integer, String[]> arrays = new HashMap<>();

        @RealObject
        Resources resources;

        @Implementation
        protected String[] getStringArray(int id) {
            String[] values = arrays.get(id);
            // Ids a test has not set fall through to the real Resources code via the @Direct
            // reflector; calling resources.getStringArray instead would land back in this shadow
            // and recurse.
            return values != null ? values : reflector(ResourcesReflector.class, resources).getStringArray(id);
        }
    }

    // @Direct makes the reflector call the original framework method, bypassing DeviceArrays.
    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        String[] getStringArray(int id);
    }

    /** A device with a given number of SIM slots; a subscription is active when it is in the active list. */
    @Implements(SubscriptionManager.class)
    public static class SimSlots extends ShadowSubscriptionManager {
        /**
         * Static and read by every SimSlots instance; setUp resets it to 1, and tests use 2 for
         * two slots and 0 for a device with no SIM slot.
         */
        static int max;

        @Implementation
        protected int getActiveSubscriptionInfoCountMax() {
            return max;
        }

        @Implementation
        protected boolean isActiveSubscriptionId(int subId) {
            // Matches against the list activeSim() sets, so an id counts as active only while a
            // test has made it so.
            for (SubscriptionInfo info : getActiveSubscriptionInfoList()) {
                if (info.getSubscriptionId() == subId) {
                    return true;
                }
            }
            return false;
        }
    }

    // Package names only; which array each one sits in is chosen per test by arrays(), and E is
    // also used as an uninstalled config entry and as a cached app.
    private static final String A = "com.example.bundled.a";
    private static final String B = "com.example.bundled.b";
    private static final String C = "com.example.needsim.c";
    private static final String D = "com.example.needsim.d";
    private static final String E = "com.example.other.e";

    private Application app;
    private PackageManager pm;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        pm = app.getPackageManager();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        DeviceArrays.arrays.clear();
        SimSlots.max = 1;
    }

    @Test
    public void configChangeFromManifestEnablesConfigAppsAndDisablesOtherBundledApps() {
        // Bundled {A, B}, require-SIM {C}, broadcast-on-enable {B}; the config of subscription 1
        // is applied and asks for B and C.
        arrays(new String[] {A, B}, new String[] {C}, new String[] {B});
        install(A, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
        install(B, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        install(C, PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED);
        activeSim(1, 0);
        config(1, true, B, C);

        // setConfigForSubId also broadcasts the change, as the platform does; the second delivery
        // finds nothing left to change.
        app.sendBroadcast(configChanged(0, 1));
        shadowOf(app.getMainLooper()).idle();

        // A is bundled but missing from the config's list, so it goes from enabled to DISABLED and
        // is the one entry of disabled_apps; C, though DISABLED_UNTIL_USED and only require-SIM,
        // is listed and so ends DEFAULT.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getApplicationEnabledSetting(A));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getApplicationEnabledSetting(B));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getApplicationEnabledSetting(C));
        // One entry although two config broadcasts arrive: B is the only app both newly enabled
        // and in the broadcast array, and the second pass finds it already enabled.
        assertEquals(List.of(B), appEnabledBroadcasts());
        assertEquals(Set.of(A), prefs.getStringSet("disabled_apps", null));
    }

    @Test
    public void singleSimLeavesAppsAloneWithoutValidSubscriptionOrLoadedConfig() {
        // Single slot with the config not applied (identified false), so the test expects no
        // enabled state to move and no disabled_apps key, even though A is bundled and B is
        // requested.
        arrays(new String[] {A}, new String[] {}, new String[] {});
        install(A, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
        install(B, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        activeSim(1, 0);
        config(1, false, B);

        receive(configChanged(0, 1));
        // An intent with neither a slot nor a subscription extra, the case without a valid
        // subscription.
        receive(new Intent(CarrierConfigManager.ACTION_CARRIER_CONFIG_CHANGED));

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getApplicationEnabledSetting(A));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getApplicationEnabledSetting(B));
        assertFalse(prefs.contains("disabled_apps"));
    }

    @Test
    public void userDisabledAndMissingAppsAreSkippedButFollowUpWorkIsQueuedOnListedDevices() {
        // Build.DEVICE becomes "coral"; per the test name, the follow-up work is only queued on
        // devices the receiver lists.
        ShadowBuild.setDevice("coral");
        arrays(new String[] {A}, new String[] {}, new String[] {B, E});
        install(A, PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER);
        install(B, PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER);
        activeSim(1, 0);
        config(1, true, B, E);
        List<Runnable> queued = new ArrayList<>();
        OnDemandCarrierAppReceiver receiver = new OnDemandCarrierAppReceiver();
        receiver.injected = true;
        // The receiver's executor source is replaced by one that only collects tasks, so the test
        // can count them and run them itself; injected is set alongside it.
        receiver.backgroundExecutor = () -> (Executor) queued::add;

        receiver.onReceive(app, configChanged(0, 1));

        // User-disabled apps keep DISABLED_USER: A is not re-disabled and B is not enabled though
        // the config asks for it, and E, asked for but never installed, is passed over without
        // error.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, pm.getApplicationEnabledSetting(A));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, pm.getApplicationEnabledSetting(B));
        assertTrue(appEnabledBroadcasts().isEmpty());
        // Exactly two tasks are queued; the test checks disabled_apps only after running them,
        // when it holds A even though A's state was never changed.
        assertEquals(2, queued.size());
        queued.forEach(Runnable::run);
        assertEquals(Set.of(A), prefs.getStringSet("disabled_apps", null));
    }

    @Test
    public void multiSimWithSomeSlotsLoadedEnablesBundledAppsAndCachedRequireSimApps() {
        // Two slots, but only slot 0 has an active, applied config, so not every slot is loaded
        // yet.
        SimSlots.max = 2;
        arrays(new String[] {A}, new String[] {C, D}, new String[] {});
        install(A, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        install(C, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        install(D, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
        activeSim(1, 0);
        config(1, true, C);

        receive(configChanged(0, 1));

        // While some slot is unloaded, bundled A is enabled as well as C from the config; D is
        // require-SIM and not requested, so it is disabled and recorded.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getApplicationEnabledSetting(A));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getApplicationEnabledSetting(C));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getApplicationEnabledSetting(D));
        assertEquals(Set.of(D), prefs.getStringSet("disabled_apps", null));
    }

    @Test
    public void multiSimWithAllSlotsLoadedEnablesTheCachedAppsOfEverySlotOnly() {
        SimSlots.max = 2;
        arrays(new String[] {A}, new String[] {C, D}, new String[] {});
        install(A, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
        install(C, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        install(D, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
        install(E, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        // Slot 1 was loaded by an earlier broadcast.
        prefs.edit().putBoolean("config_state_loaded_1", true).putStringSet("config_cache_1", Set.of(E)).commit();
        activeSim(1, 0);
        config(1, true, C);

        receive(configChanged(0, 1));

        // The enabled set is the union of slot 0's config {C} and slot 1's cache {E}; bundled A
        // and require-SIM D are outside it, so both are disabled and disabled_apps becomes {A, D}.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getApplicationEnabledSetting(A));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getApplicationEnabledSetting(C));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getApplicationEnabledSetting(D));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getApplicationEnabledSetting(E));
        assertEquals(Set.of(A, D), prefs.getStringSet("disabled_apps", null));
    }

    @Test
    public void withoutActiveSimRequireSimAppsAreDisabledAndAddedAndWithoutSimSupportNothingChanges() {
        arrays(new String[] {A}, new String[] {C, D}, new String[] {});
        install(A, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
        install(C, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
        install(D, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
        // No activeSim() call, so no subscription is active; the same outcome is expected for one
        // and two slots.
        for (int max : new int[] {1, 2}) {
            SimSlots.max = max;
            // C is re-enabled and disabled_apps reset to {E} on each pass, so the second pass
            // again has C to disable and must add to, not replace, the existing set.
            pm.setApplicationEnabledSetting(C, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 0);
            prefs.edit().putStringSet("disabled_apps", Set.of(E)).commit();

            receive(configChanged(0, 1));

            // A, a bundled app, is left enabled; only the require-SIM apps C and D are disabled
            // and added beside the existing E.
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getApplicationEnabledSetting(A));
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getApplicationEnabledSetting(C));
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getApplicationEnabledSetting(D));
            assertEquals(Set.of(C, D, E), prefs.getStringSet("disabled_apps", null));
        }

        // Zero slots means no SIM support: C, re-enabled just before, stays DEFAULT.
        SimSlots.max = 0;
        pm.setApplicationEnabledSetting(C, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 0);
        receive(configChanged(0, 1));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getApplicationEnabledSetting(C));
    }

    // Maps the three array resource ids the receiver reads to the given package lists, for
    // DeviceArrays to return.
    private void arrays(String[] bundled, String[] requireSim, String[] broadcast) {
        DeviceArrays.arrays.put(R.array.bundled_carrier_apps, bundled);
        DeviceArrays.arrays.put(R.array.bundled_carrier_apps_require_sim, requireSim);
        DeviceArrays.arrays.put(R.array.broadcast_intent_on_enabled_apps, broadcast);
    }

    // Installs a package with an ApplicationInfo and then sets its enabled state, so each test
    // starts from a known state per package.
    private void install(String packageName, int state) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(pm).installPackage(info);
        pm.setApplicationEnabledSetting(packageName, state, 0);
    }

    // Makes subId the only active subscription, in the given slot; SimSlots.isActiveSubscriptionId
    // reads this list.
    private void activeSim(int subId, int slot) {
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(subId).setSimSlotIndex(slot).buildSubscriptionInfo());
    }

    // identified sets KEY_CARRIER_CONFIG_APPLIED_BOOL, which the tests use to mean the config is
    // loaded; enableApps becomes enable_apps_string_array, the config's list of apps to enable.
    private void config(int subId, boolean identified, String... enableApps) {
        PersistableBundle config = new PersistableBundle();
        config.putBoolean(CarrierConfigManager.KEY_CARRIER_CONFIG_APPLIED_BOOL, identified);
        config.putStringArray("enable_apps_string_array", enableApps);
        shadowOf(app.getSystemService(CarrierConfigManager.class)).setConfigForSubId(subId, config);
    }

    // The slot and subscription extras tell the receiver which slot's config changed; the tests
    // pass slot 0 with subscription 1.
    private static Intent configChanged(int slot, int subId) {
        return new Intent(CarrierConfigManager.ACTION_CARRIER_CONFIG_CHANGED)
                .putExtra(SubscriptionManager.EXTRA_SLOT_INDEX, slot)
                .putExtra(SubscriptionManager.EXTRA_SUBSCRIPTION_INDEX, subId);
    }

    private void receive(Intent intent) {
        // A new receiver per call, run synchronously on the test thread with no executor injected;
        // the tests assert right after it returns.
        new OnDemandCarrierAppReceiver().onReceive(app, intent);
    }

    private List<String> appEnabledBroadcasts() {
        List<String> packages = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // Keeps every APP_ENABLED intent the app has sent, duplicates included and in send
            // order, so a repeated broadcast would show as a second entry.
            if ("com.google.android.carrier.action.APP_ENABLED".equals(intent.getAction())) {
                packages.add(intent.getPackage());
            }
        }
        return packages;
    }
}
