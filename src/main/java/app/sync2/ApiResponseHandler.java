/*
 * Turns the raw outcome of an account API call into a callback invocation on the Android main
 * thread. invoke receives either an ApiResultError or a response body. An error is handed to an
 * error runnable, while a body is decoded as ApiResultAccountLogin and posted either to
 * ResponseDispatcher or, when decoding fails, to a format-error runnable. The kind field picks
 * which runnable classes and which of their kind codes are used, so each kind ties one call site
 * to a fixed set of side effects such as tracker logging or localization. Every path reaches the
 * callback through a Handler post, so the callback runs on the main looper after invoke returns.
 */
package app.sync2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.models.ApiResultAccountLogin;
import app.models.ApiResultError;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.Json;

/**
 * One instance is bound to one kind. Through the posted runnables, callback receives null after a
 * decoded login and an ApiResultError on any failure.
 */
public final class ApiResponseHandler implements Function2 {
	/**
	 * Kinds 0 to 3 forward server errors unchanged through ResultDispatcher or ResultNotifier.
	 * Kinds 4, 5 and any other value localize them through ErrorResolver and hand format errors to
	 * FormatErrorResolver.
	 */
	public final int kind;
	public final Function1 callback;
	public final AccountApi client;
	public final Context context;

	public ApiResponseHandler(ApiClient apiClient, Function1 callback, AccountApi client, Context context, int kind) {
		this.kind = kind;
		this.callback = callback;
		this.client = client;
		this.context = context;
	}

	@Override
	public final Object invoke(Object response, Object token) {
		switch (kind) {
			case 0: {
				ApiResultError apiError = (ApiResultError) response;
				String body = (String) token;
				Function1 onFail = callback;
				if (apiError != null) {
					// ResultDispatcher code 0 passes the server error to the callback unchanged.
					new Handler(Looper.getMainLooper()).post(new ResultDispatcher(apiError, onFail, 0));
				} else if (body != null) {
					Object parsed;
					try {
						Json format = JsonConfig.json;
						// Any Throwable from decoding, for example on malformed JSON, is caught
						// and wrapped with createFailure, so parsed holds either the decoded login
						// or a Result.Failure.
						parsed = format.decodeFromString(ApiResultAccountLogin.Companion.serializer(), body);
					} catch (Throwable th) {
						parsed = ResultKt.createFailure(th);
					}
					// Exactly one of this post and the error post below runs, because parsed is
					// either a Result.Failure or the decoded object.
					if (!(parsed instanceof Result.Failure)) {
						new Handler(Looper.getMainLooper()).post(new ResponseDispatcher(parsed, onFail, client, context, 0));
					}
					// The Throwable is taken only from a failure; for a decoded object it is null
					// and the error branch is skipped.
					Throwable error = parsed instanceof Result.Failure ? ((Result.Failure) parsed).exception : null;
					if (error != null) {
						Log.e("GlobalApi", "API: json data format error: " + error);
						// The exception text goes only to the log; the callback gets a generic
						// error built by ErrorDispatcher with the same kind code.
						new Handler(Looper.getMainLooper()).post(new ErrorDispatcher(0, onFail));
					}
				}
				Unit unit = Unit.INSTANCE;
				return unit;
			}
			// Kind 1 differs from kind 0 only in its runnables: ResultNotifier 0 logs the error
			// message to the sync tracker, and ResponseDispatcher 1 and ErrorDispatcher 1 also
			// write to it.
			case 1: {
				ApiResultError apiError = (ApiResultError) response;
				String body = (String) token;
				Function1 onFail = callback;
				if (apiError != null) {
					new Handler(Looper.getMainLooper()).post(new ResultNotifier(apiError, onFail, 0));
				} else if (body != null) {
					Object parsed;
					try {
						Json format = JsonConfig.json;
						parsed = format.decodeFromString(ApiResultAccountLogin.Companion.serializer(), body);
					} catch (Throwable th) {
						parsed = ResultKt.createFailure(th);
					}
					if (!(parsed instanceof Result.Failure)) {
						new Handler(Looper.getMainLooper()).post(new ResponseDispatcher(parsed, onFail, client, context, 1));
					}
					Throwable error = parsed instanceof Result.Failure ? ((Result.Failure) parsed).exception : null;
					if (error != null) {
						Log.e("GlobalApi", "API: json data format error: " + error);
						new Handler(Looper.getMainLooper()).post(new ErrorDispatcher(1, onFail));
					}
				}
				Unit unit = Unit.INSTANCE;
				return unit;
			}
			// Kind 2 behaves like kind 0. ResultDispatcher code 1 forwards the error the same way,
			// and only the ResponseDispatcher and ErrorDispatcher codes differ.
			case 2: {
				ApiResultError apiError = (ApiResultError) response;
				String body = (String) token;
				Function1 onFail = callback;
				if (apiError != null) {
					new Handler(Looper.getMainLooper()).post(new ResultDispatcher(apiError, onFail, 1));
				} else if (body != null) {
					Object parsed;
					try {
						Json format = JsonConfig.json;
						parsed = format.decodeFromString(ApiResultAccountLogin.Companion.serializer(), body);
					} catch (Throwable th) {
						parsed = ResultKt.createFailure(th);
					}
					if (!(parsed instanceof Result.Failure)) {
						new Handler(Looper.getMainLooper()).post(new ResponseDispatcher(parsed, onFail, client, context, 2));
					}
					Throwable error = parsed instanceof Result.Failure ? ((Result.Failure) parsed).exception : null;
					if (error != null) {
						Log.e("GlobalApi", "API: json data format error: " + error);
						new Handler(Looper.getMainLooper()).post(new ErrorDispatcher(2, onFail));
					}
				}
				Unit unit = Unit.INSTANCE;
				return unit;
			}
			// Kind 3 uses ResultNotifier code 1, which forwards the error without tracker logging.
			case 3: {
				ApiResultError apiError = (ApiResultError) response;
				String body = (String) token;
				Function1 onFail = callback;
				if (apiError != null) {
					new Handler(Looper.getMainLooper()).post(new ResultNotifier(apiError, onFail, 1));
				} else if (body != null) {
					Object parsed;
					try {
						Json format = JsonConfig.json;
						parsed = format.decodeFromString(ApiResultAccountLogin.Companion.serializer(), body);
					} catch (Throwable th) {
						parsed = ResultKt.createFailure(th);
					}
					if (!(parsed instanceof Result.Failure)) {
						new Handler(Looper.getMainLooper()).post(new ResponseDispatcher(parsed, onFail, client, context, 3));
					}
					Throwable error = parsed instanceof Result.Failure ? ((Result.Failure) parsed).exception : null;
					if (error != null) {
						Log.e("GlobalApi", "API: json data format error: " + error);
						new Handler(Looper.getMainLooper()).post(new ErrorDispatcher(3, onFail));
					}
				}
				Unit unit = Unit.INSTANCE;
				return unit;
			}
			// From kind 4 on, client and context are captured because the error paths need them:
			// ErrorResolver localizes the server error with them before calling back.
			case 4: {
				ApiResultError apiError = (ApiResultError) response;
				String body = (String) token;
				Context capturedContext = context;
				AccountApi capturedClient = client;
				Function1 onFail = callback;
				if (apiError != null) {
					new Handler(Looper.getMainLooper()).post(new ErrorResolver(apiError, onFail, capturedClient, capturedContext, 0));
				} else if (body != null) {
					Object parsed;
					try {
						Json format = JsonConfig.json;
						parsed = format.decodeFromString(ApiResultAccountLogin.Companion.serializer(), body);
					} catch (Throwable th) {
						parsed = ResultKt.createFailure(th);
					}
					if (!(parsed instanceof Result.Failure)) {
						new Handler(Looper.getMainLooper()).post(new ResponseDispatcher(parsed, onFail, capturedClient, capturedContext, 4));
					}
					Throwable error = parsed instanceof Result.Failure ? ((Result.Failure) parsed).exception : null;
					if (error != null) {
						Log.e("GlobalApi", "API: json data format error: " + error);
						// Format errors here go to FormatErrorResolver instead of ErrorDispatcher,
						// with the same client and context.
						new Handler(Looper.getMainLooper()).post(new FormatErrorResolver(onFail, capturedClient, capturedContext, 0));
					}
				}
				Unit unit = Unit.INSTANCE;
				return unit;
			}
			// Kind 5's success path uses ResponseDispatcher 5, which promotes the pending user to
			// current user before applying the config.
			case 5: {
				ApiResultError apiError = (ApiResultError) response;
				String body = (String) token;
				Context capturedContext = context;
				AccountApi capturedClient = client;
				Function1 onFail = callback;
				if (apiError != null) {
					new Handler(Looper.getMainLooper()).post(new ErrorResolver(apiError, onFail, capturedClient, capturedContext, 1));
				} else if (body != null) {
					Object parsed;
					try {
						Json format = JsonConfig.json;
						parsed = format.decodeFromString(ApiResultAccountLogin.Companion.serializer(), body);
					} catch (Throwable th) {
						parsed = ResultKt.createFailure(th);
					}
					if (!(parsed instanceof Result.Failure)) {
						new Handler(Looper.getMainLooper()).post(new ResponseDispatcher(parsed, onFail, capturedClient, capturedContext, 5));
					}
					Throwable error = parsed instanceof Result.Failure ? ((Result.Failure) parsed).exception : null;
					if (error != null) {
						Log.e("GlobalApi", "API: json data format error: " + error);
						new Handler(Looper.getMainLooper()).post(new FormatErrorResolver(onFail, capturedClient, capturedContext, 1));
					}
				}
				Unit unit = Unit.INSTANCE;
				return unit;
			}
			// Any kind other than 0 to 5 lands here. It uses code 6 on success and code 2 for both
			// resolvers.
			default: {
				ApiResultError apiError = (ApiResultError) response;
				String body = (String) token;
				Context capturedContext = context;
				AccountApi capturedClient = client;
				Function1 onFail = callback;
				if (apiError != null) {
					new Handler(Looper.getMainLooper()).post(new ErrorResolver(apiError, onFail, capturedClient, capturedContext, 2));
				} else if (body != null) {
					Object parsed;
					try {
						Json format = JsonConfig.json;
						parsed = format.decodeFromString(ApiResultAccountLogin.Companion.serializer(), body);
					} catch (Throwable th) {
						parsed = ResultKt.createFailure(th);
					}
					if (!(parsed instanceof Result.Failure)) {
						new Handler(Looper.getMainLooper()).post(new ResponseDispatcher(parsed, onFail, capturedClient, capturedContext, 6));
					}
					Throwable error = parsed instanceof Result.Failure ? ((Result.Failure) parsed).exception : null;
					if (error != null) {
						Log.e("GlobalApi", "API: json data format error: " + error);
						new Handler(Looper.getMainLooper()).post(new FormatErrorResolver(onFail, capturedClient, capturedContext, 2));
					}
				}
				Unit unit = Unit.INSTANCE;
				return unit;
			}
		}
	}
}
