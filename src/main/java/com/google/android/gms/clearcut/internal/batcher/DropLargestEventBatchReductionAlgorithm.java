/*
 * Static helpers with no instance state: a URI path suffixer, IOException wrappers that add
 * filesystem details, an argument check, a per-user component switch, a small index-to-code
 * mapping, a files-directory retry, a compare-and-set loop, a length-dependent 64-bit hash over a
 * byte array, and a per-SIM-slot cache of carrier app names in SharedPreferences. The hash path
 * starts at hashBytes, which reads little-endian words through load64 and load32 and mixes them
 * with shiftMix and hashLength16. For inputs over 64 bytes it also uses weakHashLength32WithSeeds,
 * which writes two results into a caller-owned array that carries state from one block to the
 * next. updateConfig checks the slot and subscription before handing the outcome to
 * updateConfigPref, which either writes both slot keys or removes both.
 */
package com.google.android.gms.clearcut.internal.batcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.os.UserManager;
import android.system.Os;
import android.system.StructStat;
import android.telephony.CarrierConfigManager;
import android.telephony.SubscriptionManager;


import com.google.android.carrier.app.CarrierAppsUtil;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class DropLargestEventBatchReductionAlgorithm 
{
	public static volatile DropLargestEventBatchReductionAlgorithm instance;

	public DropLargestEventBatchReductionAlgorithm() {
	}

	public DropLargestEventBatchReductionAlgorithm(byte[] unusedBytes) {
	}

	public DropLargestEventBatchReductionAlgorithm(int unusedValue) {
	}

	/**
	 * The query and fragment carry over through buildUpon. String.valueOf turns a null path into
	 * "null", so a path "/a/b" with ".tmp" gives "/a/b.tmp", and a URI with no path gives
	 * "null.tmp".
	 */
	public static Uri addSuffix(Uri uri, String suffix) {
		return uri.buildUpon().path(String.valueOf(uri.getPath()).concat(suffix)).build();
	}

	/**
	 * The original exception is kept as the cause. The message grows step by step, and each step
	 * is skipped or marked if a filesystem call fails.
	 */
	private static IOException attachFilesystemMessage(File file, IOException cause, String protoName) {
		String message = "Inoperable file:";
		try {
			// The whole format is evaluated before the assignment, so if getCanonicalPath throws,
			// nothing from this step is appended.
			message = message + String.format(Locale.US, " canonical[%s] freeSpace[%d] protoName[%s]",
					new Object[] {
							file.getCanonicalPath(),
							Long.valueOf(file.getFreeSpace()), protoName });
			// A failed stat is swallowed, so the message keeps the path, free space and proto name
			// without a mode.
			try {
				Object[] modeArgs = new Object[1];
				StructStat stat = Os.stat(file.getCanonicalPath());
				Locale locale = Locale.US;
				modeArgs[0] = Integer.valueOf(stat.st_mode);
				message = message + String.format(locale, " mode[%d]", modeArgs);
			} catch (Exception ignored) {
			}
		} catch (IOException ignored) {
			// This gives "Inoperable file: failed" when the canonical path cannot be resolved.
			message = message.concat(" failed");
		}
		return new IOException(message, cause);
	}

	/**
	 * Every branch, including a null parent, ends in attachFilesystemMessage with the same three
	 * arguments. The result does not depend on whether the parent exists or can be read or
	 * written.
	 */
	private static IOException attachParentStacktrace(File file, IOException cause, String protoName) {
		File parentFile = file.getParentFile();
		if (parentFile == null) {
			return attachFilesystemMessage(file, cause, protoName);
		}
		if (parentFile.exists()) {
			if (parentFile.isDirectory()) {
				if (parentFile.canRead()) {
					if (!parentFile.canWrite()) {
						return attachFilesystemMessage(file, cause, protoName);
					}
				} else if (!parentFile.canWrite()) {
					return attachFilesystemMessage(file, cause, protoName);
				}
				return attachFilesystemMessage(file, cause, protoName);
			} else if (parentFile.canRead()) {
				if (!parentFile.canWrite()) {
					return attachFilesystemMessage(file, cause, protoName);
				}
			} else if (!parentFile.canWrite()) {
				return attachFilesystemMessage(file, cause, protoName);
			}
			return attachFilesystemMessage(file, cause, protoName);
		}
		return attachFilesystemMessage(file, cause, protoName);
	}

	/**
	 * The message is formatted only when the check fails. For example, checkArgument(false,
	 * "n=%d", 3) throws with "n=3".
	 */
	public static void checkArgument(boolean condition, String format, Object... args) {
		if (!condition) {
			throw new IllegalArgumentException(String.format(format, args));
		}
	}

	/**
	 * Returns true only when it has just disabled the component. The system user keeps it and gets
	 * false. If there is no UserManager, checkNotNull throws before anything changes.
	 */
	public static boolean disableComponentIfNotSystemUser(Context context, Class componentClass) {
		UserManager userManager = context.getSystemService(UserManager.class);
		Preconditions.checkNotNull(userManager);
		if (userManager.isSystemUser()) {
			return false;
		}
		ComponentName componentName = new ComponentName(context, componentClass);
		// Flags 0 omit DONT_KILL_APP.
		context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
		return true;
	}

	/**
	 * Maps 0..5 to 1..6, so 2 gives 3. Any other input, including negatives and 6, falls back to
	 * 1.
	 */
	public static int fromInt(int value) {
		for (int candidate : new int[]{1, 2, 3, 4, 5, 6}) {
			if (candidate - 1 == value) {
				return candidate;
			}
		}
		return 1;
	}

	/**
	 * A null files directory gets one retry after a 100 ms pause. SystemClock.sleep does not
	 * return early on interrupt. A second null throws instead of returning null.
	 */
	public static File getFilesDirWithPreNWorkaround(Context context) {
		File filesDir = context.getFilesDir();
		if (filesDir != null) {
			return filesDir;
		}
		SystemClock.sleep(100);
		File retriedFilesDir = context.getFilesDir();
		if (retriedFilesDir != null) {
			return retriedFilesDir;
		}
		throw new IllegalStateException("getFilesDir returned null twice.");
	}

	// 64-bit hash of the bytes; the mixing scheme depends on the input length.
	public static long hashBytes(byte[] bytes) {
		// Size classes: 0, 1–3, 4–7, 8–16, 17–32, 33–64 and over 64 bytes. Each class reads only
		// indexes that exist for its smallest length.
		int length = bytes.length;
		if (length <= 32) {
			if (length <= 16) {
				// Reads the first and last 8 bytes, which overlap under 16 bytes. Length 10 reads
				// bytes 0–7 and 2–9.
				if (length >= 8) {
					long mul = length + length + -7286425919675154353L;
					long first = load64(bytes, 0) + -7286425919675154353L;
					long last = load64(bytes, length - 8);
					return hashLength16(Long.rotateRight(last, 37) * mul + first,
							(Long.rotateRight(first, 25) + last) * mul, mul);
				} else if (length >= 4) {
					// The first and last 4 bytes are masked to unsigned 32-bit values. Length 5
					// reads bytes 0–3 and 1–4.
					return hashLength16(length + ((load32(bytes, 0) & 0xffffffffL) << 3),
							load32(bytes, length - 4) & 0xffffffffL, length + length + -7286425919675154353L);
				} else {
					// Uses the first, middle (length >> 1) and last byte, so for length 1 all
					// three are bytes[0]. Empty input skips all mixing and returns the constant
					// below.
					if (length > 0) {
						return shiftMix(((bytes[0] & 0xff) + ((bytes[length >> 1] & 0xff) << 8)) * -7286425919675154353L
								^ (length + ((bytes[length - 1] & 0xff) << 2)) * -4348849565147123417L)
								* -7286425919675154353L;
					} else 
						return -7286425919675154353L;
				}
			} else {
				// Reads the first 16 and last 16 bytes, which overlap when the length is under 32.
				long first = load64(bytes, 0) * -5435081209227447693L;
				long second = load64(bytes, 8);
				long last = load64(bytes, length - 8);
				long mul = length + length + -7286425919675154353L;
				long lastMul = last * mul;
				long secondLast = load64(bytes, length - 16) * -7286425919675154353L;
				return hashLength16(Long.rotateRight(first + second, 43) + Long.rotateRight(lastMul, 30) + secondLast,
						first + Long.rotateRight(second + -7286425919675154353L, 18) + lastMul, mul);
			}
		} else if (length <= 64) {
			// Extends the 17–32 mix with bytes 16–31 and the 16 bytes starting at length - 32, so
			// the first and last 32 bytes are covered.
			long first = load64(bytes, 0) * -7286425919675154353L;
			long second = load64(bytes, 8);
			long last = load64(bytes, length - 8);
			long mul = length + length + -7286425919675154353L;
			long lastMul = last * mul;
			long secondLast = load64(bytes, length - 16) * -7286425919675154353L;
			long mixY = Long.rotateRight(first + second, 43) + Long.rotateRight(lastMul, 30);
			long mixZ = Long.rotateRight(second + -7286425919675154353L, 18) + first;
			long third = load64(bytes, 16) * mul;
			long fourth = load64(bytes, 24);
			long fromEnd32 = load64(bytes, length - 32);
			long mixX = mixY + secondLast;
			long fromEnd24 = load64(bytes, length - 24);
			long mixed = hashLength16(mixX, mixZ + lastMul, mul) + fromEnd24;
			long rotated = Long.rotateRight(third + fourth, 43);
			long combined = (mixX + fromEnd32) * mul;
			return hashLength16(rotated + Long.rotateRight(combined, 30) + mixed * mul,
					third + Long.rotateRight(fourth + first, 18) + combined, mul);
		} else {
			// seedsV and seedsW are two-word states that weakHashLength32WithSeeds overwrites.
			// Each pass of the loop consumes one 64-byte block starting at offset.
			long[] seedsV = new long[2];
			long[] seedsW = new long[2];
			long mixX = load64(bytes, 0) + 95310865018149119L;
			long mixZ = shiftMix(-7956866745689871395L) * -7286425919675154353L;
			long mixY = 2480279821605975764L;
			int offset = 0;
			while (true) {
				int lastIndex = length - 1;
				// end is 64 times the number of whole blocks before the last byte. Length 65 or
				// 128 gives end 64, and length 129 gives 128. Since length exceeds 64, end is at
				// least 64, so the loop runs at least once and stops exactly on end.
				int end = (lastIndex >> 6) * 64;
				long rotatedX = Long.rotateRight(mixX + mixY + seedsV[0] + load64(bytes, offset + 8), 37)
						* -5435081209227447693L;
				long rotatedY = Long.rotateRight(mixY + seedsV[1] + load64(bytes, offset + 48), 42)
						* -5435081209227447693L;
				long newX = rotatedX ^ seedsW[1];
				// seedsV[0] is copied here because the call two lines down overwrites seedsV.
				// seedsV[1] is likewise read as an argument before the overwrite.
				long seedV0 = seedsV[0];
				long addY = load64(bytes, offset + 40) + seedV0;
				mixX = Long.rotateRight(mixZ + seedsW[0], 33) * -5435081209227447693L;
				weakHashLength32WithSeeds(bytes, offset, seedsV[1] * -5435081209227447693L, newX + seedsW[0], seedsV);
				long seedW = mixX + seedsW[1];
				long load16 = load64(bytes, offset + 16);
				mixY = rotatedY + addY;
				// seedsW is overwritten only after its old words have fed newX, mixX and seedW.
				weakHashLength32WithSeeds(bytes, offset + 32, seedW, load16 + mixY, seedsW);
				offset += 64;
				if (offset == end) {
					// lastBlock always equals length - 1, so the final rounds rehash the last 64
					// bytes. Length 100 gives tail 35 and reads bytes 36–99, overlapping the block
					// already hashed.
					int tail = lastIndex & 0x3f;
					int lastBlock = end + tail;
					long lowByte = newX & 0xffL;
					// The finishing multiplier depends on the low byte of the last newX, so it
					// differs between inputs.
					long mul = lowByte + lowByte + -5435081209227447693L;
					long w0 = seedsW[0] + tail;
					long v0 = seedsV[0] + w0;
					seedsV[0] = v0;
					seedsW[0] = w0 + v0;
					long finalX = Long.rotateRight(mixX + mixY + v0 + load64(bytes, lastBlock - 55), 37) * mul;
					long finalY = Long.rotateRight(mixY + seedsV[1] + load64(bytes, lastBlock - 15), 42) * mul;
					long w1Times9 = seedsW[1] * 9L;
					long addFinalY = seedsV[0] * 9L + load64(bytes, lastBlock - 23);
					long finalZ = Long.rotateRight(newX + seedsW[0], 33) * mul;
					long finalSeedV = seedsV[1] * mul;
					long currentW0 = seedsW[0];
					long mixedX = finalX ^ w1Times9;
					weakHashLength32WithSeeds(bytes, lastBlock - 63, finalSeedV, mixedX + currentW0, seedsV);
					long finalSeedW = seedsW[1] + finalZ;
					long load47 = load64(bytes, lastBlock - 47);
					long mixedY = finalY + addFinalY;
					weakHashLength32WithSeeds(bytes, lastBlock - 31, finalSeedW, load47 + mixedY, seedsW);
					long hashFirst = hashLength16(seedsV[0], seedsW[0], mul);
					long hashSecond = hashLength16(seedsV[1], seedsW[1], mul);
					return hashLength16(hashFirst + shiftMix(mixedY) * -4348849565147123417L + mixedX,
							hashSecond + finalZ, mul);
				}
				// newX becomes the next block's mixZ. This is the only place mixZ changes after
				// its initial value.
				mixZ = newX;
			}
		}
	}

	/**
	 * Two rounds of xor, multiply and fold-down by 47 bits, all by the same multiplier.
	 */
	private static long hashLength16(long first, long second, long mul) {
		long mixed = (first ^ second) * mul;
		long remixed = ((mixed ^ (mixed >>> 47)) ^ second) * mul;
		return (remixed ^ (remixed >>> 47)) * mul;
	}

	/**
	 * Little-endian: bytes {1,2,3,4} give 0x04030201. The int can be negative, which is why
	 * callers mask it with 0xffffffffL.
	 */
	private static int load32(byte[] bytes, int offset) {
		return ((bytes[offset + 3] & 255) << 24) | (bytes[offset] & 255) | ((bytes[offset + 1] & 255) << 8)
				| ((bytes[offset + 2] & 255) << 16);
	}

	/**
	 * wrap sets the position to offset, so getLong reads bytes offset..offset+7 in little-endian
	 * order. wrap throws IndexOutOfBoundsException if fewer than 8 bytes remain.
	 */
	private static long load64(byte[] bytes, int offset) {
		ByteBuffer buffer = ByteBuffer.wrap(bytes, offset, 8);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		return buffer.getLong();
	}

	// Compare-and-set that keeps retrying while the current value still equals the expected one.
	public static boolean casRetry(AtomicReference atomicReference, Object expected, Object update) {
		// compareAndSet and this check compare by reference, not equals. false means a different
		// object is now installed; true means this call stored update.
		while (!atomicReference.compareAndSet(expected, update)) {
			if (atomicReference.get() != expected) {
				return false;
			}
		}
		return true;
	}

	private static long shiftMix(long value) {
		return value ^ (value >>> 47);
	}

	/**
	 * A negative slot changes nothing. An invalid subscription clears the slot. Otherwise the slot
	 * counts as loaded only if the subscription is active and its config is for an identified
	 * carrier.
	 */
	public static void updateConfig(int slotIndex, int subId, CarrierConfigManager carrierConfigManager, SharedPreferences prefs,
			SubscriptionManager subscriptionManager) {
		if (slotIndex < 0) {
			return;
		}
		if (!SubscriptionManager.isValidSubscriptionId(subId)) {
			updateConfigPref(slotIndex, false, ImmutableSet.of(), prefs);
			return;
		}
		PersistableBundle configForSubId = carrierConfigManager.getConfigForSubId(subId);
		boolean configLoaded = subscriptionManager.isActiveSubscriptionId(subId)
				&& CarrierConfigManager.isConfigForIdentifiedCarrier(configForSubId);
		// When the config is not loaded the set stays empty, and updateConfigPref ignores it
		// because it clears the keys instead.
		HashSet enabledApps = new HashSet();
		if (configLoaded) {
			Collections.addAll(enabledApps, CarrierAppsUtil.getEnableAppsStringArray(configForSubId));
		}
		updateConfigPref(slotIndex, configLoaded, enabledApps, prefs);
	}

	/**
	 * Keys end in the slot number, so slot 1 uses "config_state_loaded_1" and "config_cache_1".
	 * Not loaded removes both keys rather than writing false, so an absent key means not loaded.
	 * apply() commits to disk asynchronously.
	 */
	private static void updateConfigPref(int slotIndex, boolean configLoaded, Set enabledApps, SharedPreferences prefs) {
		String stateKey = "config_state_loaded_" + slotIndex;
		String cacheKey = "config_cache_" + slotIndex;
		if (configLoaded) {
			prefs.edit().putBoolean(stateKey, true).putStringSet(cacheKey, enabledApps).apply();
		} else {
			prefs.edit().remove(stateKey).remove(cacheKey).apply();
		}
	}

	/**
	 * Reads 32 bytes from offset as four little-endian longs and overwrites out[0] and out[1]. The
	 * caller's array is reused as the state for the next round.
	 */
	private static void weakHashLength32WithSeeds(byte[] bytes, int offset, long seedA, long seedB, long[] out) {
		long first = seedA + load64(bytes, offset);
		long second = load64(bytes, offset + 8);
		long third = load64(bytes, offset + 16);
		long fourth = load64(bytes, offset + 24);
		long sum = first + second + third;
		out[0] = sum + fourth;
		out[1] = (Long.rotateRight(seedB + first + fourth, 21) + Long.rotateRight(sum, 44)) + first;
	}
}
