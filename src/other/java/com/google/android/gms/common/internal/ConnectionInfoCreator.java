/*
 * Serves as a single Parcelable.Creator for twenty parcel types, picking one by an int fixed at
 * construction: the values 0 through 19 each map to one type, and every other value maps to
 * SignInResponse. createFromParcel reads one header-bounded object. It takes the end position from
 * validateObjectHeader, then loops while the parcel position is below that end: it reads an int
 * header, takes the field id from it, and stores the matching value. It then calls ensureAtEnd and
 * passes the collected values to the chosen type's constructor. newArray switches on the same
 * selector, so arrays and single objects always agree on type. writeToParcel is the write side for
 * GetServiceRequest only, and its field ids must stay in step with the reader's GetServiceRequest
 * branch.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.app.NotificationCompat$BigPictureStyle$Api31Impl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.phenotype.Configuration;
import com.google.android.gms.phenotype.Configurations;
import com.google.android.gms.phenotype.DogfoodsToken;
import com.google.android.gms.phenotype.ExperimentTokens;
import com.google.android.gms.phenotype.Flag;
import com.google.android.gms.phenotype.FlagOverride;
import com.google.android.gms.phenotype.FlagOverrides;
import com.google.android.gms.phenotype.GenericDimension;
import com.google.android.gms.signin.internal.AuthAccountResult;
import com.google.android.gms.signin.internal.RecordConsentByConsentResultResponse;
import com.google.android.gms.signin.internal.SignInRequest;
import com.google.android.gms.signin.internal.SignInResponse;

import java.util.ArrayList;

public final class ConnectionInfoCreator implements Parcelable.Creator {


    /**
     * Selects the type this creator builds and the element type of the arrays it allocates. It is
     * final and is the only state, so one instance always produces one type, and it can be shared
     * freely between the two Creator methods.
     */
    private final int switchingField;

    /**
     * The selector is stored without a range check. For example, new ConnectionInfoCreator(3)
     * reads GetServiceRequest objects, while 20, 42 or -1 all fall to the default branches and
     * read SignInResponse.
     */
    public ConnectionInfoCreator(int i) {
        switchingField = i;
    }

    /**
     * Returns true only for zero. For example, 0 gives true, and both 1 and -1 give false.
     */
    public static boolean isDefault(int i) {
        return i == 0;
    }

    /**
     * Returns true only for a null reference. An empty string, an empty array or an empty
     * collection is a real object, so each gives false.
     */
    public static boolean isDefault(Object obj) {
        return obj == null;
    }

    /**
     * Writes a GetServiceRequest as one object: it opens a header, writes every field under a
     * fixed id, and closes the header with the position returned by beginObjectHeader. Every field
     * write must sit between those two calls. Each id written here is the id that the reader's
     * selector-3 branch dispatches on, so renumbering one side alone would send values into the
     * wrong constructor arguments or into skipUnknownField.
     */
    static void writeToParcel(GetServiceRequest service, Parcel dest, int flags) {
        // Keep the returned position in this local until the end, because finishVariableData needs
        // the same value to close this object.
        int beginObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.beginObjectHeader(dest);
        NotificationCompat$BigPictureStyle$Api31Impl.writeInt(dest, 1, service.version);
        NotificationCompat$BigPictureStyle$Api31Impl.writeInt(dest, 2, service.serviceId);
        NotificationCompat$BigPictureStyle$Api31Impl.writeInt(dest, 3, service.clientLibraryVersion);
        // The calling package is written as a string under id 4. The reader stores it in
        // callingPackage and leaves null there when the id is absent.
        NotificationCompat$BigPictureStyle$Api31Impl.writeString$ar$ds(dest, 4, service.callingPackage);
        NotificationCompat$BigPictureStyle$Api31Impl.writeIBinder$ar$ds(dest, 5, service.accountAccessorBinder);
        // The caller's flags are passed through to each typed array and nested parcelable, so the
        // elements are written under the same flags as the outer request.
        NotificationCompat$BigPictureStyle$Api31Impl.writeTypedArray$ar$ds(dest, 6, service.scopes, flags);
        NotificationCompat$BigPictureStyle$Api31Impl.writeBundle$ar$ds(dest, 7, service.extraArgs);
        NotificationCompat$BigPictureStyle$Api31Impl.writeParcelable$ar$ds(dest, 8, service.clientRequestedAccount, flags);
        // Id 9 is never written, so the ids jump from 8 to 10. The reader has no case 9 either, so
        // an id 9 from any writer would go to skipUnknownField.
        NotificationCompat$BigPictureStyle$Api31Impl.writeTypedArray$ar$ds(dest, 10, service.clientRequiredFeatures, flags);
        NotificationCompat$BigPictureStyle$Api31Impl.writeTypedArray$ar$ds(dest, 11, service.clientApiFeatures, flags);
        // Booleans get their own ids, 12 and 14. If either is absent from a parcel, the reader
        // leaves the local at false.
        NotificationCompat$BigPictureStyle$Api31Impl.writeBoolean(dest, 12, service.requestingConnectionInfo);
        NotificationCompat$BigPictureStyle$Api31Impl.writeInt(dest, 13, service.binderPropagationProtocol);
        NotificationCompat$BigPictureStyle$Api31Impl.writeBoolean(dest, 14, service.requestingTelemetryConfiguration);
        NotificationCompat$BigPictureStyle$Api31Impl.writeString$ar$ds(dest, 15, service.attributionTag);
        // This must be the last call. Any field written after it would fall outside the header
        // that beginObjectHeader opened.
        NotificationCompat$BigPictureStyle$Api31Impl.finishVariableData(dest, beginObjectHeader);
    }

    // Local names ending in a number refer to the parcel field id they are read from.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every branch follows the same pattern. Fields may arrive in any order, and a repeated id
        // overwrites the earlier value, so the last one wins. An absent id leaves the local at its
        // initial value. An id the branch does not list goes to skipUnknownField, so the parcel
        // still loads. The loop condition uses the end position from validateObjectHeader, so a
        // read never starts past the object, and ensureAtEnd then checks the final position
        // against that same end.
        switch (switchingField) {
            case 0: {
                // Builds a ConnectionInfo from four ids: 1 is a Bundle, 2 is a Feature array, 3 is
                // an int, and 4 is a nested telemetry configuration. If a parcel holds only id 3
                // with value 5, the result gets a null bundle, null features, 5 and a null
                // configuration.
                int validateObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                Bundle bundle = null;
                Feature[] features = null;
                int field3 = 0;
                ConnectionTelemetryConfiguration telemetryConfiguration = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(readInt);
                    if (fieldId == 1) {
                        bundle = NotificationCompat$BigPictureStyle$Api31Impl.createBundle(parcel, readInt);
                    } else if (fieldId == 2) {
                        // The cast to Feature[] relies on createTypedArray building the array with
                        // Feature.CREATOR, whose newArray supplies the element type.
                        features = (Feature[]) NotificationCompat$BigPictureStyle$Api31Impl.createTypedArray(parcel, readInt, Feature.CREATOR);
                    } else if (fieldId == 3) {
                        field3 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                    } else if (fieldId != 4) {
                        NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, readInt);
                    } else {
                        // The nested configuration is read with that class's own CREATOR, inside
                        // this object's bounds, before the loop goes on to the outer object's next
                        // header.
                        telemetryConfiguration = (ConnectionTelemetryConfiguration) NotificationCompat$BigPictureStyle$Api31Impl.createParcelable(parcel, readInt, ConnectionTelemetryConfiguration.CREATOR);
                    }
                }
                // The check runs only after the loop has stopped at or past the end position. A
                // field that ran beyond that end is therefore caught here and not in the loop.
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new ConnectionInfo(bundle, features, field3, telemetryConfiguration);
            }
            // Builds a ClientNotificationEvent from five ids: 1 and 4 are ints, 2 is a string, 3
            // is a long, and 5 is a boolean. Every one is optional. For example, a parcel with
            // only id 3 equal to 1000 yields 0, null, 1000, 0 and false.
            case 1: {
                // The long is declared before the header read. This is harmless because
                // validateObjectHeader does not use it, and the loop sets it only when id 3
                // appears.
                long field3 = 0;
                int validateObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                int field1 = 0;
                int field4 = 0;
                String field2 = null;
                boolean field5 = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(readInt);
                    if (fieldId == 1) {
                        field1 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                    } else if (fieldId == 2) {
                        field2 = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, readInt);
                    } else if (fieldId == 3) {
                        field3 = NotificationCompat$BigPictureStyle$Api31Impl.readLong(parcel, readInt);
                    } else if (fieldId == 4) {
                        field4 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                    } else if (fieldId != 5) {
                        NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, readInt);
                    } else {
                        field5 = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, readInt);
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, validateObjectHeader);
                // The constructor arguments follow id order, 1 to 5, and do not follow the order
                // the locals were declared in.
                return new ClientNotificationEvent(field1, field2, field3, field4, field5);
            }
            // Builds a ConnectionTelemetryConfiguration. Id 1 is a nested
            // RootTelemetryConfiguration, 2 and 3 are booleans, 4 and 6 are int arrays, and 5 is
            // an int. An absent array stays null, not empty, so code that uses the result must
            // allow a null array.
            case 2: {
                int validateObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                RootTelemetryConfiguration rootConfiguration = null;
                boolean field2 = false;
                boolean field3 = false;
                int[] field4 = null;
                int field5 = 0;
                int[] field6 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(readInt)) {
                        case 1:
                            // The nested root configuration goes through
                            // RootTelemetryConfiguration.CREATOR, which reads its own header and
                            // bounds separately from this object.
                            rootConfiguration = (RootTelemetryConfiguration) NotificationCompat$BigPictureStyle$Api31Impl.createParcelable(parcel, readInt, RootTelemetryConfiguration.CREATOR);
                            break;
                        case 2:
                            field2 = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, readInt);
                            break;
                        case 3:
                            field3 = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, readInt);
                            break;
                        case 4:
                            field4 = NotificationCompat$BigPictureStyle$Api31Impl.createIntArray(parcel, readInt);
                            break;
                        case 5:
                            field5 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                            break;
                        case 6:
                            field6 = NotificationCompat$BigPictureStyle$Api31Impl.createIntArray(parcel, readInt);
                            break;
                        // Unknown ids, including 0 and any id above 6, land here. The loop then
                        // continues from the next header.
                        default:
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, validateObjectHeader);
                // The arguments are passed in id order 1 to 6, which matches the declaration order
                // of the locals here.
                return new ConnectionTelemetryConfiguration(rootConfiguration, field2, field3, field4, field5, field6);
            }
            // Builds a GetServiceRequest as the mirror of writeToParcel. Unlike the other
            // branches, several defaults are non-null: scopes starts as EMPTY_SCOPES, both feature
            // arrays start as EMPTY_FEATURES, and extraArgs starts as a fresh empty Bundle. For
            // example, a parcel holding only ids 1 and 2 yields those two ints, null package,
            // binder and account, and the empty defaults elsewhere.
            case 3: {
                int validateObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                Feature[] clientRequiredFeatures = GetServiceRequest.EMPTY_FEATURES;
                // Both feature locals start as the same EMPTY_FEATURES reference. If neither id 10
                // nor id 11 is present, the request receives that one shared array twice.
                Feature[] clientApiFeatures = clientRequiredFeatures;
                Account clientRequestedAccount = null;
                String attributionTag = null;
                boolean requestingConnectionInfo = false;
                boolean requestingTelemetryConfiguration = false;
                // A new Bundle is made on every call, so two requests read without id 7 never
                // share one Bundle. When id 7 is present, this Bundle is replaced.
                Bundle extraArgs = new Bundle();
                Scope[] scopes = GetServiceRequest.EMPTY_SCOPES;
                IBinder accountAccessorBinder = null;
                String callingPackage = null;
                int version = 0;
                int serviceId = 0;
                int clientLibraryVersion = 0;
                int binderPropagationProtocol = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(readInt)) {
                        case 1:
                            version = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                            break;
                        case 2:
                            serviceId = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                            break;
                        case 3:
                            clientLibraryVersion = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                            break;
                        case 4:
                            callingPackage = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, readInt);
                            break;
                        case 5:
                            // The binder is read raw with readIBinder and is not wrapped in any
                            // interface here.
                            accountAccessorBinder = NotificationCompat$BigPictureStyle$Api31Impl.readIBinder(parcel, readInt);
                            break;
                        case 6:
                            scopes = (Scope[]) NotificationCompat$BigPictureStyle$Api31Impl.createTypedArray(parcel, readInt, Scope.CREATOR);
                            break;
                        case 7:
                            extraArgs = NotificationCompat$BigPictureStyle$Api31Impl.createBundle(parcel, readInt);
                            break;
                        case 8:
                            // The account is a standard platform Account, read with
                            // Account.CREATOR.
                            clientRequestedAccount = (Account) NotificationCompat$BigPictureStyle$Api31Impl.createParcelable(parcel, readInt, Account.CREATOR);
                            break;
                        case 10:
                            clientRequiredFeatures = (Feature[]) NotificationCompat$BigPictureStyle$Api31Impl.createTypedArray(parcel, readInt, Feature.CREATOR);
                            break;
                        case 11:
                            clientApiFeatures = (Feature[]) NotificationCompat$BigPictureStyle$Api31Impl.createTypedArray(parcel, readInt, Feature.CREATOR);
                            break;
                        case 12:
                            requestingConnectionInfo = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, readInt);
                            break;
                        case 13:
                            binderPropagationProtocol = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                            break;
                        case 14:
                            requestingTelemetryConfiguration = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, readInt);
                            break;
                        case 15:
                            attributionTag = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, readInt);
                            break;
                        // There is no case 9, to match the writer, which never writes id 9. An id
                        // 9 and any id above 15 both go to skipUnknownField.
                        default:
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, validateObjectHeader);
                // The constructor takes the values in the writer's id order, 1 to 8 and then 10 to
                // 15. If the writer and this call ever differ in order, fields would swap without
                // any error at run time.
                return new GetServiceRequest(version, serviceId, clientLibraryVersion, callingPackage, accountAccessorBinder, scopes, extraArgs, clientRequestedAccount, clientRequiredFeatures, clientApiFeatures, requestingConnectionInfo, binderPropagationProtocol, requestingTelemetryConfiguration, attributionTag);
            }
            // Builds a MethodInvocation from ids 1 to 9. Ids 1, 2, 3, 8 and 9 are ints, 4 and 5
            // are longs, and 6 and 7 are strings.
            case 4: {
                int validateObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                // The id 9 local defaults to -1, while every other int here defaults to 0. A
                // parcel without id 9 therefore yields -1 for that argument, and a parcel with id
                // 9 equal to 0 yields 0, so the two cases stay distinguishable.
                int field9 = -1;
                String field6 = null;
                int field3 = 0;
                int field1 = 0;
                long field4 = 0;
                long field5 = 0;
                String field7 = null;
                int field2 = 0;
                int field8 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(readInt)) {
                        case 1:
                            field1 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                            break;
                        case 2:
                            field2 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                            break;
                        case 3:
                            field3 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                            break;
                        case 4:
                            // Ids 4 and 5 are read as longs. If a writer stored an int under
                            // either id, these reads would not match its layout.
                            field4 = NotificationCompat$BigPictureStyle$Api31Impl.readLong(parcel, readInt);
                            break;
                        case 5:
                            field5 = NotificationCompat$BigPictureStyle$Api31Impl.readLong(parcel, readInt);
                            break;
                        case 6:
                            field6 = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, readInt);
                            break;
                        case 7:
                            field7 = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, readInt);
                            break;
                        case 8:
                            field8 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                            break;
                        case 9:
                            field9 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                            break;
                        default:
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, validateObjectHeader);
                // The arguments are passed in id order 1 to 9, regardless of the scrambled order
                // the locals were declared in.
                return new MethodInvocation(field1, field2, field3, field4, field5, field6, field7, field8, field9);
            }
            // Builds a ResolveAccountRequest. Id 1 is an int, 2 is a platform Account, 3 is an
            // int, and 4 is a nested GoogleSignInAccount. Both account objects stay null when
            // their id is missing.
            case 5: {
                int validateObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                int field1 = 0;
                Account account = null;
                int field3 = 0;
                GoogleSignInAccount googleSignInAccount = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(readInt);
                    if (fieldId == 1) {
                        field1 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                    } else if (fieldId == 2) {
                        account = (Account) NotificationCompat$BigPictureStyle$Api31Impl.createParcelable(parcel, readInt, Account.CREATOR);
                    } else if (fieldId == 3) {
                        field3 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                    } else if (fieldId != 4) {
                        NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, readInt);
                    } else {
                        // The sign-in account is reached only through the final else, after ids 1,
                        // 2 and 3 have been ruled out and any id other than 4 has been skipped.
                        googleSignInAccount = (GoogleSignInAccount) NotificationCompat$BigPictureStyle$Api31Impl.createParcelable(parcel, readInt, GoogleSignInAccount.CREATOR);
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, validateObjectHeader);
                // The same type is also read nested inside SignInRequest, in the selector-19
                // branch, through ResolveAccountRequest.CREATOR.
                return new ResolveAccountRequest(field1, account, field3, googleSignInAccount);
            }
            // Builds a ResolveAccountResponse. Id 1 is an int, 2 is a raw binder, 3 is a nested
            // ConnectionResult, and 4 and 5 are booleans.
            case 6: {
                int validateObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                int field1 = 0;
                // The locals for ids 5 and 4 are declared in reverse order. The constructor still
                // receives them in id order, as 4 and then 5.
                boolean field5 = false;
                boolean field4 = false;
                IBinder binder = null;
                ConnectionResult connectionResult = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(readInt);
                    if (fieldId == 1) {
                        field1 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                    } else if (fieldId == 2) {
                        binder = NotificationCompat$BigPictureStyle$Api31Impl.readIBinder(parcel, readInt);
                    } else if (fieldId == 3) {
                        // The nested ConnectionResult is read with its own CREATOR. It stays null
                        // if id 3 never appears.
                        connectionResult = (ConnectionResult) NotificationCompat$BigPictureStyle$Api31Impl.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
                    } else if (fieldId == 4) {
                        field4 = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, readInt);
                    } else if (fieldId != 5) {
                        NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, readInt);
                    } else {
                        field5 = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, readInt);
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, validateObjectHeader);
                // This type is also read nested inside SignInResponse, in the default branch,
                // through ResolveAccountResponse.CREATOR.
                return new ResolveAccountResponse(field1, binder, connectionResult, field4, field5);
            }
            // Builds a RootTelemetryConfiguration. Id 1 is an int, 2 and 3 are booleans, and 4 and
            // 5 are ints. For example, a parcel with ids 1 and 5 only, equal to 7 and 9, yields 7,
            // false, false, 0 and 9.
            case 7: {
                int validateObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                int field1 = 0;
                int field4 = 0;
                boolean field3 = false;
                boolean field2 = false;
                int field5 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(readInt);
                    if (fieldId == 1) {
                        field1 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                    } else if (fieldId == 2) {
                        field2 = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, readInt);
                    } else if (fieldId == 3) {
                        field3 = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, readInt);
                    } else if (fieldId == 4) {
                        field4 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                    } else if (fieldId != 5) {
                        NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, readInt);
                    } else {
                        field5 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, validateObjectHeader);
                // The booleans are declared in reverse order but passed in id order, 2 and then 3.
                return new RootTelemetryConfiguration(field1, field2, field3, field4, field5);
            }
            // Builds TelemetryData from an int under id 1 and a typed list of MethodInvocation
            // under id 2.
            case 8: {
                int validateObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                int field1 = 0;
                // If id 2 is absent, the list stays null. Callers get null, not an empty list, and
                // must handle that.
                ArrayList invocations = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(readInt);
                    if (fieldId == 1) {
                        field1 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                    } else if (fieldId != 2) {
                        NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, readInt);
                    } else {
                        // Each list element is read with MethodInvocation.CREATOR, which is the
                        // selector-4 branch of this same class.
                        invocations = NotificationCompat$BigPictureStyle$Api31Impl.createTypedList(parcel, readInt, MethodInvocation.CREATOR);
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new TelemetryData(field1, invocations);
            }
            // Builds a Configuration. Id 2 is an int, 3 is a Flag array, and 4 is a string array.
            // Id 1 is not handled, so a value under id 1 is skipped.
            case 9: {
                int validateObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                int field2 = 0;
                String[] strings = null;
                Flag[] flags = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(readInt);
                    if (fieldId == 2) {
                        field2 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                    } else if (fieldId == 3) {
                        flags = (Flag[]) NotificationCompat$BigPictureStyle$Api31Impl.createTypedArray(parcel, readInt, Flag.CREATOR);
                    } else if (fieldId != 4) {
                        NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, readInt);
                    } else {
                        strings = NotificationCompat$BigPictureStyle$Api31Impl.createStringArray(parcel, readInt);
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, validateObjectHeader);
                // The constructor takes the int, then the Flag array from id 3, then the strings
                // from id 4. This differs from the declaration order of the locals, so keep the
                // call in this order.
                return new Configuration(field2, flags, strings);
            }
            // Builds Configurations from ids 2 to 7: two strings, a Configuration array, a
            // boolean, a byte array and a long. Id 1 and any id above 7 are skipped.
            case 10: {
                long field7 = 0;
                int validateObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                boolean field5 = false;
                String field2 = null;
                byte[] field6 = null;
                String field3 = null;
                Configuration[] configurations = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(readInt)) {
                        case 2:
                            field2 = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, readInt);
                            break;
                        case 3:
                            field3 = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, readInt);
                            break;
                        case 4:
                            // Each array element is read with Configuration.CREATOR, which is the
                            // selector-9 branch of this same class.
                            configurations = (Configuration[]) NotificationCompat$BigPictureStyle$Api31Impl.createTypedArray(parcel, readInt, Configuration.CREATOR);
                            break;
                        case 5:
                            field5 = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, readInt);
                            break;
                        case 6:
                            // The byte array is kept as read. It stays null when id 6 is absent.
                            field6 = NotificationCompat$BigPictureStyle$Api31Impl.createByteArray(parcel, readInt);
                            break;
                        case 7:
                            field7 = NotificationCompat$BigPictureStyle$Api31Impl.readLong(parcel, readInt);
                            break;
                        default:
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new Configurations(field2, field3, configurations, field5, field6, field7);
            }
            // Builds a DogfoodsToken from a single byte array under id 2. Every other id is
            // skipped, and a parcel without id 2 yields a token built from null.
            case 11: {
                int validateObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                byte[] token = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(readInt) != 2) {
                        NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, readInt);
                    } else {
                        // If id 2 appears twice, the second array replaces the first.
                        token = NotificationCompat$BigPictureStyle$Api31Impl.createByteArray(parcel, readInt);
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new DogfoodsToken(token);
            }
            // Builds ExperimentTokens from ids 2 to 11. Id 2 is a string, 3 is a byte array, 8 and
            // 10 are int arrays, and the remaining ids are arrays of byte arrays. Every local
            // starts as null, so each absent id passes null to the constructor.
            case 12: {
                int validateObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                String field2 = null;
                byte[] field3 = null;
                byte[][] field4 = null;
                byte[][] field5 = null;
                byte[][] field6 = null;
                byte[][] field7 = null;
                int[] field8 = null;
                byte[][] field9 = null;
                int[] field10 = null;
                byte[][] field11 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(readInt)) {
                        case 2:
                            field2 = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, readInt);
                            break;
                        case 3:
                            field3 = NotificationCompat$BigPictureStyle$Api31Impl.createByteArray(parcel, readInt);
                            break;
                        case 4:
                            // Ids 4 to 7, 9 and 11 each give a byte[][]. Reading one of them as a
                            // byte[] or an int[] would misread the parcel layout.
                            field4 = NotificationCompat$BigPictureStyle$Api31Impl.createByteArrayArray(parcel, readInt);
                            break;
                        case 5:
                            field5 = NotificationCompat$BigPictureStyle$Api31Impl.createByteArrayArray(parcel, readInt);
                            break;
                        case 6:
                            field6 = NotificationCompat$BigPictureStyle$Api31Impl.createByteArrayArray(parcel, readInt);
                            break;
                        case 7:
                            field7 = NotificationCompat$BigPictureStyle$Api31Impl.createByteArrayArray(parcel, readInt);
                            break;
                        case 8:
                            field8 = NotificationCompat$BigPictureStyle$Api31Impl.createIntArray(parcel, readInt);
                            break;
                        case 9:
                            field9 = NotificationCompat$BigPictureStyle$Api31Impl.createByteArrayArray(parcel, readInt);
                            break;
                        case 10:
                            field10 = NotificationCompat$BigPictureStyle$Api31Impl.createIntArray(parcel, readInt);
                            break;
                        case 11:
                            field11 = NotificationCompat$BigPictureStyle$Api31Impl.createByteArrayArray(parcel, readInt);
                            break;
                        default:
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, validateObjectHeader);
                // The arguments are passed in id order 2 to 11, which here also matches the
                // declaration order of the locals.
                return new ExperimentTokens(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11);
            }
            // Builds a Flag. Id 2 is the name string, 3 is a long, 4 is a boolean, 5 is a double,
            // 6 is a string, 7 is a byte array, and 8 to 10 are ints. Unset numbers stay at 0 or
            // 0.0, and unset references stay null.
            case 13: {
                long field3 = 0;
                int validateObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                byte[] field7 = null;
                String field6 = null;
                boolean field4 = false;
                // This is the only double in the class, read under id 5 with readDouble.
                double field5 = 0.0d;
                int field8 = 0;
                int field9 = 0;
                int field10 = 0;
                String name = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(readInt)) {
                        case 2:
                            name = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, readInt);
                            break;
                        case 3:
                            field3 = NotificationCompat$BigPictureStyle$Api31Impl.readLong(parcel, readInt);
                            break;
                        case 4:
                            field4 = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, readInt);
                            break;
                        case 5:
                            field5 = NotificationCompat$BigPictureStyle$Api31Impl.readDouble(parcel, readInt);
                            break;
                        case 6:
                            field6 = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, readInt);
                            break;
                        case 7:
                            field7 = NotificationCompat$BigPictureStyle$Api31Impl.createByteArray(parcel, readInt);
                            break;
                        case 8:
                            field8 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                            break;
                        case 9:
                            field9 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                            break;
                        case 10:
                            field10 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                            break;
                        default:
                            NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, validateObjectHeader);
                // The name comes first in the constructor, followed by ids 3 to 10 in order, even
                // though name is the last local declared.
                return new Flag(name, field3, field4, field5, field6, field7, field8, field9, field10);
            }
            // Builds a FlagOverride. Ids 2 and 3 are strings, 4 is a nested Flag, and 5 is a
            // boolean.
            case 14: {
                int validateObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                boolean field5 = false;
                String field2 = null;
                String field3 = null;
                Flag flag = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(readInt);
                    if (fieldId == 2) {
                        field2 = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, readInt);
                    } else if (fieldId == 3) {
                        field3 = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, readInt);
                    } else if (fieldId == 4) {
                        // The nested Flag goes through Flag.CREATOR, which is the selector-13
                        // branch of this class, with its own header bounds.
                        flag = (Flag) NotificationCompat$BigPictureStyle$Api31Impl.createParcelable(parcel, readInt, Flag.CREATOR);
                    } else if (fieldId != 5) {
                        NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, readInt);
                    } else {
                        field5 = NotificationCompat$BigPictureStyle$Api31Impl.readBoolean(parcel, readInt);
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new FlagOverride(field2, field3, flag, field5);
            }
            // Builds FlagOverrides from a typed list of FlagOverride under id 2. The list is null
            // when id 2 is missing.
            case 15: {
                int validateObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                ArrayList overrides = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if (NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(readInt) != 2) {
                        NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, readInt);
                    } else {
                        // Each element is read with FlagOverride.CREATOR, so every list entry
                        // passes through the selector-14 branch.
                        overrides = NotificationCompat$BigPictureStyle$Api31Impl.createTypedList(parcel, readInt, FlagOverride.CREATOR);
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new FlagOverrides(overrides);
            }
            // Builds a GenericDimension from two ints under ids 1 and 2. Both default to 0, so a
            // parcel with neither id gives 0 and 0.
            case 16: {
                int validateObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                int field2 = 0;
                int field1 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(readInt);
                    if (fieldId == 1) {
                        field1 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                    } else if (fieldId != 2) {
                        NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, readInt);
                    } else {
                        field2 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, validateObjectHeader);
                // The arguments are passed in id order, 1 and then 2, even though the locals are
                // declared in the opposite order.
                return new GenericDimension(field1, field2);
            }
            // Builds an AuthAccountResult. Ids 1 and 2 are ints, and 3 is a platform Intent read
            // with Intent.CREATOR. The Intent is null if id 3 is absent.
            case 17: {
                int validateObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                Intent intent = null;
                int field1 = 0;
                int field2 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(readInt);
                    if (fieldId == 1) {
                        field1 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                    } else if (fieldId == 2) {
                        field2 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                    } else if (fieldId != 3) {
                        NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, readInt);
                    } else {
                        intent = (Intent) NotificationCompat$BigPictureStyle$Api31Impl.createParcelable(parcel, readInt, Intent.CREATOR);
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new AuthAccountResult(field1, field2, intent);
            }
            // Builds a RecordConsentByConsentResultResponse. Id 1 is a string list and 2 is a
            // string. The list is read by hand here rather than through a helper.
            case 18: {
                int validateObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                ArrayList arrayList = null;
                String field2 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(readInt);
                    if (fieldId == 1) {
                        // The field's byte length is read first, and the position just after it is
                        // recorded. These two values fix where this field ends.
                        int readSize = NotificationCompat$BigPictureStyle$Api31Impl.readSize(parcel, readInt);
                        int dataPosition = parcel.dataPosition();
                        // A size of 0 gives a null list without touching the parcel. A later id 1
                        // with size 0 would also reset an earlier list to null.
                        if (readSize == 0) {
                            arrayList = null;
                        } else {
                            ArrayList strings = parcel.createStringArrayList();
                            // After the list is read, the position is set to the recorded start
                            // plus the size. The next header then starts exactly after this field,
                            // whatever createStringArrayList consumed. For example, a field of 24
                            // bytes starting at 100 leaves the position at 124.
                            parcel.setDataPosition(dataPosition + readSize);
                            arrayList = strings;
                        }
                    } else if (fieldId != 2) {
                        NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, readInt);
                    } else {
                        field2 = NotificationCompat$BigPictureStyle$Api31Impl.createString(parcel, readInt);
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new RecordConsentByConsentResultResponse(arrayList, field2);
            }
            // Builds a SignInRequest from an int under id 1 and a nested ResolveAccountRequest
            // under id 2.
            case 19: {
                int validateObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                int field1 = 0;
                ResolveAccountRequest resolveAccountRequest = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(readInt);
                    if (fieldId == 1) {
                        field1 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                    } else if (fieldId != 2) {
                        NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, readInt);
                    } else {
                        // The nested request is read with ResolveAccountRequest.CREATOR, which is
                        // the selector-5 branch of this class.
                        resolveAccountRequest = (ResolveAccountRequest) NotificationCompat$BigPictureStyle$Api31Impl.createParcelable(parcel, readInt, ResolveAccountRequest.CREATOR);
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new SignInRequest(field1, resolveAccountRequest);
            }
            // Any selector outside 0 to 19, including negative values, reaches this branch. It
            // builds a SignInResponse from an int under id 1, a ConnectionResult under id 2 and a
            // ResolveAccountResponse under id 3.
            default: {
                int validateObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.validateObjectHeader(parcel);
                int field1 = 0;
                ConnectionResult connectionResult = null;
                ResolveAccountResponse resolveAccountResponse = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = NotificationCompat$BigPictureStyle$Api31Impl.getFieldId(readInt);
                    if (fieldId == 1) {
                        field1 = NotificationCompat$BigPictureStyle$Api31Impl.readInt(parcel, readInt);
                    } else if (fieldId == 2) {
                        connectionResult = (ConnectionResult) NotificationCompat$BigPictureStyle$Api31Impl.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
                    } else if (fieldId != 3) {
                        NotificationCompat$BigPictureStyle$Api31Impl.skipUnknownField(parcel, readInt);
                    } else {
                        // The nested response is read with ResolveAccountResponse.CREATOR, which
                        // is the selector-6 branch. It stays null when id 3 is absent.
                        resolveAccountResponse = (ResolveAccountResponse) NotificationCompat$BigPictureStyle$Api31Impl.createParcelable(parcel, readInt, ResolveAccountResponse.CREATOR);
                    }
                }
                NotificationCompat$BigPictureStyle$Api31Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new SignInResponse(field1, connectionResult, resolveAccountResponse);
            }
        }
    }

    /**
     * Allocates an array of the selected type with length i, with every element null. It uses the
     * same selector mapping as createFromParcel. For example, selector 7 with i equal to 3 returns
     * RootTelemetryConfiguration[3]. A negative i makes Java throw NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (switchingField) {
            case 0:
                return new ConnectionInfo[i];
            case 1:
                return new ClientNotificationEvent[i];
            case 2:
                return new ConnectionTelemetryConfiguration[i];
            case 3:
                return new GetServiceRequest[i];
            case 4:
                return new MethodInvocation[i];
            case 5:
                return new ResolveAccountRequest[i];
            case 6:
                return new ResolveAccountResponse[i];
            case 7:
                return new RootTelemetryConfiguration[i];
            case 8:
                return new TelemetryData[i];
            case 9:
                return new Configuration[i];
            case 10:
                return new Configurations[i];
            case 11:
                return new DogfoodsToken[i];
            case 12:
                return new ExperimentTokens[i];
            case 13:
                return new Flag[i];
            case 14:
                return new FlagOverride[i];
            case 15:
                return new FlagOverrides[i];
            case 16:
                return new GenericDimension[i];
            case 17:
                return new AuthAccountResult[i];
            case 18:
                return new RecordConsentByConsentResultResponse[i];
            case 19:
                return new SignInRequest[i];
            // The default matches the default in createFromParcel, so an out-of-range selector
            // yields SignInResponse both for single objects and for arrays.
            default:
                return new SignInResponse[i];
        }
    }
}
