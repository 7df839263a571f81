package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.carrier.RemoteConfig;

/**
 * The applied state of one carrier (the carrier list itself under the name ""), kept in the
 * "carrier_state" preferences under "<carrier>/<name>" keys, and the per-slot state under
 * "<name>_<slot>" keys.
 */
public final class WithinAppServiceConnection$BindRequest {
    private final Context context;
    private final String carrier;
    private final SharedPreferences state;

    public WithinAppServiceConnection$BindRequest(Context context, String carrier) {
        this.context = context;
        this.carrier = carrier;
        this.state = getState(context);
    }

    private static SharedPreferences getState(Context context) {
        return context.getSharedPreferences("carrier_state", Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when no carrier has been recorded for the slot.
     */
    public static String getLastCarrierForSlotIndex(Context context, int slotIndex) {
        return getState(context).getString("last_carrier_" + slotIndex, "");
    }

    public static void setRetryCarrierConfigSyncCountForSlotIndex(Context context, int slotIndex, int count) {
        getState(context).edit().putInt("retry_carrier_config_sync_count_" + slotIndex, count).apply();
    }

    public void setStateInt(String name, int value) {
        state.edit().putInt(carrier + "/" + name, value).apply();
    }

    public long getCarrierSettingsVersion() {
        return state.getLong(carrier + "/carrier_settings_version", 0L);
    }

    public long getCarrierListVersion() {
        return state.getLong(carrier + "/carrier_list_version", 0L);
    }

    public String getCarrierSettingsFilename() {
        return state.getString(carrier + "/carrier_settings_file_name", null);
    }

    /**
     * The applied list is the one CarrierUtils and PbConfigLoader read back by this name.
     */
    public String getCarrierListFilename() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("applied_carrier_list_file_name", null);
    }

    public long getOverrideVersion() {
        return state.getLong(carrier + "/override_version", 0L);
    }

    public boolean appliedCarrierListIsOutOfDate(RemoteConfig remoteConfig) {
        return getCarrierListVersion() < remoteConfig.getCarrierListVersion();
    }

    public boolean appliedSettingsAreOutOfDate(RemoteConfig remoteConfig) {
        return getCarrierSettingsVersion() < remoteConfig.getSettingsVersion(carrier);
    }
}
