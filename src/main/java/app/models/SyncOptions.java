/*
 * Converts between RepositoryConfig and a form with nullable fields for serialization, where each
 * default becomes null: an empty name, a missing settings value and a cacheSeconds of 300.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import app.sync2.AppDateTime;
import app.sync2.RepositoryConfig;
import java.time.format.DateTimeFormatter;

@Serializable
public final class SyncOptions {
	public String name;
	public String duration;
	public Long timeoutSeconds;

	public SyncOptions(RepositoryConfig options) {
		Intrinsics.checkNotNullParameter(options, "options");
		// An empty name is stored as null, and toOptions turns null back into an empty name, so
		// the round trip keeps it.
		this.name = Intrinsics.areEqual(options.name, "") ? null : options.name;
		AppDateTime appDateTime = options.settings;
		this.duration = (appDateTime != null) ? appDateTime.toIsoString() : null;
		long cacheSeconds = options.cacheSeconds;
		// 300 maps to null and toOptions maps null back to 300, so cacheSeconds 300 survives the
		// round trip, while 600 is kept as 600.
		this.timeoutSeconds = cacheSeconds != 300 ? Long.valueOf(cacheSeconds) : null;
	}

	public final RepositoryConfig toOptions() {
		RepositoryConfig options = new RepositoryConfig();
		String name = this.name;
		if (name == null) {
			name = "";
		}
		options.name = name;
		String duration = this.duration;
		AppDateTime appDateTime;
		if (duration != null) {
			DateTimeFormatter formatter = AppDateTime.isoFormatter;
			appDateTime = AppDateTime.parse(duration);
		} else {
			appDateTime = null;
		}
		options.settings = appDateTime;
		Long seconds = this.timeoutSeconds;
		options.cacheSeconds = seconds != null ? seconds.longValue() : 300;
		return options;
	}

	public SyncOptions() {
	}

	public static final RepositoryOptionsModelCompanion Companion = new RepositoryOptionsModelCompanion();
}
