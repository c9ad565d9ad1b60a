/*
 * Immutable value that describes a stored object by name, size and checksum, with equality and
 * hashing over all three fields. The constructor takes checksum before size, unlike the field
 * order and the toString order.
 */
package app.sync2;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class SyncObject {
	public final String name;
	public final long size;
	public final String checksum;

	public SyncObject(@NonNull String name, @NonNull String checksum, long size) {
		super();
		this.name = name;
		this.size = size;
		this.checksum = checksum;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof SyncObject)) {
			return false;
		}
		var it = (SyncObject) other;
		if (!Intrinsics.areEqual(name, it.name)) {
			return false;
		}
		if (size != it.size) {
			return false;
		}
		if (!Intrinsics.areEqual(checksum, it.checksum)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		var result = name.hashCode();
		// Long.hashCode folds the upper 32 bits into the lower ones before the multiply by 31. So
		// size 5 contributes 5, and size 2^32 contributes 1.
		result = result * 31 + Long.hashCode(size);
		result = result * 31 + checksum.hashCode();
		return result;
	}

	@Override
	@NonNull
	public String toString() {
		return "SyncObject(name=" + name + ", size=" + size + ", " + "checksum=" + checksum + ')';
	}
}
