/*
 * Exercises VendorConfigProvider through a ContentResolver. Rows hold a client name, a sub id and
 * a config blob. Queries go through a client URI, a client-and-subid URI or the base URI with the
 * caller's selection, and configs joins the returned blobs with ';' in rowid order. Deletes with
 * and without a selection are checked, as are the refused update and the null type.
 */
package com.google.android.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VendorConfigProviderTest {
    private static final Uri CONFIG = VendorConfigContract.CONTENT_URI;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.google.android.carrier.vendorprovider";
        // Creating the provider with this authority registers it so the resolver routes CONFIG
        // URIs to it.
        Robolectric.buildContentProvider(VendorConfigProvider.class).create(info);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The provider keeps one database helper per process, so rows outlive a test.
        resolver.delete(CONFIG, null, null);
    }

    private long insert(String client, int subId, String config) {
        ContentValues values = new ContentValues();
        values.put("clientname", client);
        values.put("subid", subId);
        // The config is stored as a blob and read back with getBlob.
        values.put("config", config.getBytes());
        Uri uri = resolver.insert(CONFIG, values);
        // Replacing the path with "config" must give CONFIG, so the returned URI has the same
        // scheme and authority; its last segment is the row id read below.
        assertEquals(CONFIG, uri.buildUpon().path("config").build());
        return ContentUris.parseId(uri);
    }

    private String configs(Uri uri, String selection, String... selectionArgs) {
        StringBuilder found = new StringBuilder();
        // Ordering by rowid makes the joined result follow insertion order, for example "a;b;".
        try (Cursor cursor = resolver.query(uri, new String[]{"config"}, selection, selectionArgs, "rowid")) {
            while (cursor.moveToNext()) {
                found.append(new String(cursor.getBlob(0))).append(';');
            }
        }
        return found.toString();
    }

    @Test
    public void insertedConfigsAreFoundByClientAndBySubscription() {
        long first = insert("ims", 1, "a");
        // Row ids are consecutive across inserts.
        assertEquals(first + 1, insert("ims", 2, "b"));
        insert("rcs", 1, "c");

        // Client "ims" matches rows a and b but not c, which is client "rcs".
        assertEquals("a;b;", configs(Uri.withAppendedPath(CONFIG, "ims"), null));
        assertEquals("b;", configs(Uri.withAppendedPath(CONFIG, "ims/subid/2"), null));
        // A matched URI decides the rows; the caller's selection is not used.
        assertEquals("c;", configs(Uri.withAppendedPath(CONFIG, "rcs/subid/1"), "clientname=?", "ims"));
        // Any other URI takes the caller's selection.
        assertEquals("a;c;", configs(CONFIG, "subid=?", "1"));
    }

    @Test
    public void deleteRemovesTheSelectedRowsOrAllRows() {
        insert("ims", 1, "a");
        insert("rcs", 1, "c");
        insert("rcs", 2, "d");

        // Both "rcs" rows, c and d, are removed and counted.
        assertEquals(2, resolver.delete(CONFIG, "clientname=?", new String[]{"rcs"}));
        assertEquals("a;", configs(CONFIG, null));
        insert("rcs", 3, "e");
        // A null selection deletes every row, here a and e.
        assertEquals(2, resolver.delete(CONFIG, null, null));
        assertEquals("", configs(CONFIG, null));
    }

    @Test
    public void updateIsRefusedAndNoTypeIsGiven() {
        ContentValues values = new ContentValues();
        values.put("config", "x".getBytes());
        assertThrows(UnsupportedOperationException.class, () -> resolver.update(CONFIG, values, null, null));
        // getType returns null even for a URI the provider serves.
        assertNull(resolver.getType(Uri.withAppendedPath(CONFIG, "ims")));
    }
}
