package com.google.android.carrier;

import android.util.Pair;

import com.google.wireless.android.nexus.carrier.proto.CarrierId;
import com.google.wireless.android.nexus.carrier.proto.CarrierList;
import com.google.wireless.android.nexus.carrier.proto.CarrierList$Entry;

/** Finds a SIM's carrier in the carrier list. */
final class ProtoUtils {
    private ProtoUtils() {
    }

    /**
     * Returns (canonical name, matched CarrierId) for the identifier, or null when no CarrierId
     * matches. A CarrierId matches when its mccMnc_ equals the identifier's MCC + MNC and each of
     * its present narrowing fields matches too: spn_ equals the SPN, imsiPrefix_ starts the IMSI,
     * gid1_ starts the GID1. A missing (null) SPN, IMSI or GID1 matches no narrowing field. Of the
     * matches, the one with the most narrowing fields wins; on a tie, the first in list order.
     * For example, with entries "310260" and "310260" + spn "Foo", a SIM with SPN "Foo" gets the
     * second and any other SIM of 310260 the first. DEFAULT ("000"/"000") looks for "000000".
     */
    static Pair searchCarrier(CarrierList carrierList, ExtendedCarrierIdentifier identifier) {
        // No list was loaded, so nothing can match.
        if (carrierList == null) {
            return null;
        }
        String mccMnc = identifier.getMcc() + identifier.getMnc();
        Pair best = null;
        int bestNarrowing = -1;
        for (CarrierList$Entry entry : carrierList.entry_) {
            for (CarrierId carrierId : entry.carrierId_) {
                if (!mccMnc.equals(carrierId.mccMnc_)) {
                    continue;
                }
                int narrowing = 0;
                if ((carrierId.bitField0_ & 2) != 0) {
                    if (!carrierId.spn_.equals(identifier.getSpn())) {
                        continue;
                    }
                    narrowing++;
                }
                if ((carrierId.bitField0_ & 4) != 0) {
                    String imsi = identifier.getImsi();
                    if (imsi == null || !imsi.startsWith(carrierId.imsiPrefix_)) {
                        continue;
                    }
                    narrowing++;
                }
                if ((carrierId.bitField0_ & 8) != 0) {
                    String gid1 = identifier.getGid1();
                    if (gid1 == null || !gid1.startsWith(carrierId.gid1_)) {
                        continue;
                    }
                    narrowing++;
                }
                if (narrowing > bestNarrowing) {
                    best = Pair.create(entry.canonicalName_, carrierId);
                    bestNarrowing = narrowing;
                }
            }
        }
        return best;
    }
}
