/*
 * Rebuilds many different parcelable value types from an Android Parcel, with one creator instance
 * per result class, chosen by the integer tag given to the constructor. Both createFromParcel and
 * newArray switch on that same tag, so each tag maps to one class in each method, and the two
 * switches must stay aligned. Most tags read a header-delimited object: the code first obtains an
 * end position, then reads field headers in a loop and dispatches them by field id into locals
 * that start at defaults, skipping unknown ids, and passes the end to ensureAtEnd before calling
 * the result constructor. Tags 0, 1 and 12 skip this and hand the parcel, or one binder read from
 * it, straight to a constructor, while any tag outside 0 to 19 builds a DataHolder.
 */
package androidx.versionedparcelable;

import android.app.PendingIntent;
import android.content.Intent;
import android.database.CursorWindow;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ResultReceiver;

import androidx.core.app.NotificationCompat$BigPictureStyle$Api31Impl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.clearcut.BatchedLogEventParcelable;
import com.google.android.gms.clearcut.LogEventParcelable;
import com.google.android.gms.clearcut.internal.BatchedLogErrorParcelable;
import com.google.android.gms.clearcut.internal.DataCollectionIdentifierParcelable;
import com.google.android.gms.clearcut.internal.LogErrorParcelable;
import com.google.android.gms.clearcut.internal.LogVerifierResultParcelable;
import com.google.android.gms.clearcut.internal.PlayLoggerContext;
import com.google.android.gms.clearcut.sampler.SamplerConfigParcelable;
import com.google.android.gms.clearcut.sampler.SamplerDecisionParcelable;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.CloudMessagingMessengerCompat;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GoogleCertificatesLookupQuery;
import com.google.android.gms.common.GoogleCertificatesLookupResponse;
import com.google.android.gms.common.GoogleCertificatesQuery;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;

/**
 * Implements the raw Parcelable.Creator, so both methods are typed as Object and Object[]. The
 * real element type comes only from the switch on type.
 */
public final class ParcelImpl$1 implements Parcelable.Creator {
    /**
     * Tag that fixes which class this instance reads and allocates. It is final, so one instance
     * serves a single tag for its whole lifetime.
     */
    private final int type;

    /**
     * Any int is accepted without a range check. A value other than 0 to 19 sends both methods to
     * their DataHolder default.
     */
    public ParcelImpl$1(int type) {
        this.type = type;
    }

    /**
     * The format is chosen by the tag alone, and nothing in the parcel is inspected to pick the
     * class. Reading starts at the parcel's current data position, so the caller must position it
     * at the start of the object.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // These locals are used only by tag 2. They are declared before the switch and reassigned
        // at the start of that case, so no other branch reads them.
        String givenName;
        String serverAuthCode;
        String email;
        String idToken;
        String id;
        String obfuscatedIdentifier;
        Uri photoUrl;
        // The default label is written first, but Java still matches the explicit case labels
        // before falling back to it. Only tags outside 0 to 19 reach the DataHolder branch.
        switch (this.type) {
            default: {
                // The returned end position bounds the field loop below, and every field of this
                // object has to lie before it.
                int end = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                String[] columns = null;
                CursorWindow[] windows = null;
                Bundle metadata = null;
                // A field that is absent from the parcel keeps its default here: null columns,
                // windows and metadata, and zero status and version codes.
                int versionCode = 0;
                int statusCode = 0;
                // Each pass reads one header int, and the loop relies on the helper chosen for
                // that header to consume the field's payload, so the position moves forward toward
                // end.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only the id part of the header picks the branch. The whole header is then
                    // handed to the read helper.
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(header)) {
                        default: {
                            // An unrecognised id is skipped rather than rejected, so a parcel
                            // carrying extra fields still decodes into the known ones.
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, header);
                            break;
                        }
                        case 1: {
                            // The order of the column names matters, because each name's array
                            // index becomes its value in the lookup bundle built after the loop.
                            columns = NotificationCompat$BigPictureStyle$Api31Impl.createStringArray(parcel, header);
                            break;
                        }
                        case 2: {
                            // Each CursorWindow element is built through CursorWindow.CREATOR, and
                            // the cast is needed because the helper returns a general array.
                            windows = (CursorWindow[])NotificationCompat$BigPictureStyle$Api31Impl.createTypedArray(parcel, header, CursorWindow.CREATOR);
                            break;
                        }
                        case 3: {
                            statusCode = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, header);
                            break;
                        }
                        case 4: {
                            metadata = NotificationCompat$BigPictureStyle$Api31Impl.createBundle(parcel, header);
                            break;
                        }
                        // Id 1000 carries the version code. As in every case here, a repeated id
                        // simply overwrites the value read earlier.
                        case 1000: {
                            versionCode = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, header);
                        }
                    }
                }
                // This runs only after the loop stops, and it uses the same end value that bounded
                // the loop.
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, end);
                // The arguments are passed in constructor order, which differs from field id
                // order: the version code from id 1000 comes first, and status from id 3 comes
                // after the windows.
                DataHolder dataHolder = new DataHolder(versionCode, columns, windows, statusCode, metadata);
                // Builds a name-to-index map: columns {"a", "b"} give a→0 and b→1. If a name is
                // duplicated, the later index wins, because putInt replaces the earlier mapping.
                dataHolder.mColumnBundle = new Bundle();
                for (int column = 0; column < dataHolder.columns.length; ++column) {
                    dataHolder.mColumnBundle.putInt(dataHolder.columns[column], column);
                }
                // Remember where each cursor window starts within the whole row range
                dataHolder.mWindowRowOffsets = new int[dataHolder.windows.length];
                // Running count of rows already assigned to earlier windows. Each window's entry
                // is set from this value before the window's own rows are added.
                int rowOffset = 0;
                for (int window = 0; window < dataHolder.windows.length; ++window) {
                    dataHolder.mWindowRowOffsets[window] = rowOffset;
                    // Adds the window's row count minus any rows it shares with what was already
                    // counted. For example, window 0 starting at 0 with 10 rows moves the offset
                    // to 10. Window 1 starting at 10 with 5 rows then adds 5 - (10 - 10) = 5,
                    // giving 15. Had window 1 started at 8, it would add 5 - 2 = 3, giving 13.
                    rowOffset += dataHolder.windows[window].getNumRows() - (rowOffset - dataHolder.windows[window].getStartPosition());
                }
                // Returned with both derived tables filled in. Columns and windows come from the
                // fields read above.
                return dataHolder;
            }
            // Builds a Status from four fields: a code, a message, a PendingIntent and a nested
            // ConnectionResult. Both parcelables are read through their own CREATOR constants.
            case 19: {
                int end = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                // If field 1 is missing, the status code stays 0, and the other three values stay
                // null.
                int statusCode = 0;
                String statusMessage = null;
                PendingIntent pendingIntent = null;
                ConnectionResult connectionResult = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(header)) {
                        default: {
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, header);
                            break;
                        }
                        case 1: {
                            statusCode = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            statusMessage = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            // The nested PendingIntent payload sits inside this object's bounds
                            // and is read through PendingIntent.CREATOR.
                            pendingIntent = (PendingIntent)NotificationCompat$BigPictureStyle$Api31Impl.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        case 4: {
                            // Being the last case, this branch needs no break. Control leaves the
                            // switch and the loop tests the position again.
                            connectionResult = (ConnectionResult)NotificationCompat$BigPictureStyle$Api31Impl.createParcelable(parcel, header, ConnectionResult.CREATOR);
                        }
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, end);
                // The constructor arguments follow field ids 1 to 4 in order.
                return new Status(statusCode, statusMessage, pendingIntent, connectionResult);
            }
            // Builds a Scope from a version code (id 1) and a URI string (id 2). Both default to 0
            // or null when absent.
            case 18: {
                int end = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                int versionCode = 0;
                String scopeUri = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(header)) {
                        default: {
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, header);
                            break;
                        }
                        case 1: {
                            versionCode = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            scopeUri = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, header);
                        }
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, end);
                return new Scope(versionCode, scopeUri);
            }
            // Builds a GoogleCertificatesQuery from a package name, a certificate binder and two
            // booleans. The constructor arguments follow field ids 1 to 4.
            case 17: {
                int end = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                // Both booleans default to false, so a parcel without ids 3 and 4 yields false for
                // both.
                boolean allowTestKeys = false;
                boolean ignoreTestKeyOverride = false;
                String callingPackage = null;
                IBinder certificateBinder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(header)) {
                        default: {
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, header);
                            break;
                        }
                        case 1: {
                            callingPackage = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, header);
                            break;
                        }
                        case 2: {
                            // The binder is read through the helper with its header, not with
                            // parcel.readStrongBinder directly as tag 12 does.
                            certificateBinder = NotificationCompat$BigPictureStyle$Api31Impl.readIBinder(parcel, header);
                            break;
                        }
                        case 3: {
                            allowTestKeys = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, header);
                            break;
                        }
                        case 4: {
                            ignoreTestKeyOverride = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, header);
                        }
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, end);
                return new GoogleCertificatesQuery(callingPackage, certificateBinder, allowTestKeys, ignoreTestKeyOverride);
            }
            // Builds a GoogleCertificatesLookupResponse from a result flag, an error message, two
            // int status values and a long time value.
            case 16: {
                int end = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                boolean result = false;
                String errorMessage = null;
                int statusValue = 0;
                int firstPartyStatusValue = 0;
                // This value defaults to -1 rather than 0. If field 5 is absent, the response
                // receives -1 while the two status ints receive 0.
                long timeValue = -1L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(header)) {
                        default: {
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, header);
                            break;
                        }
                        case 1: {
                            result = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, header);
                            break;
                        }
                        case 2: {
                            errorMessage = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            statusValue = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, header);
                            break;
                        }
                        case 4: {
                            firstPartyStatusValue = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, header);
                            break;
                        }
                        case 5: {
                            timeValue = NotificationCompat$BigPictureStyle$Api31Impl.readLong(parcel, header);
                        }
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, end);
                return new GoogleCertificatesLookupResponse(result, errorMessage, statusValue, firstPartyStatusValue, timeValue);
            }
            // Builds a GoogleCertificatesLookupQuery from field ids 1 to 6 and 8. Id 7 has no
            // case, so it is skipped like any unknown id.
            case 15: {
                int end = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                boolean allowTestKeys = false;
                boolean ignoreTestKeyOverride = false;
                // The names flag5, flag6 and flag8 record only the field id each one is read from.
                // Each defaults to false.
                boolean flag5 = false;
                boolean flag6 = false;
                boolean flag8 = false;
                IBinder contextBinder = null;
                String callingPackage = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(header)) {
                        default: {
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, header);
                            break;
                        }
                        case 1: {
                            callingPackage = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, header);
                            break;
                        }
                        case 2: {
                            allowTestKeys = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, header);
                            break;
                        }
                        case 3: {
                            ignoreTestKeyOverride = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, header);
                            break;
                        }
                        case 4: {
                            contextBinder = NotificationCompat$BigPictureStyle$Api31Impl.readIBinder(parcel, header);
                            break;
                        }
                        case 5: {
                            flag5 = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, header);
                            break;
                        }
                        case 6: {
                            flag6 = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, header);
                            break;
                        }
                        case 8: {
                            flag8 = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, header);
                        }
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, end);
                // The arguments follow field id order: package, the two key booleans, the binder,
                // then the flags from ids 5, 6 and 8.
                return new GoogleCertificatesLookupQuery(callingPackage, allowTestKeys, ignoreTestKeyOverride, contextBinder, flag5, flag6, flag8);
            }
            // Builds a Feature from a name, an int version from id 2, a long version from id 3,
            // and an enabled flag.
            case 14: {
                int end = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                String name = null;
                int oldVersion = 0;
                // The long version defaults to -1 while the int version defaults to 0. A parcel
                // that omits id 3 therefore yields -1.
                long version = -1L;
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(header)) {
                        default: {
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, header);
                            break;
                        }
                        case 1: {
                            name = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, header);
                            break;
                        }
                        case 2: {
                            oldVersion = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, header);
                            break;
                        }
                        case 3: {
                            version = NotificationCompat$BigPictureStyle$Api31Impl.readLong(parcel, header);
                            break;
                        }
                        case 4: {
                            enabled = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, header);
                        }
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, end);
                return new Feature(name, oldVersion, version, enabled);
            }
            // Builds a ConnectionResult from a version code, a status code, a PendingIntent, a
            // message and an optional extra code.
            case 13: {
                int end = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                int versionCode = 0;
                int statusCode = 0;
                PendingIntent pendingIntent = null;
                String message = null;
                // This value is kept as an Integer rather than an int, so it stays null when field
                // 5 is absent instead of becoming 0.
                Integer extraCode = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(header)) {
                        default: {
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, header);
                            break;
                        }
                        case 1: {
                            versionCode = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            statusCode = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, header);
                            break;
                        }
                        case 3: {
                            pendingIntent = (PendingIntent)NotificationCompat$BigPictureStyle$Api31Impl.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        case 4: {
                            message = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, header);
                            break;
                        }
                        case 5: {
                            extraCode = NotificationCompat$BigPictureStyle$Api31Impl.readIntegerObject(parcel, header);
                        }
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, end);
                return new ConnectionResult(versionCode, statusCode, pendingIntent, message, extraCode);
            }
            // Tag 12 is not header-delimited. The whole payload is one strong binder read at the
            // current position, and no end position or ensureAtEnd check is involved.
            case 12: {
                IBinder binder = parcel.readStrongBinder();
                return new CloudMessagingMessengerCompat(binder);
            }
            // Builds a CloudMessage whose single field, id 1, is an Intent read through
            // Intent.CREATOR. The Intent stays null if the field is absent.
            case 11: {
                int end = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(header)) {
                        default: {
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, header);
                            break;
                        }
                        case 1: {
                            intent = (Intent)NotificationCompat$BigPictureStyle$Api31Impl.createParcelable(parcel, header, Intent.CREATOR);
                        }
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, end);
                return new CloudMessage(intent);
            }
            // Builds a SamplerDecisionParcelable from a boolean (id 1) and a long (id 2). They
            // default to false and 0.
            case 10: {
                int end = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                boolean sampled = false;
                long samplingValue = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(header)) {
                        default: {
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, header);
                            break;
                        }
                        case 1: {
                            sampled = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, header);
                            break;
                        }
                        case 2: {
                            samplingValue = NotificationCompat$BigPictureStyle$Api31Impl.readLong(parcel, header);
                        }
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, end);
                return new SamplerDecisionParcelable(sampled, samplingValue);
            }
            // Builds a SamplerConfigParcelable from a sampler type, a double rate, modulus and
            // residue ints, and a config name. These default to 0, 0.0, 0, 0 and null.
            case 9: {
                int end = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                int samplerType = 0;
                double samplingRate = 0.0;
                int modulus = 0;
                int residue = 0;
                String configName = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(header)) {
                        default: {
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, header);
                            break;
                        }
                        case 1: {
                            samplerType = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            samplingRate = NotificationCompat$BigPictureStyle$Api31Impl.readDouble(parcel, header);
                            break;
                        }
                        case 3: {
                            modulus = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, header);
                            break;
                        }
                        case 4: {
                            residue = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, header);
                            break;
                        }
                        case 5: {
                            configName = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, header);
                        }
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, end);
                return new SamplerConfigParcelable(samplerType, samplingRate, modulus, residue, configName);
            }
            // Builds a PlayLoggerContext from field ids 2 to 5 and 7 to 13. Ids 1 and 6 have no
            // case and are skipped.
            case 8: {
                int end = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                // This is the only default in the file that starts as true, so a parcel lacking id
                // 7 produces true here, while every other boolean defaults to false.
                boolean logAndroidId = true;
                String packageName = null;
                String uploadAccountName = null;
                String loggingId = null;
                // This value is kept as an Integer, so it remains null when id 11 is missing,
                // unlike the int fields, which fall back to 0.
                Integer appMobilespecId = null;
                int packageVersionCode = 0;
                int logSource = 0;
                boolean isAnonymous = false;
                int qosTier = 0;
                boolean scrubMccMnc = false;
                int piiLevelset = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(header)) {
                        default: {
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, header);
                            break;
                        }
                        case 2: {
                            packageName = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            packageVersionCode = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, header);
                            break;
                        }
                        case 4: {
                            logSource = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, header);
                            break;
                        }
                        case 5: {
                            uploadAccountName = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, header);
                            break;
                        }
                        case 7: {
                            logAndroidId = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, header);
                            break;
                        }
                        case 8: {
                            loggingId = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, header);
                            break;
                        }
                        case 9: {
                            isAnonymous = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, header);
                            break;
                        }
                        case 10: {
                            qosTier = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, header);
                            break;
                        }
                        case 11: {
                            appMobilespecId = NotificationCompat$BigPictureStyle$Api31Impl.readIntegerObject(parcel, header);
                            break;
                        }
                        case 12: {
                            scrubMccMnc = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, header);
                            break;
                        }
                        case 13: {
                            piiLevelset = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, header);
                        }
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, end);
                // The constructor arguments follow ascending field id order, from id 2 through id
                // 13.
                return new PlayLoggerContext(packageName, packageVersionCode, logSource, uploadAccountName, logAndroidId, loggingId, isAnonymous, qosTier, appMobilespecId, scrubMccMnc, piiLevelset);
            }
            // Builds a LogVerifierResultParcelable from one boolean at id 1. The boolean is false
            // when that field is absent.
            case 7: {
                int end = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                boolean verified = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(header)) {
                        default: {
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, header);
                            break;
                        }
                        case 1: {
                            verified = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, header);
                        }
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, end);
                return new LogVerifierResultParcelable(verified);
            }
            // Builds a LogErrorParcelable from a name string and two ints at ids 1 to 3. The same
            // class is the element type of the list read by tag 4.
            case 6: {
                int end = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                String logSourceName = null;
                int errorCode = 0;
                int errorCount = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(header)) {
                        default: {
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, header);
                            break;
                        }
                        case 1: {
                            logSourceName = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, header);
                            break;
                        }
                        case 2: {
                            errorCode = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, header);
                            break;
                        }
                        case 3: {
                            errorCount = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, header);
                        }
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, end);
                return new LogErrorParcelable(logSourceName, errorCode, errorCount);
            }
            // Builds a DataCollectionIdentifierParcelable from three ints at ids 1 to 3. Each is 0
            // when absent.
            case 5: {
                int end = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                int firstIdentifier = 0;
                int secondIdentifier = 0;
                int thirdIdentifier = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(header)) {
                        default: {
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, header);
                            break;
                        }
                        case 1: {
                            firstIdentifier = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            secondIdentifier = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, header);
                            break;
                        }
                        case 3: {
                            thirdIdentifier = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, header);
                        }
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, end);
                return new DataCollectionIdentifierParcelable(firstIdentifier, secondIdentifier, thirdIdentifier);
            }
            // Builds a BatchedLogErrorParcelable holding a list of LogErrorParcelable. Each
            // element is read through LogErrorParcelable.CREATOR.
            case 4: {
                int end = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                // The list stays null rather than empty when field 1 is missing.
                ArrayList<LogErrorParcelable> errors = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(header)) {
                        default: {
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, header);
                            break;
                        }
                        case 1: {
                            errors = NotificationCompat$BigPictureStyle$Api31Impl.createTypedList(parcel, header, LogErrorParcelable.CREATOR);
                        }
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, end);
                return new BatchedLogErrorParcelable(errors);
            }
            // Builds a BatchedLogEventParcelable from an event list (id 1) and a nested batched
            // error object (id 2). The two fields may arrive in either order.
            case 3: {
                int end = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                BatchedLogErrorParcelable batchedLogErrorParcelable = null;
                ArrayList<LogEventParcelable> events = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(header)) {
                        default: {
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, header);
                            break;
                        }
                        case 1: {
                            events = NotificationCompat$BigPictureStyle$Api31Impl.createTypedList(parcel, header, LogEventParcelable.CREATOR);
                            break;
                        }
                        case 2: {
                            // The nested object is read through BatchedLogErrorParcelable.CREATOR,
                            // and its payload must end within this object's bounds.
                            batchedLogErrorParcelable = (BatchedLogErrorParcelable)NotificationCompat$BigPictureStyle$Api31Impl.createParcelable(parcel, header, BatchedLogErrorParcelable.CREATOR);
                        }
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, end);
                return new BatchedLogEventParcelable(events, batchedLogErrorParcelable);
            }
            // Builds a GoogleSignInAccount from field ids 2 to 12. Id 1 has no case, so it is
            // skipped.
            case 2: {
                int end = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                long expirationTimeSecs = 0L;
                String displayName = null;
                // These assignments reset the locals declared before the switch, which gives them
                // definite values before the loop reads or overwrites them.
                id = null;
                idToken = null;
                email = null;
                photoUrl = null;
                serverAuthCode = null;
                givenName = null;
                ArrayList<Scope> grantedScopes = null;
                obfuscatedIdentifier = null;
                String familyName = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(header)) {
                        default: {
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, header);
                            break;
                        }
                        case 2: {
                            id = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            idToken = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, header);
                            break;
                        }
                        case 4: {
                            email = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, header);
                            break;
                        }
                        case 5: {
                            displayName = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, header);
                            break;
                        }
                        case 6: {
                            // The photo URI is read through Uri.CREATOR and stays null when id 6
                            // is absent.
                            photoUrl = (Uri)NotificationCompat$BigPictureStyle$Api31Impl.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        }
                        case 7: {
                            serverAuthCode = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, header);
                            break;
                        }
                        case 8: {
                            // The expiration time defaults to 0 when id 8 is absent.
                            expirationTimeSecs = NotificationCompat$BigPictureStyle$Api31Impl.readLong(parcel, header);
                            break;
                        }
                        case 9: {
                            obfuscatedIdentifier = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, header);
                            break;
                        }
                        case 10: {
                            // The granted scopes are read as a typed list through Scope.CREATOR.
                            // The list stays null, not empty, when id 10 is missing.
                            grantedScopes = NotificationCompat$BigPictureStyle$Api31Impl.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        }
                        case 11: {
                            givenName = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, header);
                            break;
                        }
                        case 12: {
                            familyName = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, header);
                        }
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, end);
                // The arguments follow ascending field id order from 2 to 12, with the expiration
                // time from id 8 placed between the auth code and the identifier.
                return new GoogleSignInAccount(id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
            }
            // Tag 1 hands the parcel straight to the ResultReceiver constructor, which does its
            // own reading. No header loop or end check runs here.
            case 1: {
                return new ResultReceiver(parcel);
            }
            // This empty label leaves the switch, so tag 0 is the one path that reaches the
            // ParcelImpl construction below.
            case 0: 
        }
        // Every other case returns inside the switch, so this line is reached only for tag 0. The
        // parcel is passed to the ParcelImpl constructor to read.
        return new ParcelImpl(parcel);
    }

    /**
     * Allocates an array of nulls whose element type matches what createFromParcel returns for the
     * same tag. A negative size throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            // Like the default in createFromParcel, this branch covers every tag outside 0 to 19,
            // so both methods agree on DataHolder.
            default: {
                DataHolder[] dataHolderArray = new DataHolder[size];
                return dataHolderArray;
            }
            // Tags 19 down to 13 mirror the header-delimited branches above, one array class for
            // each tag.
            case 19: {
                Status[] statusArray = new Status[size];
                return statusArray;
            }
            case 18: {
                Scope[] scopeArray = new Scope[size];
                return scopeArray;
            }
            case 17: {
                GoogleCertificatesQuery[] googleCertificatesQueryArray = new GoogleCertificatesQuery[size];
                return googleCertificatesQueryArray;
            }
            case 16: {
                GoogleCertificatesLookupResponse[] googleCertificatesLookupResponseArray = new GoogleCertificatesLookupResponse[size];
                return googleCertificatesLookupResponseArray;
            }
            case 15: {
                GoogleCertificatesLookupQuery[] googleCertificatesLookupQueryArray = new GoogleCertificatesLookupQuery[size];
                return googleCertificatesLookupQueryArray;
            }
            case 14: {
                Feature[] featureArray = new Feature[size];
                return featureArray;
            }
            case 13: {
                ConnectionResult[] connectionResultArray = new ConnectionResult[size];
                return connectionResultArray;
            }
            // Tag 12 allocates CloudMessagingMessengerCompat, matching the binder-only branch of
            // createFromParcel.
            case 12: {
                CloudMessagingMessengerCompat[] cloudMessagingMessengerCompatArray = new CloudMessagingMessengerCompat[size];
                return cloudMessagingMessengerCompatArray;
            }
            case 11: {
                CloudMessage[] cloudMessageArray = new CloudMessage[size];
                return cloudMessageArray;
            }
            case 10: {
                SamplerDecisionParcelable[] samplerDecisionParcelableArray = new SamplerDecisionParcelable[size];
                return samplerDecisionParcelableArray;
            }
            case 9: {
                SamplerConfigParcelable[] samplerConfigParcelableArray = new SamplerConfigParcelable[size];
                return samplerConfigParcelableArray;
            }
            // Tag 8 matches the PlayLoggerContext branch, including its field defaults. Only the
            // element type matters here.
            case 8: {
                PlayLoggerContext[] playLoggerContextArray = new PlayLoggerContext[size];
                return playLoggerContextArray;
            }
            case 7: {
                LogVerifierResultParcelable[] logVerifierResultParcelableArray = new LogVerifierResultParcelable[size];
                return logVerifierResultParcelableArray;
            }
            case 6: {
                LogErrorParcelable[] logErrorParcelableArray = new LogErrorParcelable[size];
                return logErrorParcelableArray;
            }
            case 5: {
                DataCollectionIdentifierParcelable[] dataCollectionIdentifierParcelableArray = new DataCollectionIdentifierParcelable[size];
                return dataCollectionIdentifierParcelableArray;
            }
            case 4: {
                BatchedLogErrorParcelable[] batchedLogErrorParcelableArray = new BatchedLogErrorParcelable[size];
                return batchedLogErrorParcelableArray;
            }
            case 3: {
                BatchedLogEventParcelable[] batchedLogEventParcelableArray = new BatchedLogEventParcelable[size];
                return batchedLogEventParcelableArray;
            }
            // Tag 2 must stay GoogleSignInAccount to match the object built from ids 2 to 12
            // above.
            case 2: {
                GoogleSignInAccount[] googleSignInAccountArray = new GoogleSignInAccount[size];
                return googleSignInAccountArray;
            }
            // Tag 1 pairs with the ResultReceiver branch that reads from the parcel in its
            // constructor.
            case 1: {
                ResultReceiver[] resultReceiverArray = new ResultReceiver[size];
                return resultReceiverArray;
            }
            // This empty label falls out of the switch, so tag 0 alone reaches the ParcelImpl
            // array below.
            case 0: 
        }
        // Reached only for tag 0, matching the ParcelImpl returned by createFromParcel for the
        // same tag.
        ParcelImpl[] parcelImplArray = new ParcelImpl[size];
        return parcelImplArray;
    }
}
