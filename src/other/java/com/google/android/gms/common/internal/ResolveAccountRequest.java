/*
 * An immutable request holding a version code, an account, a session id and a sign-in account
 * hint. writeToParcel sends them out as fields 1 to 4, and CREATOR, a ConnectionInfoCreator with
 * selector 5, reads them back.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.app.NotificationCompat$BigPictureStyle$Api31Impl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class ResolveAccountRequest extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new ConnectionInfoCreator(5);
    public final Account account;
    /**
     * The version code is written first, as field 1, so a reader gets it along with the payload
     * fields.
     */
    final int mVersionCode;
    public final int sessionId;
    public final GoogleSignInAccount signInAccountHint;

    public ResolveAccountRequest(int versionCode, Account account, int sessionId, GoogleSignInAccount signInAccountHint) {
        this.mVersionCode = versionCode;
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccountHint = signInAccountHint;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // Every field write must come after this header call and before finishVariableData
        // receives the position it returns.
        int beginObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.beginObjectHeader(dest);
        NotificationCompat$BigPictureStyle$Api31Impl.writeInt(dest, 1, this.mVersionCode);
        // The caller's flags are passed on to both nested parcelable writes, the account and the
        // hint, so they reach those objects as well.
        NotificationCompat$BigPictureStyle$Api31Impl.writeParcelable$ar$ds(dest, 2, this.account, flags);
        NotificationCompat$BigPictureStyle$Api31Impl.writeInt(dest, 3, this.sessionId);
        NotificationCompat$BigPictureStyle$Api31Impl.writeParcelable$ar$ds(dest, 4, this.signInAccountHint, flags);
        NotificationCompat$BigPictureStyle$Api31Impl.finishVariableData(dest, beginObjectHeader);
    }
}
