// Stand-in for the null checks R8 merged into GMS's StrictModeUtils.VmPolicyBuilderCompatS.
package com.google.android.gms.common.util;

public final class StrictModeUtils$VmPolicyBuilderCompatS {
    private StrictModeUtils$VmPolicyBuilderCompatS() {}

    public static void checkNotNull$ar$ds$ca384cd1_1(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
    }

    /** Rejects a null key or value of a map entry. */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
