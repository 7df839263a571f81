/*
 * Carries one logger's sampling settings across a Parcel as a safe-parcelable: id, rate, rotation
 * and staggering periods in days, and a group name. writeToParcel writes the five values inside an
 * object header under field ids 1 to 5, and CREATOR reads them back. hashCode feeds the same five
 * values into a Murmur3-32 hasher and encodes the group name as UTF-8 by hand, so equal field
 * values give equal hashes.
 */
package com.google.android.gms.clearcut.sampler;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.app.NotificationCompat$BigPictureStyle$Api31Impl;
import androidx.versionedparcelable.ParcelImpl$1;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.common.hash.HashCode$IntHashCode;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;
import com.google.common.hash.Murmur3_32HashFunction;
import com.google.common.hash.Murmur3_32HashFunction$Murmur3_32Hasher;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class SamplerConfigParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SamplerConfigParcelable> CREATOR = new ParcelImpl$1(9);
    public final int loggerId;
    public final double samplingRate;
    public final int rotationPeriodDays;
    public final int staggeringPeriodDays;
    public final String groupName;

    public SamplerConfigParcelable(int loggerId, double samplingRate, int rotationPeriodDays, int staggeringPeriodDays, String groupName) {
        this.loggerId = loggerId;
        this.samplingRate = samplingRate;
        this.rotationPeriodDays = rotationPeriodDays;
        this.staggeringPeriodDays = staggeringPeriodDays;
        this.groupName = groupName;
    }

    // Murmur3-32 hash over all fields, with the group name hashed as UTF-8.
    @Override
    public final int hashCode() {
        int noOp = Hashing.Hashing$ar$NoOp;
        HashFunction function = Murmur3_32HashFunction.MURMUR3_32_FIXED;
        // Fields are fed in a fixed order, and changing the order or width of any update changes
        // every resulting hash.
        Murmur3_32HashFunction$Murmur3_32Hasher hasher = new Murmur3_32HashFunction$Murmur3_32Hasher();
        hasher.putInt$ar$ds(this.loggerId);
        // The rate is hashed as its raw 64-bit pattern, low word first and then high word, so 0.0
        // and -0.0 hash differently.
        long rateBits = Double.doubleToRawLongBits(this.samplingRate);
        hasher.update(4, (int) rateBits);
        hasher.update(4, rateBits >>> 32);
        hasher.putInt$ar$ds(this.rotationPeriodDays);
        hasher.putInt$ar$ds(this.staggeringPeriodDays);
        CharSequence groupName = this.groupName;
        // Null and empty group names both add no bytes, so they hash the same.
        if (groupName != null) {
            Charset charset = StandardCharsets.UTF_8;
            if (charset.equals(StandardCharsets.UTF_8)) {
                int length = groupName.length();
                int index = 0;
                // Fast path: four ASCII characters at a time.
                while (true) {
                    // For example, "abcd" packs as 'a' | 'b'<<8 | 'c'<<16 | 'd'<<24, which puts
                    // the four UTF-8 bytes in order with the first character in the lowest byte.
                    int next = index + 4;
                    if (next > length) {
                        break;
                    }
                    char first = groupName.charAt(index);
                    char second = groupName.charAt(index + 1);
                    char third = groupName.charAt(index + 2);
                    char fourth = groupName.charAt(index + 3);
                    // Any non-ASCII character ends the fast path, and the per-character loop below
                    // resumes at that same index.
                    if (first >= '\u0080' || second >= '\u0080' || third >= '\u0080' || fourth >= '\u0080') {
                        break;
                    }
                    hasher.update(4, second << 8 | first | third << 16 | fourth << 24);
                    index = next;
                }
                for (; index < length; index++) {
                    char c = groupName.charAt(index);
                    if (c < '\u0080') {
                        hasher.update(1, c);
                    } else if (c < '\u0800') {
                        hasher.update(2, Murmur3_32HashFunction.charToTwoUtf8Bytes(c));
                    } else if (c >= '\ud800' && c <= '\udfff') {
                        // A high surrogate followed by a low one forms a supplementary code point,
                        // which is hashed as four bytes. The extra index++ then skips the low
                        // surrogate.
                        int codePoint = Character.codePointAt(groupName, index);
                        if (codePoint == c) {
                            // Unpaired surrogate: hash the remaining text through the charset encoder.
                            hasher.putBytes$ar$ds(groupName.subSequence(index, length).toString().getBytes(charset));
                            break;
                        }
                        hasher.update(4, Murmur3_32HashFunction.codePointToFourUtf8Bytes(codePoint));
                        index++;
                    } else {
                        // The remaining BMP characters take three UTF-8 bytes each.
                        hasher.update(3, Murmur3_32HashFunction.charToThreeUtf8Bytes(c));
                    }
                }
            } else {
                hasher.putBytes$ar$ds(groupName.toString().getBytes(charset));
            }
        }
        // The 32-bit Murmur result is returned directly as the Java hash code.
        return ((HashCode$IntHashCode) hasher.hash()).hash;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int loggerId = this.loggerId;
        // Field ids 1 to 5 must match what CREATOR reads, and finishVariableData uses the position
        // returned here to close the header.
        int beginObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.beginObjectHeader(parcel);
        NotificationCompat$BigPictureStyle$Api31Impl.writeInt(parcel, 1, loggerId);
        NotificationCompat$BigPictureStyle$Api31Impl.writeDouble(parcel, 2, this.samplingRate);
        NotificationCompat$BigPictureStyle$Api31Impl.writeInt(parcel, 3, this.rotationPeriodDays);
        NotificationCompat$BigPictureStyle$Api31Impl.writeInt(parcel, 4, this.staggeringPeriodDays);
        NotificationCompat$BigPictureStyle$Api31Impl.writeString$ar$ds(parcel, 5, this.groupName);
        NotificationCompat$BigPictureStyle$Api31Impl.finishVariableData(parcel, beginObjectHeader);
    }
}
