// Stand-in for the Phenotype committer that keeps committed flags in SharedPreferences, here the app's file "phenotype_flags".
package com.google.android.gms.phenotype;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.libraries.phenotype.client.PhenotypeContext;

import java.util.Map;

/**
 * In this stub each write clears the whole flag store first, keeps Booleans and Longs typed and
 * saves any other value as its string.
 */
public final class PhenotypeFlagSharedPrefsCommitter extends PhenotypeFlagCommitter {
    private final SharedPreferences flags;

    public PhenotypeFlagSharedPrefsCommitter(PhenotypeClient client, String packageName, Context context) {
        super(client, packageName);
        flags = context.getSharedPreferences(PhenotypeContext.FLAG_STORE, Context.MODE_PRIVATE);
    }

    @Override
    protected boolean write(Map<String, Object> values) {
        SharedPreferences.Editor editor = flags.edit().clear();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else {
                editor.putString(entry.getKey(), String.valueOf(value));
            }
        }
        return editor.commit();
    }
}
