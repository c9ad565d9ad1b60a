/*
 * Turns an OkHttp call outcome into one call of a two-argument callback with (error, body text). A
 * successful body is read whole, decrypted first when flag is set, and passed on as UTF-8 text. A
 * non-2xx body is parsed into an ApiResultError when possible, and a transport failure becomes a
 * network error. The response is closed on every path through onResponse.
 */
package app.net;

import android.util.Log;

import app.models.ApiResultError;
import app.sync2.ApiClient;
import app.sync2.AppConfig;
import app.sync2.JsonConfig;

import com.fendavo.BuildConfig;

import java.io.IOException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import kotlinx.serialization.json.Json;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.CryptorException;

// One class serving several roles; kind tells which one, and the meaning of payload, secondary and flag follows from it.
public final class ApiCallback implements Callback {
	public final int kind;
	/**
	 * Holds the Function2 callback, which both onResponse and onFailure cast to Function2 before
	 * calling it.
	 */
	public Object payload;
	public Object secondary;
	/**
	 * When true, a successful body is treated as encrypted and is decrypted before it is
	 * delivered.
	 */
	public boolean flag;

	@Override
	public void onResponse(Call call, Response response) {
		Intrinsics.checkNotNullParameter(call, "call");

		int code = response.code();

		Throwable failure = null;
		try {
			ResponseBody body = response.body();
			Intrinsics.checkNotNull(body);
			// Reads the entire body into memory. A null body makes checkNotNull throw, and the
			// finally block still closes the response.
			byte[] bytes = body.bytes();
			boolean successful = response.isSuccessful();
			Function2 callback = (Function2) payload;
			if (successful) {
				String bodyStr;
				if (flag) {
					bodyStr = null;
					try {
						String secretKey = AppConfig.instance.signKey;
						AES256JNCryptor decryptor = new AES256JNCryptor();
						char[] keyChars = secretKey.toCharArray();
						Intrinsics.checkNotNullExpressionValue(keyChars, "toCharArray(...)");
						// Password-based decryption with the configured sign key. A wrong key or a
						// malformed payload throws one of the caught exceptions, which leaves
						// bodyStr null.
						byte[] decrypted = decryptor.decryptData(bytes, keyChars);
						Intrinsics.checkNotNull(decrypted);
						bodyStr = new String(decrypted, Charsets.UTF_8);
					} catch (IllegalArgumentException | CryptorException e) {
						// an undecryptable body is reported as a decode error below
					}
					if (bodyStr == null) {
						callback.invoke(new ApiResultError("API: Decode Error"), null);
						return;
					}
				} else {
					bodyStr = new String(bytes, Charsets.UTF_8);
				}
				if (Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "debug")) {
					Log.d("GlobalApi", "API Success: ".concat(bodyStr));
				}
				callback.invoke(null, bodyStr);
			} else {
				String bodyStr = new String(bytes, Charsets.UTF_8);
				// Default error. For example, a 404 gives "API: Network Error: 404", and it is
				// kept if the body is not valid ApiResultError JSON.
				ApiResultError apiResultError = new ApiResultError("API: Network Error: " + code);
				Object parsed;
				try {
					Json json = JsonConfig.json;
					parsed = (ApiResultError) json.decodeFromString(
							ApiResultError.Companion.serializer(), bodyStr
					);
				} catch (Throwable th) {
					// A parse failure is captured as a Result failure instead of propagating, so a
					// malformed error body falls back to the default.
					parsed = ResultKt.createFailure(th);
				}
				if (!(parsed instanceof Result.Failure)) {
					apiResultError = (ApiResultError) parsed;
				}
				if (Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "debug")) {
					Log.e("GlobalApi", "API Failure: HTTP ERROR: " + response);
					Log.e("GlobalApi", "API Failure: HTTP CODE: " + code);
					Log.e("GlobalApi", "API Failure: HTTP BODY: ".concat(bodyStr));
					Log.e("GlobalApi", "API Failure: HTTP MESSAGE: " + apiResultError + ".message");
				}
				callback.invoke(apiResultError, null);
			}
		} catch (Throwable th) {
			// Kept so closeFinally can attach any close exception to it as suppressed. The
			// original throwable, including one thrown by the callback, is then rethrown
			// unchanged.
			failure = th;
			throw sneakyThrow(th);
		} finally {
			CloseableKt.closeFinally(response, failure);
		}
	}

	@Override
	public void onFailure(Call call, IOException e) {
		Intrinsics.checkNotNullParameter(call, "call");
		if (Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "debug")) {
			Log.e("GlobalApi", "API Failure: HTTP ERROR: " + e);
		}
		ApiResultError apiResultError = new ApiResultError("API: Network Error: " + e);
		((Function2) payload).invoke(apiResultError, null);
	}

	/**
	 * Fixes kind to 11 and stores the callback in payload and the client in secondary.
	 */
	public ApiCallback(Function2 callback, boolean z, ApiClient globalApi) {
		this.kind = 11;
		this.payload = callback;
		this.flag = z;
		this.secondary = globalApi;
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
