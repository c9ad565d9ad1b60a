/*
 * Delivers a decoded login response on the main thread. The login is applied to the AccountApi
 * with the context, and then the callback is invoked with null, where failures pass an
 * ApiResultError. Before that, kind 1 logs null to the sync tracker and kind 5 copies the pending
 * user into currentUser; the other kinds only apply and call back. A null result skips everything.
 */
package app.sync2;

import android.content.Context;

import app.models.ApiResultAccountLogin;
import kotlin.jvm.functions.Function1;

public final class ResponseDispatcher implements Runnable {
	public final int kind;
	public final Object result;
	public final Function1 callback;
	public final AccountApi client;
	public final Context context;
	public ResponseDispatcher(Object result, Function1 callback, AccountApi client, Context context, int kind) {
		this.kind = kind;
		this.result = result;
		this.callback = callback;
		this.client = client;
		this.context = context;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				var login = (ApiResultAccountLogin) result;
				if (login != null) {
					// The config is applied before the callback, so code run from the callback
					// already sees it.
					client.applyConfig(context, login);
					callback.invoke(null);
				}
				break;
			}
			case 1: {
				var response = (ApiResultAccountLogin) result;
				if (response != null) {
					SessionManager2.INSTANCE.syncTracker.log(null);
					client.applyConfig(context, response);
					callback.invoke(null);
				}
				break;
			}
			case 2: {
				var token = (ApiResultAccountLogin) result;
				if (token != null) {
					client.applyConfig(context, token);
					callback.invoke(null);
				}
				break;
			}
			case 3: {
				var metadata = (ApiResultAccountLogin) result;
				if (metadata != null) {
					client.applyConfig(context, metadata);
					callback.invoke(null);
				}
				break;
			}
			case 4: {
				var entry = (ApiResultAccountLogin) result;
				if (entry != null) {
					client.applyConfig(context, entry);
					callback.invoke(null);
				}
				break;
			}
			case 5: {
				var user = (ApiResultAccountLogin) result;
				if (user != null) {
					SessionManager2 manager = SessionManager2.INSTANCE;
					// The promotion happens before applyConfig and the callback, so the callback
					// already finds currentUser set.
					manager.currentUser = manager.pendingUser;
					client.applyConfig(context, user);
					callback.invoke(null);
				}
				break;
			}
			default: {
				var api = (ApiResultAccountLogin) result;
				if (api != null) {
					client.applyConfig(context, api);
					callback.invoke(null);
				}
				break;
			}
		}
	}
}
