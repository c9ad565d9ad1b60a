/*
 * Holds an entry record together with a SettingsJson handler; both references are fixed at
 * construction and never checked for null.
 */
package app.callbacks;

import navigation.EntryRecord;

public final class PendingEntry {
	public final EntryRecord entry;
	public final SettingsJson handler;

	public PendingEntry(EntryRecord entry, SettingsJson handler) {
		this.entry = entry;
		this.handler = handler;
	}
}
