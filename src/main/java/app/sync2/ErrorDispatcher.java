/*
 * Posted when a response body cannot be decoded. run builds an ApiResultError with a fixed
 * format-error message and passes it to the callback. Every kind does the same, except kind 1,
 * which also writes that message to the shared sync tracker before calling back. This matches
 * ApiResponseHandler kind 1, whose other runnables log there too.
 */
package app.sync2;

import app.models.ApiResultError;
import kotlin.jvm.functions.Function1;

public final class ErrorDispatcher implements Runnable {
	public final int kind;
	public final Function1 callback;
	public ErrorDispatcher(int kind, Function1 callback) {
		this.kind = kind;
		this.callback = callback;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				var result = new ApiResultError("API: json data format error");
				callback.invoke(result);
				break;
			}
			case 1: {
				var result = new ApiResultError("API: json data format error");
				SessionManager2.INSTANCE.syncTracker.log("API: json data format error");
				callback.invoke(result);
				break;
			}
			case 2: {
				var result = new ApiResultError("API: json data format error");
				callback.invoke(result);
				break;
			}
			case 3: {
				var result = new ApiResultError("API: json data format error");
				callback.invoke(result);
				break;
			}
			case 4: {
				var result = new ApiResultError("API: json data format error");
				callback.invoke(result);
				break;
			}
			default: {
				var result = new ApiResultError("API: json data format error");
				callback.invoke(result);
				break;
			}
		}
	}
}
