/*
 * Holds a single result string with value-based equality, hashing and a text form such as
 * WebApiOkResponse(result=OK).
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
@Serializable
public final class WebApiOkResponse {
	public String result;

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}

		if (!(other instanceof WebApiOkResponse)) {
			return false;
		}

		WebApiOkResponse webApiOkResponse = (WebApiOkResponse) other;
		if (Intrinsics.areEqual(this.result, webApiOkResponse.result)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// A null result hashes to 0, and equals treats two null results as equal, so the two stay
		// consistent.
		return this.result == null ? 0 : this.result.hashCode();
	}

	@Override
	public String toString() {
		return new StringBuilder("WebApiOkResponse(result=").append(this.result).append(')').toString();
	}

	public static final WebApiOkResponseCompanion Companion = new WebApiOkResponseCompanion();
}
