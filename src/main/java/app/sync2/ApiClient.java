package app.sync2;

import android.util.Log;

import app.models.ApiResultError;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import o.f1_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared client. Two of the builder's timeouts are 20 s and two are 60 s.
 */
public final class ApiClient {
    public static final ApiClient instance = new ApiClient();
    public final P9.C_2 client;

    public ApiClient() {
        P9.B_2 builder = new P9.B_2();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        o9.i_2.f(timeUnit, "unit");
        builder.u = R9.h_2.b(20L, timeUnit);
        builder.w = R9.h_2.b(20L, timeUnit);
        builder.v = R9.h_2.b(60L, timeUnit);
        builder.t = R9.h_2.b(60L, timeUnit);
        this.client = new P9.C_2(builder);
    }

    /**
     * Decompresses a whole gzip array and decodes it as UTF-8. Any failure, including IOException,
     * is rethrown unchecked.
     */
    public static String gunzip(byte[] bytes) {
        try {
            GZIPInputStream gZIPInputStream = new GZIPInputStream(new ByteArrayInputStream(bytes));
            Charset charset = StandardCharsets.UTF_8;
            o9.i_2.e(charset, "UTF_8");
            BufferedReader reader = new BufferedReader(new InputStreamReader(gZIPInputStream, charset), 8192);
            String text;
            try {
                text = M5.g_2.k(reader);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    K5.a_2.f(reader, e);
                }
            }
            K5.a_2.f(reader, null);
            return text;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Mutates the caller's body by adding platform, version and language, then posts it
     * asynchronously. The callback receives the response later.
     */
    public final void post(String path, JSONObject body, boolean encrypted, n9.p_2 callback) throws JSONException {
        try {
            AppConfig appConfig = AppConfig.instance;
            String baseUrl = appConfig.baseUrl;
            body.put("platform", "android");
            body.put("version", String.valueOf(ja.b_2.c));
            String language;
            // Chinese maps to zh_TW only when the locale string is exactly "zh_TW". "zh_TW_#Hant"
            // or "zh_HK" give zh_CN, and every other language gives "en".
            if (o9.i_2.a(Locale.getDefault().getLanguage(), "zh")) {
                String locale = Locale.getDefault().toString();
                language = "zh_TW";
                if (!o9.i_2.a(locale, "zh_TW")) {
                    language = "zh_CN";
                }
            } else {
                String systemLanguage = Locale.getDefault().getLanguage();
                language = "en";
                if (o9.i_2.a(systemLanguage, "en")) {
                    language = Locale.getDefault().getLanguage();
                    o9.i_2.c(language);
                }
            }
            body.put("language", language);
            P9.A_2 mediaType = R9.c_2.a("application/json; charset=utf-8");
            String string = body.toString();
            o9.i_2.e(string, "toString(...)");
            R9.d_2 requestBody = P9.c_2.c(string, mediaType);
            if (o9.i_2.a(ja.b_2.b, "debug")) {
                // Full request bodies, including account IDs, are logged only in debug builds.
                Log.d("GlobalApi", "API Request: " + path + " " + body);
            }
            // No separator is inserted, so baseUrl must end with "/" for paths like "coin/spend".
            String url = baseUrl + path;
            g7.b_2 requestBuilder = new g7.b_2(2);
            requestBuilder.w("POST", requestBody);
            requestBuilder.L(url);
            D3.e_2 headers = (D3.e_2) requestBuilder.d;
            headers.getClass();
            ja.b_2.n("Accept");
            ja.b_2.o("application/json", "Accept");
            ja.b_2.f(headers, "Accept", "application/json");
            // The same encrypted flag is also handed to the response callback.
            if (encrypted) {
                D3.e_2 encryptionHeaders = (D3.e_2) requestBuilder.d;
                encryptionHeaders.getClass();
                ja.b_2.n("Encryption-Version");
                ja.b_2.o("1", "Encryption-Version");
                ja.b_2.f(encryptionHeaders, "Encryption-Version", "1");
            }
            f1_2 request = new f1_2(requestBuilder);
            P9.C_2 client = this.client;
            client.getClass();
            FirebasePerfOkHttpClient.enqueue(new U9.o_2(client, request), new E3.t_2(callback, encrypted, this));
        } catch (RuntimeException e) {
            String message = e.getMessage();
            if (message == null) {
                message = "RuntimeException";
            }
            if (o9.i_2.a(ja.b_2.b, "debug")) {
                Log.e("GlobalApi", "API Failure: HTTP ERROR: ".concat(message));
            }
            callback.f(new ApiResultError(message), null);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
