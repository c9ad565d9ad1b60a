package app.models;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

@H9.f_2
public final class AdUnlocks {
	public List<AdUnlockRepositoryFile> files;

	/**
	 * Keeps only entries that are not expired and replaces files with a new list built from them.
	 * An empty list stays empty.
	 */
	public final void removeExpired() {
		Iterable $this$filterNot$iv = (Iterable) this.files;
		Collection destination$iv$iv = new ArrayList();
		for (Object element$iv$iv : $this$filterNot$iv) {
			if (!((AdUnlockRepositoryFile) element$iv$iv).isExpired()) {
				destination$iv$iv.add(element$iv$iv);
			}
		}
		this.files = b9.k_2.l1((List) destination$iv$iv);
	}

	public final boolean isUnlocked(UUID id) {
		o9.i_2.f(id, "id");
		Iterable $this$find$iv = (Iterable) this.files;
		Iterator iterator = $this$find$iv.iterator();
		Object found;
		// Stops at the first entry whose id matches, so a later entry with the same id is never
		// looked at.
		while (true) {
			if (!iterator.hasNext()) {
				found = null;
				break;
			}
			Object element$iv = iterator.next();
			if (o9.i_2.a(((AdUnlockRepositoryFile) element$iv).id, id)) {
				found = element$iv;
				break;
			}
		}

		AdUnlockRepositoryFile file = (AdUnlockRepositoryFile) found;
		// An id with no entry counts as locked, and so does a matching entry that has expired.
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
		if (o9.i_2.a(this.files, adUnlocks.files)) {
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
		return E0.a_2.m(new StringBuilder("AdUnlocks(files="), this.files, ')');
	}

	public static final AdUnlocksSerializerProvider Companion = new AdUnlocksSerializerProvider();

	/**
	 * Holds one serializer per property, here only the one for the files list.
	 */
	public static final H9.a_2[] childSerializers = {
			new L9.c_2(AdUnlockRepositoryFileSerializer.INSTANCE, 0) };

}
