package app.models;

/**
 * Holds a single result string. When reading, WebApiOkResponseSerializer fills in "OK" for a
 * missing result.
 */
@H9.f_2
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
		if (o9.i_2.a(this.result, webApiOkResponse.result)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return this.result.hashCode();
	}

	@Override
	public String toString() {
		return f2.a_2.k(new StringBuilder("WebApiOkResponse(result="), this.result, ')');
	}

	public static final WebApiOkResponseCompanion Companion = new WebApiOkResponseCompanion();
}
