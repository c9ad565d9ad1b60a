/*
 * Forwards a server error unchanged to the callback on the main thread. Both kind codes do the
 * same, and a null error invokes nothing. Used by ApiResponseHandler kinds 0 and 2.
 */
package app.sync2;

import app.models.ApiResultError;
import kotlin.jvm.functions.Function1;

public final class ResultDispatcher implements Runnable {
	public final int kind;
	public final ApiResultError request;
	public final Function1 callback;
	public ResultDispatcher(ApiResultError result, Function1 callback, int kind) {
		this.kind = kind;
		this.request = result;
		this.callback = callback;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				var targetResult = request;
				if (targetResult != null) {
					callback.invoke(targetResult);
				}
				break;
			}
			default: {
				var targetResult = request;
				if (targetResult != null) {
					callback.invoke(targetResult);
				}
				break;
			}
		}
	}
}
