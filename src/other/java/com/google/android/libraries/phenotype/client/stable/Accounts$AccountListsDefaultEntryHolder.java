/*
 * Holds one static entry object, built once during class initialization from a string key type, a
 * message value type and the AccountList default instance.
 */
package com.google.android.libraries.phenotype.client.stable;

import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.protobuf.WireFormat$FieldType;

final class Accounts$AccountListsDefaultEntryHolder {
    static final GlobalLibraryVersionRegistrar defaultEntry$ar$class_merging;

    static {
        defaultEntry$ar$class_merging = new GlobalLibraryVersionRegistrar(WireFormat$FieldType.STRING, WireFormat$FieldType.MESSAGE, AccountList.DEFAULT_INSTANCE);
    }
}
