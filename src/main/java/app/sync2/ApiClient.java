/*
 * Sends JSON POST requests to the backend over one shared OkHttp client and reports each outcome
 * to a two-argument callback taking an error and a body. post adds platform, app version and
 * language fields to the caller's body and forms the URL from AppConfig's baseUrl. It then
 * enqueues the call asynchronously, with ApiCallback handling the reply. A RuntimeException thrown
 * while building or enqueuing is reported through the same callback instead. gunzip decompresses a
 * GZIP byte array into UTF-8 text.
 */
package app.sync2;

import kotlin.jvm.functions.Function2;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import app.models.ApiResultError;

import com.fendavo.BuildConfig;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.net.ApiCallback;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;


import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient {
    public static final ApiClient instance = new ApiClient();
    /**
     * One client is built per ApiClient and reused by every post, so all requests share its
     * timeouts and connection pool.
     */
    public final OkHttpClient client;

    public ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        // Connect and write get 20 seconds each, and read waits get 60. callTimeout caps the whole
        // call at 60 seconds from start to finish, so even a slow but steady response fails after
        // that.
        builder.connectTimeout(20L, timeUnit);
        builder.writeTimeout(20L, timeUnit);
        builder.readTimeout(60L, timeUnit);
        builder.callTimeout(60L, timeUnit);
        this.client = builder.build();
    }

    public static String gunzip(byte[] bytes) {
        try {
            GZIPInputStream gZIPInputStream = new GZIPInputStream(new ByteArrayInputStream(bytes));
            Charset charset = StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
            BufferedReader reader = new BufferedReader(new InputStreamReader(gZIPInputStream, charset), 8192);
            String text;
            try {
                // readText reads until the end of the decompressed stream.
                text = kotlin.io.TextStreamsKt.readText(reader);
            } catch (Throwable e) {
                // On failure the reader is closed, any close error is attached to e as suppressed,
                // and e is rethrown.
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(reader, e);
                }
            }
            CloseableKt.closeFinally(reader, null);
            return text;
        } catch (Throwable thrown) {
            // Input that is not valid GZIP data surfaces here as an IOException, rethrown
            // unchecked.
            throw sneakyThrow(thrown);
        }
    }

    public final void post(String path, JSONObject body, boolean encrypted, Function2 callback) throws JSONException {
        try {
            AppConfig appConfig = AppConfig.instance;
            String baseUrl = appConfig.baseUrl;
            // These puts modify the caller's own JSONObject. It keeps the added fields after post
            // returns, and they overwrite any caller fields with the same names.
            body.put("platform", "android");
            body.put("version", String.valueOf(BuildConfig.VERSION_CODE));
            String language;
            // Chinese maps to zh_TW for the Hant script, or for Taiwan or Hong Kong when no script
            // is given; other Chinese gives zh_CN, and every other language gives "en".
            if (Intrinsics.areEqual(Locale.getDefault().getLanguage(), "zh")) {
                Locale locale = Locale.getDefault();
                String script = locale.getScript();
                String country = locale.getCountry();
                language = "zh_TW";
                // Examples: zh with script Hans and country HK has a nonempty script other than
                // Hant, so it gives zh_CN. zh with no script and country TW gives zh_TW.
                if (!"Hant".equals(script)
                        && !(script.isEmpty() && ("TW".equals(country) || "HK".equals(country)))) {
                    language = "zh_CN";
                }
            } else {
                String systemLanguage = Locale.getDefault().getLanguage();
                language = "en";
                if (Intrinsics.areEqual(systemLanguage, "en")) {
                    language = Locale.getDefault().getLanguage();
                    Intrinsics.checkNotNull(language);
                }
            }
            body.put("language", language);
            MediaType mediaType = MediaType.get("application/json; charset=utf-8");
            String string = body.toString();
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            RequestBody requestBody = RequestBody.create(string, mediaType);
            // The request path and full body are logged only in debug builds.
            if (Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "debug")) {
                Log.d("GlobalApi", "API Request: " + path + " " + body);
            }
            // path is appended with no separator, so baseUrl supplies the slash. A base ending in
            // /api/ plus coin/spend gives /api/coin/spend.
            String url = baseUrl + path;
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.post(requestBody);
            requestBuilder.url(url);
            requestBuilder.addHeader("Accept", "application/json");
            // The same encrypted flag also goes to ApiCallback together with the callback.
            if (encrypted) {
                requestBuilder.addHeader("Encryption-Version", "1");
            }
            Request request = requestBuilder.build();
            OkHttpClient client = this.client;
            // enqueue returns at once. The reply reaches callback later, through ApiCallback.
            client.newCall(request).enqueue(new ApiCallback(callback, encrypted, this));
        } catch (RuntimeException e) {
            String message = e.getMessage();
            if (message == null) {
                message = "RuntimeException";
            }
            if (Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "debug")) {
                Log.e("GlobalApi", "API Failure: HTTP ERROR: ".concat(message));
            }
            callback.invoke(new ApiResultError(message), null);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
