package app.sync2;

import android.content.Context;

import app.models.ApiResultError;
import kotlin.jvm.functions.Function1;

/**
 * Runs on the main looper after a response body failed to decode. Like ErrorDispatcher it hands
 * the fixed format error to the callback, passed through AccountApi.localizeError as ErrorResolver
 * does. The kind only tells the callers apart.
 */
public final class FormatErrorResolver implements Runnable {
	public final Function1 callback;
	public final AccountApi client;
	public final Context context;
	public final int kind;

	public FormatErrorResolver(Function1 callback, AccountApi client, Context context, int kind) {
		this.callback = callback;
		this.client = client;
		this.context = context;
		this.kind = kind;
	}

	@Override
	public final void run() {
		callback.invoke(AccountApi.localizeError(client, context, new ApiResultError("API: json data format error")));
	}
}
