/*
 * Exposes one SQLite table, VendorConfig, through a content provider: insert adds rows, delete
 * removes rows matching a raw selection, and query either uses the caller's selection or builds
 * its own for config/<client> and config/<client>/subid/<n> URIs. All three go through one
 * process-wide DatabaseHelper, whose cached writable handle is opened on the first write and then
 * reused. Update is refused and getType reports no MIME type.
 */
package com.google.android.carrier;

import static com.google.common.base.Preconditions.checkNotNull;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.common.flogger.GoogleLogger;

import java.util.List;

/**
 * VendorConfigProvider stores vendor configs.
 * It's backed by a sqlite database.
 */
public class VendorConfigProvider extends ContentProvider {

  public static final GoogleLogger logger = GoogleLogger.forEnclosingClass();
  private static UriMatcher uriMatcher;

  /**
   * Builds the matcher once, under the class lock. Code 1 matches config/<client> and code 2
   * matches config/<client>/subid/<number>, and query's switch relies on exactly these two codes.
   */
  private static synchronized UriMatcher getUriMatcher() {
    if (uriMatcher == null) {
      uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
      uriMatcher.addURI("com.google.android.carrier.vendorprovider", "config/*", 1);
      uriMatcher.addURI("com.google.android.carrier.vendorprovider", "config/*/subid/#", 2);
    }
    return uriMatcher;
  }

  /**
   * Delete rows from the provider based on the selection.
   */
  @Override
  public final int delete(Uri uri, String selection, String[] selectionArgs) {
    Context context = getContext();
    checkNotNull(context);
    int rowsDeleted = 0;
    // The URI is not consulted; the selection alone decides which rows go, and a null selection
    // deletes every row, as SQLiteDatabase.delete does.
    VendorConfigProvider.DatabaseHelper dbHelper = VendorConfigProvider.DatabaseHelper.getInstance(
        context);
    try {
      // The writable handle is opened lazily and kept on the shared helper, so later inserts and
      // deletes reuse it instead of reopening.
      if (dbHelper.writableDB == null) {
        dbHelper.writableDB = dbHelper.getWritableDatabase();
      }
      rowsDeleted = dbHelper.writableDB.delete("VendorConfig", selection, selectionArgs);
    } catch (Exception e) {
      // Any failure is logged and reported as 0 rows deleted; nothing is thrown back to the
      // caller.
      logger.atConfig().withCause(e).log("DELETE EXCEPTION");
    }
    logger.atConfig().log("Deleted %d rows from Vendor config table", rowsDeleted);
    return rowsDeleted;
  }

  @Override
  public final String getType(Uri uri) {
    return null;
  }

  /**
   * Insert values into the provider.
   */
  @Override
  public final Uri insert(Uri uri, ContentValues values) {
    logger.atConfig().log("insert into VendorConfig table");
    long id = 0;
    Context context = getContext();
    checkNotNull(context);
    VendorConfigProvider.DatabaseHelper dbHelper = VendorConfigProvider.DatabaseHelper.getInstance(
        context);
    try {
      if (dbHelper.writableDB == null) {
        dbHelper.writableDB = dbHelper.getWritableDatabase();
      }
      id = dbHelper.writableDB.insert("VendorConfig", null, values);
    } catch (Exception e) {
      logger.atConfig().withCause(e).log("INSERT EXCEPTION");
      return null;
    }
    // The row id is appended to the contract URI, not to the incoming uri; a failed insert, which
    // gives -1, returns null.
    return id == -1 ? null : ContentUris.withAppendedId(VendorConfigContract.CONTENT_URI, id);
  }

  @Override
  public final boolean onCreate() {
    // No database work happens here; the helper and its file are created on the first insert,
    // delete or query.
    return true;
  }

  /**
   * Retrieves values based on the selection and return them in the cursor.
   */
  @Override
  public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    logger.atConfig().log("query database");
    String[] selectArgs = null;
    String whereClause = selection;
    // Example: .../config/foo/subid/3 has path segments [config, foo, subid, 3], so code 2 yields
    // args {foo, 3}, while .../config/foo yields {foo}. Unmatched URIs leave selectArgs null and
    // keep the caller's selection.
    switch (getUriMatcher().match(uri)) {
      case 1:
        selectArgs = new String[]{uri.getPathSegments().get(1)};
        break;
      case 2:
        final List<String> parts = uri.getPathSegments();
        selectArgs = new String[]{parts.get(1), parts.get(3)};
        break;

    }

    // When the URI matched, its arguments replace both the caller's selection and selectionArgs,
    // and the number of arguments picks the clause.
    if (selectArgs != null) {
      whereClause =
          selectArgs.length == 1 ? "clientname=?"
              : "clientname=? AND subid=?";
      selectionArgs = selectArgs;
    }

    Context context = getContext();
    checkNotNull(context);
    // Reads use getReadableDatabase rather than the cached writable handle; the cursor is returned
    // open, so the caller must close it.
    SQLiteDatabase db = VendorConfigProvider.DatabaseHelper.getInstance(context)
        .getReadableDatabase();
    return db.query("VendorConfig", projection, whereClause, selectionArgs, null,
        null, sortOrder);
  }

  @Override
  public final int update(Uri uri, ContentValues values, String selection,
      String[] selectionArgs) {
    throw new UnsupportedOperationException("Update not supported");
  }

  /**
   * DatabaseHelper class for VendorConfig Provider.
   */
  private static class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "VendorConfig";
    private static final int DATABASE_VERSION = 1;
    /**
     * Writable handle shared by insert and delete; it stays null until the first write.
     */
    private SQLiteDatabase writableDB;

    private static DatabaseHelper instance;

    DatabaseHelper(@Nullable Context context) {
      super(context, DATABASE_NAME, null, DATABASE_VERSION);
      writableDB = null;
    }

    /**
     * One helper per process: the context from the first call is the one kept, and later contexts
     * are ignored.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
      checkNotNull(context);
      if (instance == null) {
        instance = new DatabaseHelper(context);
      }
      return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      db.execSQL(VendorConfigContract.CREATE_VENDOR_CONFIG_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Raising DATABASE_VERSION drops the table and every stored row, then recreates the table
      // empty.
      db.execSQL("DROP TABLE IF EXISTS " + "VendorConfig");
      onCreate(db);
    }
  }
}
