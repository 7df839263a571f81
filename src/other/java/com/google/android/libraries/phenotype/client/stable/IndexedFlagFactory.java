/*
 * Caches flag objects in a fixed-size atomic array, with one slot per index. Both lookups read the
 * slot first and return any stored flag as is. On an empty slot, they build a flag from the
 * delegate, try to store it, and return either the new flag or whatever the slot then holds. The
 * long variant builds its flag from two delegate fields, while the boolean variant asks the
 * delegate to create one.
 */
package com.google.android.libraries.phenotype.client.stable;

import androidx.lifecycle.Lifecycle$Event$Companion;

import com.google.android.gms.common.util.StrictModeUtils$VmPolicyBuilderCompatS;
import com.google.firebase.messaging.WithinAppServiceConnection$BindRequest;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class IndexedFlagFactory {
    private final WithinAppServiceConnection$BindRequest delegate;
    /**
     * The slot count is fixed at construction; an index outside 0 to slots-1 makes
     * AtomicReferenceArray.get throw IndexOutOfBoundsException.
     */
    private final AtomicReferenceArray flags;

    public IndexedFlagFactory(WithinAppServiceConnection$BindRequest delegate, int slots) {
        this.delegate = delegate;
        this.flags = new AtomicReferenceArray(slots);
    }

    /**
     * The name and default matter only when the slot is empty; a later call with the same index
     * but a different name or default gets the flag already stored.
     */
    public final FilePhenotypeFlag getFlagRestricted(int index, String name, long defaultValue) {
        AtomicReferenceArray atomicReferenceArray = this.flags;
        FilePhenotypeFlag filePhenotypeFlag = (FilePhenotypeFlag) atomicReferenceArray.get(index);
        if (filePhenotypeFlag == null) {
            WithinAppServiceConnection$BindRequest withinAppServiceConnection$BindRequest = this.delegate;
            Object obj = withinAppServiceConnection$BindRequest.WithinAppServiceConnection$BindRequest$ar$intent;
            // A delegate field of the wrong type fails here with ClassCastException.
            DeviceFlag$DeviceLongFlag deviceFlag$DeviceLongFlag = new DeviceFlag$DeviceLongFlag((String) obj, name, (FlagStoreFunctionBuilder$MemoizedDeviceFlagStoreFunction) withinAppServiceConnection$BindRequest.WithinAppServiceConnection$BindRequest$ar$taskCompletionSource, defaultValue);
            // If another thread stored a flag in this slot first, use that one.
            if (Lifecycle$Event$Companion.m$ar$ds(atomicReferenceArray, index, deviceFlag$DeviceLongFlag)) {
                return deviceFlag$DeviceLongFlag;
            }
            // The freshly built flag is discarded on this path.
            FilePhenotypeFlag filePhenotypeFlag2 = (FilePhenotypeFlag) atomicReferenceArray.get(index);
            StrictModeUtils$VmPolicyBuilderCompatS.checkNotNull$ar$ds$ca384cd1_1(filePhenotypeFlag2);
            return filePhenotypeFlag2;
        }
        return filePhenotypeFlag;
    }

    /**
     * Both variants share one array, so long and boolean lookups on the same index return
     * whichever flag was stored first.
     */
    public final FilePhenotypeFlag getFlagRestricted(int index, String name, boolean defaultValue) {
        AtomicReferenceArray atomicReferenceArray = this.flags;
        FilePhenotypeFlag filePhenotypeFlag = (FilePhenotypeFlag) atomicReferenceArray.get(index);
        if (filePhenotypeFlag == null) {
            FilePhenotypeFlag createFlagRestricted = this.delegate.createFlagRestricted(name, defaultValue);
            if (!Lifecycle$Event$Companion.m$ar$ds(atomicReferenceArray, index, createFlagRestricted)) {
                FilePhenotypeFlag filePhenotypeFlag2 = (FilePhenotypeFlag) atomicReferenceArray.get(index);
                StrictModeUtils$VmPolicyBuilderCompatS.checkNotNull$ar$ds$ca384cd1_1(filePhenotypeFlag2);
                return filePhenotypeFlag2;
            }
            return createFlagRestricted;
        }
        return filePhenotypeFlag;
    }
}
