/*
 * Holds a list of AdUnlockRepositoryFile entries and answers whether a given UUID is still
 * unlocked. removeExpired rebuilds files without the entries whose isExpired() is true. isUnlocked
 * finds an entry by id and checks isExpired() itself, so it gives the same answer whether or not
 * removeExpired ran first.
 */
package app.models;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ArrayListSerializer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

@Serializable
public final class AdUnlocks {
	/**
	 * Every method here reads this list without a null check, so it must be set before any of them
	 * is called.
	 */
	public List<AdUnlockRepositoryFile> files;

	public final void removeExpired() {
		Iterable $this$filterNot$iv = (Iterable) this.files;
		Collection destination$iv$iv = new ArrayList();
		for (Object element$iv$iv : $this$filterNot$iv) {
			if (!((AdUnlockRepositoryFile) element$iv$iv).isExpired()) {
				destination$iv$iv.add(element$iv$iv);
			}
		}
		// Assigns a new mutable list instead of removing in place, so a reference to the old list
		// kept elsewhere still holds the expired entries.
		this.files = CollectionsKt.toMutableList((List) destination$iv$iv);
	}

	public final boolean isUnlocked(UUID id) {
		Intrinsics.checkNotNullParameter(id, "id");
		Iterable $this$find$iv = (Iterable) this.files;
		Iterator iterator = $this$find$iv.iterator();
		Object found;
		while (true) {
			if (!iterator.hasNext()) {
				found = null;
				break;
			}
			Object element$iv = iterator.next();
			// Only the first entry with a matching id counts; if it has expired, the result is
			// false even when a later duplicate has not.
			if (Intrinsics.areEqual(((AdUnlockRepositoryFile) element$iv).id, id)) {
				found = element$iv;
				break;
			}
		}

		AdUnlockRepositoryFile file = (AdUnlockRepositoryFile) found;
		if (file == null) {
			return false;
		}

		return !file.isExpired();
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}

		if (!(other instanceof AdUnlocks)) {
			return false;
		}

		AdUnlocks adUnlocks = (AdUnlocks) other;
		if (Intrinsics.areEqual(this.files, adUnlocks.files)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return this.files.hashCode();
	}

	@Override
	public String toString() {
		return new StringBuilder("AdUnlocks(files=").append(this.files).append(')').toString();
	}

	public static final AdUnlocksSerializerProvider Companion = new AdUnlocksSerializerProvider();

	public static final KSerializer[] childSerializers = {
			new ArrayListSerializer(AdUnlockRepositoryFileSerializer.INSTANCE) };

}
