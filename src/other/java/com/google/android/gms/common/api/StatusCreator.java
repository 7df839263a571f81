/*
 * Serves as one Parcelable.Creator for twenty-one model classes. The int given to the constructor
 * picks which class createFromParcel builds and which array type newArray allocates: 0 through 19
 * map to fixed classes, and any other value falls to SignInRequest. Every read path follows one
 * pattern. It takes an end position from the object header, loops reading a header int per field,
 * dispatches on the field id, skips ids it does not know, checks the end, then calls the target
 * constructor with the collected values. writeToParcel is the write side for GetServiceRequest
 * only, emitting the same field ids that case 5 reads, while the two isDefault overloads are
 * standalone zero and null tests.
 */
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat$Api23Impl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.ConnectionInfo;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.ResolveAccountRequest;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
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

import java.util.ArrayList;

/**
 * One instance serves a single model class for its whole life, because type is fixed in the
 * constructor and both newArray and createFromParcel switch on it. The mapping from selector to
 * class in those two switches must stay aligned, or one creator would hand out arrays of one class
 * and objects of another.
 */
public final class StatusCreator implements Parcelable.Creator {
    /**
     * Selector set once by the constructor and never changed. Values 0 to 19 pick a class;
     * anything else, negatives included, selects SignInRequest in both switches.
     */
    private final int type;

    /**
     * Writes a GetServiceRequest as one header-bracketed object with one tagged entry per field.
     * The ids used here (1 to 15, with 9 absent) are the ids that case 5 of createFromParcel
     * dispatches on, so adding or renumbering a field means changing both places together. The int
     * argument is passed through unchanged to the nested typed-array and parcelable writes.
     */
    public static void writeToParcel(GetServiceRequest getServiceRequest, Parcel parcel, int i) {
        // The value returned here must be handed to finishVariableData once every field has been
        // written. Anything written after that closing call falls outside the bracketed object
        // that readers walk.
        int beginObjectHeader = MediaDescriptionCompat$Api23Impl.beginObjectHeader(parcel);
        // Ids 1 to 3 are plain ints that case 5 reads back with readInt into version, serviceId
        // and clientLibraryVersion.
        MediaDescriptionCompat$Api23Impl.writeInt(parcel, 1, getServiceRequest.version);
        MediaDescriptionCompat$Api23Impl.writeInt(parcel, 2, getServiceRequest.serviceId);
        MediaDescriptionCompat$Api23Impl.writeInt(parcel, 3, getServiceRequest.clientLibraryVersion);
        MediaDescriptionCompat$Api23Impl.writeString$ar$ds(parcel, 4, getServiceRequest.callingPackage);
        // The binder goes in as id 5, and case 5 reads it back with readIBinder rather than
        // through a creator.
        MediaDescriptionCompat$Api23Impl.writeIBinder$ar$ds(parcel, 5, getServiceRequest.accountAccessorBinder);
        // Scopes here, and both feature arrays at ids 10 and 11, are written as typed arrays. Case
        // 5 rebuilds them with createTypedArray using Scope.CREATOR and Feature.CREATOR.
        MediaDescriptionCompat$Api23Impl.writeTypedArray$ar$ds(parcel, 6, getServiceRequest.scopes, i);
        MediaDescriptionCompat$Api23Impl.writeBundle$ar$ds(parcel, 7, getServiceRequest.extraArgs);
        MediaDescriptionCompat$Api23Impl.writeParcelable$ar$ds(parcel, 8, getServiceRequest.clientRequestedAccount, i);
        // Ids jump from 8 to 10. A reader meeting an id 9 from some other writer sends it to
        // skipUnknownField, since case 5 has no branch for it.
        MediaDescriptionCompat$Api23Impl.writeTypedArray$ar$ds(parcel, 10, getServiceRequest.clientRequiredFeatures, i);
        MediaDescriptionCompat$Api23Impl.writeTypedArray$ar$ds(parcel, 11, getServiceRequest.clientApiFeatures, i);
        // The booleans at 12 and 14 surround the int at 13; case 5 reads them with readBoolean at
        // the same ids.
        MediaDescriptionCompat$Api23Impl.writeBoolean(parcel, 12, getServiceRequest.requestingConnectionInfo);
        MediaDescriptionCompat$Api23Impl.writeInt(parcel, 13, getServiceRequest.binderPropagationProtocol);
        MediaDescriptionCompat$Api23Impl.writeBoolean(parcel, 14, getServiceRequest.requestingTelemetryConfiguration);
        MediaDescriptionCompat$Api23Impl.writeString$ar$ds(parcel, 15, getServiceRequest.attributionTag);
        // Closes the object opened at the top using the saved position, after the last field (15)
        // has been written.
        MediaDescriptionCompat$Api23Impl.finishVariableData(parcel, beginObjectHeader);
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new Status[i];
            case 1:
                return new Scope[i];
            case 2:
                return new DataHolder[i];
            case 3:
                return new ConnectionInfo[i];
            case 4:
                return new ConnectionTelemetryConfiguration[i];
            case 5:
                return new GetServiceRequest[i];
            case 6:
                return new MethodInvocation[i];
            case 7:
                return new ResolveAccountRequest[i];
            case 8:
                return new ResolveAccountResponse[i];
            case 9:
                return new RootTelemetryConfiguration[i];
            case 10:
                return new Configuration[i];
            case 11:
                return new Configurations[i];
            case 12:
                return new DogfoodsToken[i];
            case 13:
                return new ExperimentTokens[i];
            case 14:
                return new Flag[i];
            case 15:
                return new FlagOverride[i];
            case 16:
                return new FlagOverrides[i];
            case 17:
                return new GenericDimension[i];
            case 18:
                return new AuthAccountResult[i];
            case 19:
                return new RecordConsentByConsentResultResponse[i];
            // Every selector outside 0 to 19 lands here, matching the default branch of
            // createFromParcel, so both methods agree on SignInRequest.
            default:
                return new SignInRequest[i];
        }
    }

    /**
     * Stores the selector without a range check; out-of-range values are not rejected but are
     * handled by the default branches.
     */
    public StatusCreator(int i) {
        this.type = i;
    }

    /**
     * True only for zero; any other int, negative or positive, gives false.
     */
    public static boolean isDefault(int i) {
        return i == 0;
    }

    /**
     * True only for a null reference; every non-null object, even one that is empty or
     * zero-valued, gives false.
     */
    public static boolean isDefault(Object obj) {
        return obj == null;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int type = this.type;
        switch (type) {
            case 0: {
                // The returned value acts as the end position. The loop below stops once
                // dataPosition reaches it, so every field of this object must lie before it.
                int validateObjectHeader = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
                String statusMessage = null;
                PendingIntent pendingIntent = null;
                ConnectionResult connectionResult = null;
                int versionCode = 0;
                int statusCode = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    // Each field begins with a header int. getFieldId takes the id from it, and
                    // the same header is passed to the reader so it can consume that field's
                    // payload.
                    int header = parcel.readInt();
                    int fieldId = MediaDescriptionCompat$Api23Impl.getFieldId(header);
                    if (fieldId == 1) {
                        statusCode = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        statusMessage = MediaDescriptionCompat$Api23Impl.createString(parcel, header);
                    } else if (fieldId == 3) {
                        // PendingIntent and ConnectionResult are decoded by their own CREATOR
                        // objects nested inside this loop. The loop reads the next header right
                        // after, so each nested read must finish at its field's end.
                        pendingIntent = (PendingIntent) MediaDescriptionCompat$Api23Impl.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId == 4) {
                        connectionResult = (ConnectionResult) MediaDescriptionCompat$Api23Impl.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    } else if (fieldId == 1000) {
                        versionCode = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                    } else {
                        // Ids without a branch are stepped over instead of failing, so a parcel
                        // carrying extra fields still decodes. Every case below shares this
                        // fallback.
                        MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, header);
                    }
                }
                // Checks the position against the end once the loop stops; every case makes this
                // call before building its result.
                MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new Status(versionCode, statusCode, statusMessage, pendingIntent, connectionResult);
            }
            // Scope has field 1 as the version and field 2 as the URI string. A parcel with
            // neither field yields version 0 and a null URI.
            case 1: {
                int validateObjectHeader = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
                int versionCode = 0;
                String scopeUri = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int header = parcel.readInt();
                    int fieldId = MediaDescriptionCompat$Api23Impl.getFieldId(header);
                    if (fieldId == 1) {
                        versionCode = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        scopeUri = MediaDescriptionCompat$Api23Impl.createString(parcel, header);
                    } else {
                        MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, header);
                    }
                }
                MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new Scope(versionCode, scopeUri);
            }
            // DataHolder is read like the other cases. Afterwards its lookup tables are built from
            // the decoded columns and windows instead of being read from the parcel.
            case 2: {
                int validateObjectHeader = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
                String[] columns = null;
                CursorWindow[] windows = null;
                Bundle metadata = null;
                int versionCode = 0;
                int statusCode = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int header = parcel.readInt();
                    int fieldId = MediaDescriptionCompat$Api23Impl.getFieldId(header);
                    if (fieldId == 1) {
                        columns = MediaDescriptionCompat$Api23Impl.createStringArray(parcel, header);
                    } else if (fieldId == 2) {
                        // Windows arrive as a typed array decoded through CursorWindow.CREATOR.
                        // The offset loop further down depends on their start positions and row
                        // counts.
                        windows = (CursorWindow[]) MediaDescriptionCompat$Api23Impl.createTypedArray(parcel, header, CursorWindow.CREATOR);
                    } else if (fieldId == 3) {
                        statusCode = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                    } else if (fieldId == 4) {
                        metadata = MediaDescriptionCompat$Api23Impl.createBundle(parcel, header);
                    } else if (fieldId == 1000) {
                        versionCode = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                    } else {
                        MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, header);
                    }
                }
                MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, validateObjectHeader);
                // Version goes first to the constructor, followed by columns, windows, status code
                // and metadata. The loops below then read mColumns and mWindows from the built
                // object rather than from the locals.
                DataHolder dataHolder = new DataHolder(versionCode, columns, windows, statusCode, metadata);
                // Map each column name to its index and record the starting row of every window.
                dataHolder.mColumnBundle = new Bundle();
                for (int i3 = 0; i3 < dataHolder.mColumns.length; i3++) {
                    // A column name that appears twice ends up mapped to its later index, because
                    // putInt replaces the earlier entry.
                    dataHolder.mColumnBundle.putInt(dataHolder.mColumns[i3], i3);
                }
                // One slot per window. Slot k receives the overall row index at which window k
                // starts contributing rows.
                dataHolder.mWindowRowOffsets = new int[dataHolder.mWindows.length];
                int rowOffset = 0;
                for (int i4 = 0; i4 < dataHolder.mWindows.length; i4++) {
                    dataHolder.mWindowRowOffsets[i4] = rowOffset;
                    int startPosition = dataHolder.mWindows[i4].getStartPosition();
                    // Adds only the rows not already counted, because rowOffset - startPosition is
                    // how many of this window's rows earlier windows already covered. Example:
                    // window 0 starts at 0 with 10 rows, so it gets offset 0 and rowOffset becomes
                    // 10. If window 1 starts at 8 with 5 rows, it gets offset 10 and adds 5 - (10
                    // - 8) = 3, ending at 13. If it starts at 10 instead, the overlap is 0 and all
                    // 5 rows count, ending at 15.
                    rowOffset += dataHolder.mWindows[i4].getNumRows() - (rowOffset - startPosition);
                }
                return dataHolder;
            }
            // ConnectionInfo: the nested telemetry configuration at id 4 is decoded through
            // ConnectionTelemetryConfiguration.CREATOR, and the features array at id 2 through
            // Feature.CREATOR.
            case 3: {
                int validateObjectHeader = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
                Bundle bundle = null;
                Feature[] features = null;
                int connectionTimeout = 0;
                ConnectionTelemetryConfiguration telemetryConfiguration = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int header = parcel.readInt();
                    int fieldId = MediaDescriptionCompat$Api23Impl.getFieldId(header);
                    if (fieldId == 1) {
                        bundle = MediaDescriptionCompat$Api23Impl.createBundle(parcel, header);
                    } else if (fieldId == 2) {
                        features = (Feature[]) MediaDescriptionCompat$Api23Impl.createTypedArray(parcel, header, Feature.CREATOR);
                    } else if (fieldId == 3) {
                        connectionTimeout = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                    } else if (fieldId == 4) {
                        telemetryConfiguration = (ConnectionTelemetryConfiguration) MediaDescriptionCompat$Api23Impl.createParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                    } else {
                        MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, header);
                    }
                }
                MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new ConnectionInfo(bundle, features, connectionTimeout, telemetryConfiguration);
            }
            // ConnectionTelemetryConfiguration: ids 1 to 6 feed the constructor in id order. Both
            // int arrays stay null when absent, both booleans default to false and the count
            // defaults to 0.
            case 4: {
                int validateObjectHeader = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
                RootTelemetryConfiguration rootConfiguration = null;
                int[] methodInvocationMethodKeyAllowlist = null;
                int[] methodInvocationMethodKeyDisallowlist = null;
                boolean methodInvocationTelemetryEnabled = false;
                boolean methodTimingTelemetryEnabled = false;
                int maxMethodInvocationsLogged = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int header = parcel.readInt();
                    // A switch is used here instead of an if-chain, with the same behaviour: each
                    // recognised id assigns one local and the default branch skips the field.
                    switch (MediaDescriptionCompat$Api23Impl.getFieldId(header)) {
                        case 1:
                            rootConfiguration = (RootTelemetryConfiguration) MediaDescriptionCompat$Api23Impl.createParcelable(parcel, header, RootTelemetryConfiguration.CREATOR);
                            break;
                        case 2:
                            methodInvocationTelemetryEnabled = MediaDescriptionCompat$Api23Impl.readBoolean(parcel, header);
                            break;
                        case 3:
                            methodTimingTelemetryEnabled = MediaDescriptionCompat$Api23Impl.readBoolean(parcel, header);
                            break;
                        case 4:
                            methodInvocationMethodKeyAllowlist = MediaDescriptionCompat$Api23Impl.createIntArray(parcel, header);
                            break;
                        case 5:
                            maxMethodInvocationsLogged = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                            break;
                        case 6:
                            methodInvocationMethodKeyDisallowlist = MediaDescriptionCompat$Api23Impl.createIntArray(parcel, header);
                            break;
                        default:
                            MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, header);
                            break;
                    }
                }
                MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new ConnectionTelemetryConfiguration(rootConfiguration, methodInvocationTelemetryEnabled, methodTimingTelemetryEnabled, methodInvocationMethodKeyAllowlist, maxMethodInvocationsLogged, methodInvocationMethodKeyDisallowlist);
            }
            // GetServiceRequest, the read-side mirror of writeToParcel. Unlike most cases, the
            // array and bundle fields start non-null. An absent scopes, extras or feature field
            // therefore yields EMPTY_SCOPES, a fresh empty Bundle or EMPTY_FEATURES rather than
            // null.
            case 5: {
                int validateObjectHeader = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
                Scope[] scopes = GetServiceRequest.EMPTY_SCOPES;
                // A new Bundle is made on every call, so two requests decoded without id 7 do not
                // share one extras object.
                Bundle extraArgs = new Bundle();
                Feature[] clientRequiredFeatures = GetServiceRequest.EMPTY_FEATURES;
                String callingPackage = null;
                IBinder accountAccessorBinder = null;
                Account clientRequestedAccount = null;
                String attributionTag = null;
                // Both feature locals start as the same EMPTY_FEATURES reference. They only
                // diverge when field 10 or 11 replaces one of them.
                Feature[] clientApiFeatures = clientRequiredFeatures;
                int version = 0;
                int serviceId = 0;
                int clientLibraryVersion = 0;
                boolean requestingConnectionInfo = false;
                int binderPropagationProtocol = 0;
                boolean requestingTelemetryConfiguration = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int header = parcel.readInt();
                    switch (MediaDescriptionCompat$Api23Impl.getFieldId(header)) {
                        case 1:
                            version = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                            break;
                        case 2:
                            serviceId = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                            break;
                        case 3:
                            clientLibraryVersion = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                            break;
                        case 4:
                            callingPackage = MediaDescriptionCompat$Api23Impl.createString(parcel, header);
                            break;
                        case 5:
                            accountAccessorBinder = MediaDescriptionCompat$Api23Impl.readIBinder(parcel, header);
                            break;
                        case 6:
                            scopes = (Scope[]) MediaDescriptionCompat$Api23Impl.createTypedArray(parcel, header, Scope.CREATOR);
                            break;
                        case 7:
                            extraArgs = MediaDescriptionCompat$Api23Impl.createBundle(parcel, header);
                            break;
                        case 8:
                            clientRequestedAccount = (Account) MediaDescriptionCompat$Api23Impl.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        // Id 9 has no branch, matching the gap in writeToParcel, so it is skipped
                        // like any unknown id.
                        case 10:
                            clientRequiredFeatures = (Feature[]) MediaDescriptionCompat$Api23Impl.createTypedArray(parcel, header, Feature.CREATOR);
                            break;
                        case 11:
                            clientApiFeatures = (Feature[]) MediaDescriptionCompat$Api23Impl.createTypedArray(parcel, header, Feature.CREATOR);
                            break;
                        case 12:
                            requestingConnectionInfo = MediaDescriptionCompat$Api23Impl.readBoolean(parcel, header);
                            break;
                        case 13:
                            binderPropagationProtocol = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                            break;
                        case 14:
                            requestingTelemetryConfiguration = MediaDescriptionCompat$Api23Impl.readBoolean(parcel, header);
                            break;
                        case 15:
                            attributionTag = MediaDescriptionCompat$Api23Impl.createString(parcel, header);
                            break;
                        default:
                            MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, header);
                            break;
                    }
                }
                MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, validateObjectHeader);
                // Arguments follow the field ids 1 to 15 in order, which is also the order
                // writeToParcel emits them.
                return new GetServiceRequest(version, serviceId, clientLibraryVersion, callingPackage, accountAccessorBinder, scopes, extraArgs, clientRequestedAccount, clientRequiredFeatures, clientApiFeatures, requestingConnectionInfo, binderPropagationProtocol, requestingTelemetryConfiguration, attributionTag);
            }
            // MethodInvocation: the start and end times are longs at ids 4 and 5; every other
            // numeric field is an int.
            case 6: {
                int validateObjectHeader = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
                long startTimeMillis = 0L;
                long endTimeMillis = 0L;
                String callingModuleId = null;
                String callingEntryPoint = null;
                int methodKey = 0;
                int resultStatusCode = 0;
                int connectionResultStatusCode = 0;
                int serviceId = 0;
                // Latency starts at -1 rather than 0, so an object decoded without field 9 reports
                // -1, which stays distinct from a measured zero.
                int latencyMillis = -1;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int header = parcel.readInt();
                    switch (MediaDescriptionCompat$Api23Impl.getFieldId(header)) {
                        case 1:
                            methodKey = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                            break;
                        case 2:
                            resultStatusCode = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                            break;
                        case 3:
                            connectionResultStatusCode = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                            break;
                        case 4:
                            startTimeMillis = MediaDescriptionCompat$Api23Impl.readLong(parcel, header);
                            break;
                        case 5:
                            endTimeMillis = MediaDescriptionCompat$Api23Impl.readLong(parcel, header);
                            break;
                        case 6:
                            callingModuleId = MediaDescriptionCompat$Api23Impl.createString(parcel, header);
                            break;
                        case 7:
                            callingEntryPoint = MediaDescriptionCompat$Api23Impl.createString(parcel, header);
                            break;
                        case 8:
                            serviceId = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                            break;
                        case 9:
                            latencyMillis = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                            break;
                        default:
                            MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, header);
                            break;
                    }
                }
                MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new MethodInvocation(methodKey, resultStatusCode, connectionResultStatusCode, startTimeMillis, endTimeMillis, callingModuleId, callingEntryPoint, serviceId, latencyMillis);
            }
            // ResolveAccountRequest: the nested GoogleSignInAccount at id 4 is the last
            // constructor argument, after the session id from id 3.
            case 7: {
                int validateObjectHeader = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
                int versionCode = 0;
                Account account = null;
                GoogleSignInAccount googleSignInAccount = null;
                int sessionId = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int header = parcel.readInt();
                    int fieldId = MediaDescriptionCompat$Api23Impl.getFieldId(header);
                    if (fieldId == 1) {
                        versionCode = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        account = (Account) MediaDescriptionCompat$Api23Impl.createParcelable(parcel, header, Account.CREATOR);
                    } else if (fieldId == 3) {
                        sessionId = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                    } else if (fieldId == 4) {
                        googleSignInAccount = (GoogleSignInAccount) MediaDescriptionCompat$Api23Impl.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    } else {
                        MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, header);
                    }
                }
                MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new ResolveAccountRequest(versionCode, account, sessionId, googleSignInAccount);
            }
            // ResolveAccountResponse: the binder at id 2 is read with readIBinder instead of a
            // creator. Both booleans default to false when absent.
            case 8: {
                int validateObjectHeader = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
                IBinder accountAccessorBinder = null;
                ConnectionResult connectionResult = null;
                int versionCode = 0;
                boolean saveDefaultAccount = false;
                boolean isFromCrossClientAuth = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int header = parcel.readInt();
                    int fieldId = MediaDescriptionCompat$Api23Impl.getFieldId(header);
                    if (fieldId == 1) {
                        versionCode = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        accountAccessorBinder = MediaDescriptionCompat$Api23Impl.readIBinder(parcel, header);
                    } else if (fieldId == 3) {
                        connectionResult = (ConnectionResult) MediaDescriptionCompat$Api23Impl.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    } else if (fieldId == 4) {
                        saveDefaultAccount = MediaDescriptionCompat$Api23Impl.readBoolean(parcel, header);
                    } else if (fieldId == 5) {
                        isFromCrossClientAuth = MediaDescriptionCompat$Api23Impl.readBoolean(parcel, header);
                    } else {
                        MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, header);
                    }
                }
                MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new ResolveAccountResponse(versionCode, accountAccessorBinder, connectionResult, saveDefaultAccount, isFromCrossClientAuth);
            }
            // RootTelemetryConfiguration has five scalar fields, each defaulting to 0 or false,
            // and the constructor takes them in id order 1 to 5.
            case 9: {
                int validateObjectHeader = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
                int version = 0;
                boolean methodInvocationTelemetryEnabled = false;
                boolean methodTimingTelemetryEnabled = false;
                int batchPeriodMillis = 0;
                int maxMethodInvocationsInBatch = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int header = parcel.readInt();
                    int fieldId = MediaDescriptionCompat$Api23Impl.getFieldId(header);
                    if (fieldId == 1) {
                        version = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        methodInvocationTelemetryEnabled = MediaDescriptionCompat$Api23Impl.readBoolean(parcel, header);
                    } else if (fieldId == 3) {
                        methodTimingTelemetryEnabled = MediaDescriptionCompat$Api23Impl.readBoolean(parcel, header);
                    } else if (fieldId == 4) {
                        batchPeriodMillis = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                    } else if (fieldId == 5) {
                        maxMethodInvocationsInBatch = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                    } else {
                        MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, header);
                    }
                }
                MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new RootTelemetryConfiguration(version, methodInvocationTelemetryEnabled, methodTimingTelemetryEnabled, batchPeriodMillis, maxMethodInvocationsInBatch);
            }
            // Configuration: the ids read start at 2, so a field 1 sent by any writer goes to
            // skipUnknownField.
            case 10: {
                int validateObjectHeader = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
                int flagType = 0;
                Flag[] flags = null;
                String[] deleteFlags = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int header = parcel.readInt();
                    int fieldId = MediaDescriptionCompat$Api23Impl.getFieldId(header);
                    if (fieldId == 2) {
                        flagType = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        // Each Flag element is built by Flag.CREATOR. For this creator class that
                        // is a separate creator, independent of the selector of the instance
                        // running this case.
                        flags = (Flag[]) MediaDescriptionCompat$Api23Impl.createTypedArray(parcel, header, Flag.CREATOR);
                    } else if (fieldId == 4) {
                        deleteFlags = MediaDescriptionCompat$Api23Impl.createStringArray(parcel, header);
                    } else {
                        MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, header);
                    }
                }
                MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new Configuration(flagType, flags, deleteFlags);
            }
            // Configurations: ids 2 to 7 map to the constructor in id order. The configuration
            // version is a long at id 7 and defaults to 0, and isDelta defaults to false.
            case 11: {
                int validateObjectHeader = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
                long configurationVersion = 0L;
                String snapshotToken = null;
                String serverToken = null;
                Configuration[] configurations = null;
                byte[] experimentToken = null;
                boolean isDelta = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int header = parcel.readInt();
                    int fieldId = MediaDescriptionCompat$Api23Impl.getFieldId(header);
                    if (fieldId == 2) {
                        snapshotToken = MediaDescriptionCompat$Api23Impl.createString(parcel, header);
                    } else if (fieldId == 3) {
                        serverToken = MediaDescriptionCompat$Api23Impl.createString(parcel, header);
                    } else if (fieldId == 4) {
                        // Elements are decoded through Configuration.CREATOR, so each nested entry
                        // follows the layout shown in case 10.
                        configurations = (Configuration[]) MediaDescriptionCompat$Api23Impl.createTypedArray(parcel, header, Configuration.CREATOR);
                    } else if (fieldId == 5) {
                        isDelta = MediaDescriptionCompat$Api23Impl.readBoolean(parcel, header);
                    } else if (fieldId == 6) {
                        experimentToken = MediaDescriptionCompat$Api23Impl.createByteArray(parcel, header);
                    } else if (fieldId == 7) {
                        configurationVersion = MediaDescriptionCompat$Api23Impl.readLong(parcel, header);
                    } else {
                        MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, header);
                    }
                }
                MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new Configurations(snapshotToken, serverToken, configurations, isDelta, experimentToken, configurationVersion);
            }
            // DogfoodsToken keeps only id 2; the token stays null when that field is absent.
            case 12: {
                int validateObjectHeader = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
                byte[] token = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int header = parcel.readInt();
                    int fieldId = MediaDescriptionCompat$Api23Impl.getFieldId(header);
                    if (fieldId == 2) {
                        token = MediaDescriptionCompat$Api23Impl.createByteArray(parcel, header);
                    } else {
                        MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, header);
                    }
                }
                MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new DogfoodsToken(token);
            }
            // ExperimentTokens has nine fields at ids 2 to 10, passed to the constructor in id
            // order. The nested byte-array fields come from createByteArrayArray, and every local
            // stays null when its field is absent.
            case 13: {
                int validateObjectHeader = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
                String user = null;
                byte[] directExperimentToken = null;
                byte[][] gaiaCrossExperimentTokens = null;
                byte[][] pseudonymousCrossExperimentTokens = null;
                byte[][] alwaysCrossExperimentTokens = null;
                byte[][] otherCrossExperimentTokens = null;
                int[] weakExperimentIds = null;
                byte[][] additionalDirectExperimentTokens = null;
                int[] additionalWeakExperimentIds = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int header = parcel.readInt();
                    switch (MediaDescriptionCompat$Api23Impl.getFieldId(header)) {
                        case 2:
                            user = MediaDescriptionCompat$Api23Impl.createString(parcel, header);
                            break;
                        case 3:
                            directExperimentToken = MediaDescriptionCompat$Api23Impl.createByteArray(parcel, header);
                            break;
                        case 4:
                            gaiaCrossExperimentTokens = MediaDescriptionCompat$Api23Impl.createByteArrayArray(parcel, header);
                            break;
                        case 5:
                            pseudonymousCrossExperimentTokens = MediaDescriptionCompat$Api23Impl.createByteArrayArray(parcel, header);
                            break;
                        case 6:
                            alwaysCrossExperimentTokens = MediaDescriptionCompat$Api23Impl.createByteArrayArray(parcel, header);
                            break;
                        case 7:
                            otherCrossExperimentTokens = MediaDescriptionCompat$Api23Impl.createByteArrayArray(parcel, header);
                            break;
                        case 8:
                            weakExperimentIds = MediaDescriptionCompat$Api23Impl.createIntArray(parcel, header);
                            break;
                        case 9:
                            additionalDirectExperimentTokens = MediaDescriptionCompat$Api23Impl.createByteArrayArray(parcel, header);
                            break;
                        case 10:
                            additionalWeakExperimentIds = MediaDescriptionCompat$Api23Impl.createIntArray(parcel, header);
                            break;
                        default:
                            MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, header);
                            break;
                    }
                }
                MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new ExperimentTokens(user, directExperimentToken, gaiaCrossExperimentTokens, pseudonymousCrossExperimentTokens, alwaysCrossExperimentTokens, otherCrossExperimentTokens, weakExperimentIds, additionalDirectExperimentTokens, additionalWeakExperimentIds);
            }
            // Flag has one slot per value kind (long, boolean, double, string, bytes) plus the
            // valueType and flagType ints. Every slot is read as sent, and none is cleared here
            // based on valueType.
            case 14: {
                int validateObjectHeader = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
                long longValue = 0L;
                String name = null;
                String stringValue = null;
                byte[] bytesValue = null;
                double doubleValue = 0.0;
                boolean booleanValue = false;
                int valueType = 0;
                int flagType = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int header = parcel.readInt();
                    switch (MediaDescriptionCompat$Api23Impl.getFieldId(header)) {
                        case 2:
                            name = MediaDescriptionCompat$Api23Impl.createString(parcel, header);
                            break;
                        case 3:
                            longValue = MediaDescriptionCompat$Api23Impl.readLong(parcel, header);
                            break;
                        case 4:
                            booleanValue = MediaDescriptionCompat$Api23Impl.readBoolean(parcel, header);
                            break;
                        case 5:
                            // No helper reads the double here. The size recorded in the header is
                            // checked against 8, the byte width of a Java double, before the raw
                            // value is read straight from the parcel.
                            MediaDescriptionCompat$Api23Impl.readAndEnforceSize(parcel, header, 8);
                            doubleValue = parcel.readDouble();
                            break;
                        case 6:
                            stringValue = MediaDescriptionCompat$Api23Impl.createString(parcel, header);
                            break;
                        case 7:
                            bytesValue = MediaDescriptionCompat$Api23Impl.createByteArray(parcel, header);
                            break;
                        case 8:
                            valueType = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                            break;
                        case 9:
                            flagType = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                            break;
                        default:
                            MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, header);
                            break;
                    }
                }
                MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new Flag(name, longValue, booleanValue, doubleValue, stringValue, bytesValue, valueType, flagType);
            }
            // FlagOverride: the nested Flag at id 4 is decoded through Flag.CREATOR, and committed
            // defaults to false when absent.
            case 15: {
                int validateObjectHeader = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
                String configurationName = null;
                String userName = null;
                Flag flag = null;
                boolean committed = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int header = parcel.readInt();
                    int fieldId = MediaDescriptionCompat$Api23Impl.getFieldId(header);
                    if (fieldId == 2) {
                        configurationName = MediaDescriptionCompat$Api23Impl.createString(parcel, header);
                    } else if (fieldId == 3) {
                        userName = MediaDescriptionCompat$Api23Impl.createString(parcel, header);
                    } else if (fieldId == 4) {
                        flag = (Flag) MediaDescriptionCompat$Api23Impl.createParcelable(parcel, header, Flag.CREATOR);
                    } else if (fieldId == 5) {
                        committed = MediaDescriptionCompat$Api23Impl.readBoolean(parcel, header);
                    } else {
                        MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, header);
                    }
                }
                MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new FlagOverride(configurationName, userName, flag, committed);
            }
            // FlagOverrides: the test is written inverted compared with the other cases, but the
            // effect is the same. Id 2 is read as a typed list through FlagOverride.CREATOR and
            // every other id is skipped.
            case 16: {
                int validateObjectHeader = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
                ArrayList overrides = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int header = parcel.readInt();
                    if (MediaDescriptionCompat$Api23Impl.getFieldId(header) != 2) {
                        MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, header);
                    } else {
                        overrides = MediaDescriptionCompat$Api23Impl.createTypedList(parcel, header, FlagOverride.CREATOR);
                    }
                }
                MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, validateObjectHeader);
                // The list stays null when no id 2 field is present, and that null is what the
                // constructor receives.
                return new FlagOverrides(overrides);
            }
            // GenericDimension has two ints, at ids 1 and 2, and both default to 0 when missing.
            case 17: {
                int validateObjectHeader = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
                int dimensionId = 0;
                int dimensionValue = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int header = parcel.readInt();
                    int fieldId = MediaDescriptionCompat$Api23Impl.getFieldId(header);
                    if (fieldId == 1) {
                        dimensionId = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        dimensionValue = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                    } else {
                        MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, header);
                    }
                }
                MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new GenericDimension(dimensionId, dimensionValue);
            }
            // AuthAccountResult: the Intent at id 3 is decoded through Intent.CREATOR and stays
            // null if absent.
            case 18: {
                int validateObjectHeader = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
                int versionCode = 0;
                int connectionResultCode = 0;
                Intent rawAuthResolutionIntent = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int header = parcel.readInt();
                    int fieldId = MediaDescriptionCompat$Api23Impl.getFieldId(header);
                    if (fieldId == 1) {
                        versionCode = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        connectionResultCode = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        rawAuthResolutionIntent = (Intent) MediaDescriptionCompat$Api23Impl.createParcelable(parcel, header, Intent.CREATOR);
                    } else {
                        MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, header);
                    }
                }
                MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new AuthAccountResult(versionCode, connectionResultCode, rawAuthResolutionIntent);
            }
            // RecordConsentByConsentResultResponse: id 1 is decoded by hand here rather than
            // through a helper, while id 2 uses createString as elsewhere.
            case 19: {
                int validateObjectHeader = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
                ArrayList<String> grantedScopes = null;
                String errorMessage = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int header = parcel.readInt();
                    int fieldId = MediaDescriptionCompat$Api23Impl.getFieldId(header);
                    if (fieldId == 1) {
                        // readSize gives the payload length for this field. The start position is
                        // saved so the cursor can be placed exactly after the payload.
                        int readSize = MediaDescriptionCompat$Api23Impl.readSize(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        // A zero-length payload stands for no list, and it yields null rather than
                        // an empty list.
                        if (readSize == 0) {
                            grantedScopes = null;
                        } else {
                            grantedScopes = parcel.createStringArrayList();
                            // Moves to the start position plus the size, so the next header is
                            // read from the right place however many bytes createStringArrayList
                            // used. Example: a 24-byte payload starting at 100 leaves the cursor
                            // at 124.
                            parcel.setDataPosition(dataPosition + readSize);
                        }
                    } else if (fieldId == 2) {
                        errorMessage = MediaDescriptionCompat$Api23Impl.createString(parcel, header);
                    } else {
                        MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, header);
                    }
                }
                MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, validateObjectHeader);
                return new RecordConsentByConsentResultResponse(grantedScopes, errorMessage);
            }
            // SignInRequest is reached for every selector outside 0 to 19. The nested
            // ResolveAccountRequest at id 2 is decoded through ResolveAccountRequest.CREATOR.
            default: {
                int validateObjectHeader = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
                int versionCode = 0;
                ResolveAccountRequest resolveAccountRequest = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int header = parcel.readInt();
                    int fieldId = MediaDescriptionCompat$Api23Impl.getFieldId(header);
                    if (fieldId == 1) {
                        versionCode = MediaDescriptionCompat$Api23Impl.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        resolveAccountRequest = (ResolveAccountRequest) MediaDescriptionCompat$Api23Impl.createParcelable(parcel, header, ResolveAccountRequest.CREATOR);
                    } else {
                        MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, header);
                    }
                }
                MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, validateObjectHeader);
                // The version defaults to 0 and the nested request to null when their fields are
                // missing.
                return new SignInRequest(versionCode, resolveAccountRequest);
            }
        }
    }
}
