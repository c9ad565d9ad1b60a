/*
 * Forwards a non-null server error unchanged to the callback on the main thread. Kind 0, used by
 * ApiResponseHandler kind 1, first writes the error message to the shared sync tracker; kinds 1, 2
 * and any other only forward. A null error does nothing.
 */
package app.sync2;

import app.models.ApiResultError;
import kotlin.jvm.functions.Function1;

public final class ResultNotifier implements Runnable {
	public final int kind;
	public final ApiResultError response;
	public final Function1 callback;
	public ResultNotifier(ApiResultError response, Function1 callback, int kind) {
		this.kind = kind;
		this.response = response;
		this.callback = callback;
	}

	@Override
	public final void run() {
		Function1 onFail = callback;
		ApiResultError error = response;
		switch (kind) {
			case 0: {
				if (error != null) {
					SessionManager2.INSTANCE.syncTracker.log(error.getMessage());
					onFail.invoke(error);
				}
				break;
			}
			case 1: {
				if (error != null) {
					onFail.invoke(error);
				}
				break;
			}
			case 2: {
				if (error != null) {
					onFail.invoke(error);
				}
				break;
			}
			default: {
				if (error != null) {
					onFail.invoke(error);
				}
				break;
			}
		}
	}
}
