package com.google.common.logging.connectivity;

/** What a CarrierSettings$CarrierSettingsLog reports. */
public enum CarrierSettings$CarrierSettingsLog$StatusCode {
    CURRENT_STATUS(1),
    FAILED_PHENOTYPE_COMMIT(2);

    private final int number;

    CarrierSettings$CarrierSettingsLog$StatusCode(int number) {
        this.number = number;
    }

    /** The value on the wire. */
    public int getNumber() {
        return number;
    }
}
