/*
 * Value type that pairs a platform CarrierIdentifier with an ICCID string, with equality and
 * hashing over both. The getters delegate to the wrapped identifier. DEFAULT and NO_SIM are
 * prebuilt instances that differ only in MCC and MNC.
 */
package com.google.android.carrier;

import android.service.carrier.CarrierIdentifier;

final class ExtendedCarrierIdentifier
{
    /**
     * Uses "000" for MCC and MNC, null for every optional field and an empty ICCID.
     */
    public static final ExtendedCarrierIdentifier DEFAULT = create("000", "000", null, null, null, null, "");
    /**
     * Uses empty MCC and MNC, so it never equals DEFAULT.
     */
    public static final ExtendedCarrierIdentifier NO_SIM = create("", "", null, null, null, null, "");
    public final CarrierIdentifier carrierIdentifier;
    public final String iccid;

    /**
     * A null iccid throws NullPointerException. The identifier is not checked, but equals,
     * hashCode and the getters all dereference it.
     */
    public ExtendedCarrierIdentifier(CarrierIdentifier carrierIdentifier, String iccid) {
        this.carrierIdentifier = carrierIdentifier;
        if (iccid == null) {
            throw new NullPointerException("Null iccid");
        }
        this.iccid = iccid;
    }

    public static ExtendedCarrierIdentifier create(String mcc, String mnc, String spn, String imsi, String gid1, String gid2, String iccid) {
        return new ExtendedCarrierIdentifier(new CarrierIdentifier(mcc, mnc, spn, imsi, gid1, gid2), iccid);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ExtendedCarrierIdentifier) {
            ExtendedCarrierIdentifier that = (ExtendedCarrierIdentifier) other;
            // Both the wrapped identifier and the ICCID must match.
            return this.carrierIdentifier.equals(that.carrierIdentifier) && iccid.equals(that.iccid);
        }
        return false;
    }

    public final String getGid1() {
        return carrierIdentifier.getGid1();
    }

    public final String getImsi() {
        return carrierIdentifier.getImsi();
    }

    public final String getMcc() {
        return carrierIdentifier.getMcc();
    }

    public final String getMnc() {
        return carrierIdentifier.getMnc();
    }

    public final String getSpn() {
        return carrierIdentifier.getSpn();
    }

    @Override
    public final int hashCode() {
        // The usual xor-and-multiply fold over both fields, consistent with equals.
        return ((carrierIdentifier.hashCode() ^ 1000003) * 1000003) ^ iccid.hashCode();
    }

    @Override
    public final String toString() {
        return "ExtendedCarrierIdentifier{carrierIdentifier=" + carrierIdentifier + ", iccid=" + iccid + "}";
    }

    public ExtendedCarrierIdentifier() {
        throw null;
    }
}
