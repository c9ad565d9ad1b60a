/*
 * Runs on the main thread with a server error. It turns the error into an ApiResultError through
 * AccountApi.localizeError, using the captured client and context, and hands the result to the
 * callback. The three kind codes behave identically, and each is used by one ApiResponseHandler
 * kind from 4 upward. A null error makes run do nothing, so the callback is not invoked.
 */
package app.sync2;

import android.content.Context;

import app.models.ApiResultError;
import kotlin.jvm.functions.Function1;

public final class ErrorResolver implements Runnable {
	public final int kind;
	public final ApiResultError response;
	public final Function1 callback;
	public final AccountApi client;
	public final Context context;
	public ErrorResolver(ApiResultError response, Function1 callback, AccountApi client, Context context, int kind) {
		this.kind = kind;
		this.response = response;
		this.callback = callback;
		this.client = client;
		this.context = context;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				ApiResultError error = response;
				AccountApi accountApi = client;
				Context context = this.context;
				Function1 onFail = callback;
				if (error != null) {
					ApiResultError localized = AccountApi.localizeError(accountApi, context, error);
					onFail.invoke(localized);
				}
				break;
			}
			case 1: {
				ApiResultError error = response;
				AccountApi capturedClient = client;
				Context ctx = context;
				Function1 onFail = callback;
				if (error != null) {
					ApiResultError localized = AccountApi.localizeError(capturedClient, ctx, error);
					onFail.invoke(localized);
				}
				break;
			}
			default: {
				ApiResultError error = response;
				AccountApi capturedClient = client;
				Context ctx = context;
				Function1 onFail = callback;
				if (error != null) {
					ApiResultError localized = AccountApi.localizeError(capturedClient, ctx, error);
					onFail.invoke(localized);
				}
				break;
			}
		}
	}
}
