// Stand-in for the GMS Phenotype client: a local flag service kept in the app's SharedPreferences file "phenotype_service".
package com.google.android.gms.phenotype;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * The service's store, the SharedPreferences file "phenotype_service":
 * "app_specific_properties" and "runtime_properties" hold the last bytes the app sent (Base64);
 * "<package>:<flag name>" holds the value the service has for that flag of that package (a
 * boolean, a long or a String; byte flags as Base64 Strings). A person or a test writes those.
 */
public class PhenotypeClient {
    private final SharedPreferences store;

    public PhenotypeClient(Context context) {
        store = context.getSharedPreferences("phenotype_service", Context.MODE_PRIVATE);
    }

    public Task doRead(TaskApiCall call) {
        try {
            return Task.forResult(call.execute.call());
        } catch (Exception e) {
            return Task.forException(e);
        }
    }

    public Task setAppSpecificProperties(byte[] properties) {
        store.edit().putString("app_specific_properties", Base64.encodeToString(properties, Base64.NO_WRAP)).apply();
        return Task.forResult(null);
    }

    void setRuntimeProperties(byte[] properties) {
        store.edit().putString("runtime_properties", Base64.encodeToString(properties, Base64.NO_WRAP)).apply();
    }

    /** The flag values the service holds for the package, by flag name. */
    Map<String, Object> getFlagValues(String packageName) {
        String prefix = packageName + ":";
        Map<String, Object> values = new HashMap<>();
        for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                values.put(entry.getKey().substring(prefix.length()), entry.getValue());
            }
        }
        return values;
    }
}
