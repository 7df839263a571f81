// Stand-in for the enum-number helper R8 merged into Flogger's ContextDataProvider.
package com.google.common.flogger.context;

public final class ContextDataProvider {
    private ContextDataProvider() {}

    /** Maps an unboxed enum value (declaration index + 1) to its proto number (the index). */
    public static int getNumber(int value) {
        return value - 1;
    }
}
