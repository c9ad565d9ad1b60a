/*
 * Gathers unrelated helpers that share no state. A drag-callback base type leaves clamping,
 * capture and release to subclasses. A cached SSO token is read from a JSON file under the SSO
 * cache folder, parsed key by key into the token type, and can be written back as JSON in a fixed
 * key order; a refreshed token is built from a create-token response plus fields of the old token.
 * Other helpers check input length and response fields, clamp numbers, shut down an engine's job,
 * resolve themed attributes with fallbacks, and read the platform's emoji consistency set by
 * reflection.
 */
package app.settings.util

import L2.z_2
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.database.Cursor
import android.database.SQLException
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.util.TypedValue
import android.view.View
import app.sync2.SettingsDao
import app.sync2.StoredFile
import aws.sdk.kotlin.runtime.auth.credentials.InvalidSsoTokenException
import aws.sdk.kotlin.runtime.auth.credentials.ProviderConfigurationException
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.time.IncompleteException
import com.google.android.gms.internal.ads.iu
import com.ixrenia.common.data.SettingsDatabase
import u1.L_2
import x9.X_2
import x9.c0_2
import x9.i0_2
import java.io.File

/**
 * Subclasses must supply position clamping, the reaction to moves, releases and state changes, and
 * the capture decision; the open members do nothing or return zero.
 */
abstract class AppUtils {
    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int
    abstract fun clampViewPositionVertical(child: View, top: Int): Int

    open fun getViewDragRange(child: View): Int = 0

    abstract fun onViewPositionChanged(changedView: View, left: Int, top: Int)

    open fun onViewCaptured(capturedChild: View, activePointerId: Int) {}
    abstract fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float)
    open fun onEdgeTouched(edgeFlags: Int, pointerId: Int) {}
    open fun onEdgeDragEnded() {}
    open val dragOrientation: Int get() = 0
    abstract fun onDragStateChanged(state: Int)
    abstract fun tryCaptureView(child: View, pointerId: Int): Boolean
}

/**
 * With length 0 the check fails once index reaches the end and reports EndOfInput; otherwise it
 * fails if index + length overruns, e.g. "abcd" with index 2 and length 3 gives 5 > 4 and throws
 * ExpectedLength(3).
 */
fun requireAvailable(index: Int, length: Int, input: String) {
    if (when (length) {
            0 -> index >= input.length
            else -> index + length > input.length
    }) {
        throw IncompleteException(
            input,
            when (length) {
                0 -> EndOfInput
                else -> ExpectedLength(length)
            },
        )
    }
}

// reads the next token and requires it to be exactly of type T
private inline fun <reified T : N1.f_2> iu.nextTokenOf(): T {
    // The classes are compared exactly, so a subclass of T is rejected too.
    val token = h()
    if (token.javaClass != T::class.java) {
        throw DeserializationException("expected ${T::class}; found ${token::class}")
    }
    return token as T
}

public suspend fun readSsoTokenCache(cacheKey: String, sharedConfig: m3.q_2): L_2 {
    // The file name comes from the bytes of cacheKey passed through a.a_2.p, then k3.f_2.a, with
    // ".json" appended.
    val cacheFileName = k3.f_2.a(a.a_2.p(C2.g_2(), cacheKey.encodeToByteArray())) + ".json"

    val cacheDir = aa.d_2.t(sharedConfig.joinSsoPath("~", ".aws", "sso", "cache"), sharedConfig)
    val cachePath = sharedConfig.joinSsoPath(cacheDir, cacheFileName)
    // A missing cache file is a configuration error rather than a parse error, so it is not
    // wrapped by the catch below.
    val ssoTokenBytes = (sharedConfig as m3.y_2).c(cachePath) ?: throw ProviderConfigurationException(
        "Invalid or missing SSO session cache. Run `aws sso login` to initiate a new SSO session",
        null,
    )

    // Each field stays null unless its key appears; a repeated key overwrites the earlier value.
    var accessToken: String? = null
    var expiresAt: String? = null
    var refreshToken: String? = null
    var clientId: String? = null
    var clientSecret: String? = null
    var registrationExpiresAt: b_2? = null
    var region: String? = null
    var startUrl: String? = null

    try {
        val reader = iu(ssoTokenBytes)
        // The bytes must start with an a3.i_2 token; otherwise the DeserializationException
        // becomes InvalidSsoTokenException in the catch.
        reader.nextTokenOf<a3.i_2>()

        // An a3.k_2 token ends the loop, a3.l_2 tokens are keys whose values must be a3.o_2
        // tokens, unknown keys go to reader.q(), and any other token is an error.
        loop@ while (true) {
            when (val token = reader.h()) {
                is a3.k_2 -> break@loop
                is a3.l_2 -> when (token.b) {
                    "accessToken" -> accessToken = reader.nextTokenOf<a3.o_2>().b
                    "expiresAt" -> expiresAt = reader.nextTokenOf<a3.o_2>().b
                    "refreshToken" -> refreshToken = reader.nextTokenOf<a3.o_2>().b
                    "clientId" -> clientId = reader.nextTokenOf<a3.o_2>().b
                    "clientSecret" -> clientSecret = reader.nextTokenOf<a3.o_2>().b
                    "registrationExpiresAt" ->
                        registrationExpiresAt = com.bumptech.glide.a_2.q(reader.nextTokenOf<a3.o_2>().b)
                    "region" -> region = reader.nextTokenOf<a3.o_2>().b
                    "startUrl" -> startUrl = reader.nextTokenOf<a3.o_2>().b
                    else -> reader.q()
                }
                else -> throw IllegalStateException("expected either key or end of object")
            }
        }
    } catch (ex: Exception) {
        // Every failure during parsing, including a token type mismatch, is rethrown with the
        // original as its cause.
        throw InvalidSsoTokenException(
            "invalid cached SSO token",
            ex,
        )
    }

    // Only accessToken and expiresAt are required; the expiresAt conversion below runs outside the
    // try, so its failures are not wrapped.
    accessToken ?: throw InvalidSsoTokenException(
        "missing `accessToken`",
        null,
    )
    expiresAt ?: throw InvalidSsoTokenException(
        "missing `expiresAt`",
        null,
    )

    return L_2(
        accessToken,
        com.bumptech.glide.a_2.q(expiresAt),
        refreshToken,
        clientId,
        clientSecret,
        registrationExpiresAt,
        region,
        startUrl,
    )
}

public fun serializeSsoToken(token: L_2): ByteArray {
    val writer = B6.j(true)
    val firstKeyState = a3.p_2.ObjectFirstKeyOrEnd
    // opens the JSON object
    writer.c("{")
    // The builder is the writer's own buffer, so it ends up holding everything written, and its
    // text is what gets returned.
    val builder = (writer.d as StringBuilder).append('\n')
    writer.c++
    (writer.e as ArrayList<Any?>).add(firstKeyState)
    writer.e("accessToken")
    writer.f(token.a)
    writer.e("expiresAt")
    // Both timestamps are written in ISO_8601 form.
    writer.f(token.b.b(y_2.ISO_8601))
    writer.optionalField("refreshToken", token.c)
    writer.optionalField("clientId", token.d)
    writer.optionalField("clientSecret", token.e)
    writer.optionalField("registrationExpiresAt", token.f?.b(y_2.ISO_8601))
    writer.optionalField("region", token.g)
    writer.optionalField("startUrl", token.h)
    writer.a("}", firstKeyState, a3.p_2.ObjectNextKeyOrEnd)
    return builder.toString().encodeToByteArray()
}

/**
 * Returns a copy whose body is rebuilt from the old body's e() and d(); all other parts come from
 * the builder unchanged.
 */
fun rebuildResponse(response: P9.G_2): P9.G_2 {
    val newBuilder = response.d()
    val body = response.g
    newBuilder.g = R9.a_2(body.e(), body.d())
    return newBuilder.a()
}

fun B6.j.optionalField(name: String, value: String?) {
    // A null value leaves the key out instead of writing null; an empty string is still written.
    if (value == null) {
        return
    }
    e(name)
    f(value)
}

public fun digitCountMessage(min: Int, max: Int, count: Int, stream: String): String {
    // With min 2, max 2, count 2 and stream "x" the result is "expected exactly 2 digits; x"; min
    // and max only pick the keyword.
    val keyword = if (min == max) "exactly" else "at least"
    return "expected $keyword $count digits; $stream"
}

fun createSsoToken(createResp: G1.e_2, oldSso: L_2, clock: a_2): L_2 {
    // A null access token throws IllegalStateException with this message.
    val accessToken = checkNotNull(createResp.a) { "missing accessToken from CreateTokenResponse" }
    val expiresAt =
        com.bumptech.glide.a_2.u()
            .c(a.a_2.G(createResp.b, w9.c_2.SECONDS))

    // The refresh token comes from the response, while the client and registration data, region
    // and start URL are taken from the old token.
    return L_2(
        accessToken,
        expiresAt,
        createResp.d,
        oldSso.d,
        oldSso.e,
        oldSso.f,
        oldSso.g,
        oldSso.h,
    )
}

fun checkSupportResponse(expr: String, response: P9.G_2?) {
    // A null response passes; otherwise each of h, i and z must be null, e.g. expr "resp" fails
    // with "resp.networkResponse != null".
    response?.let {
        require(it.h == null) { "$expr.networkResponse != null" }
        require(it.i == null) { "$expr.cacheResponse != null" }
        require(it.z == null) { "$expr.priorResponse != null" }
    }
}

public fun Float.clamp(minimumValue: Float, maximumValue: Float): Float = when {
    // If minimumValue exceeds maximumValue, the first branch wins: 4f.clamp(5f, 3f) returns 5f.
    this < minimumValue -> minimumValue
    this > maximumValue -> maximumValue
    else -> this
}

public fun Int.clamp(minimumValue: Int, maximumValue: Int): Int = when {
    this < minimumValue -> minimumValue
    this > maximumValue -> maximumValue
    else -> this
}

// completes the engine's job, closes the engine if it is still running, then waits for the job
public suspend fun shutdownEngine(engine: I2.k_2) {
    // Without a job of type x9.o_2 in the engine's context, the function returns and does nothing.
    val job = engine.e.u(x9.w_2.b) as? x9.o_2 ?: return

    (job as c0_2).Z()
    // The logging and engine.a() run only when G() yields an X_2; N() runs in both cases.
    if ((job as i0_2).G() is X_2) {
        val name = I2.k_2::class.qualifiedName
            ?: throw IllegalArgumentException("logger<T> cannot be used on an anonymous object")
        N6.a_2.v(engine.e, name).c(null, D2.y_2.b)
        engine.a()
    }
    job.N()
}

public fun m3.q_2.joinSsoPath(vararg parts: String): String =
    parts.joinToString(m3.y_2.d.value as String)

public fun createTypedArray(context: Context, attributes: TypedArray, resId: Int): ColorStateList? {
    // The color resolved from the resource id through G.h_2.b wins; a missing value, a zero id or
    // a null result falls back to the array's own lookup.
    if (attributes.hasValue(resId)) {
        val tintResId = attributes.getResourceId(resId, 0)
        if (tintResId != 0) {
            val tint = G.h_2.b(context, tintResId)
            if (tint != null) {
                return tint
            }
        }
    }
    return attributes.getColorStateList(resId)
}

public fun createTypedArrayWrapped(context: Context, attributes: o2.p_2, resId: Int): ColorStateList? {
    // Same order as createTypedArray, but it reads the raw array from attributes.c and falls back
    // to attributes.o.
    val typedArray = attributes.c as TypedArray
    if (typedArray.hasValue(resId)) {
        val tintResId: Int = typedArray.getResourceId(resId, 0)
        if (tintResId != 0) {
            val tint = G.h_2.b(context, tintResId)
            if (tint != null) {
                return tint
            }
        }
    }
    return attributes.o(resId)
}

public fun getDimensionPixelSizeCompat(
    context: Context,
    attributes: TypedArray,
    index: Int,
    defaultValue: Int,
): Int {
    val value = TypedValue()
    // A theme-attribute reference holds the attribute id in data, so it is resolved against the
    // theme; the temporary array is recycled before returning.
    if (attributes.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
        val a = context.theme.obtainStyledAttributes(intArrayOf(value.data))
        val result = a.getDimensionPixelSize(0, defaultValue)
        a.recycle()
        return result
    }
    return attributes.getDimensionPixelSize(index, defaultValue)
}

public fun getDrawableCompat(
    context: Context,
    attributes: TypedArray,
    index: Int,
): Drawable? {
    // The drawable from K5.a_2.k is preferred; a zero id or a null result falls back to
    // getDrawable.
    if (attributes.hasValue(index)) {
        val resourceId = attributes.getResourceId(index, 0)
        if (resourceId != 0) {
            val drawable = K5.a_2.k(context, resourceId)
            if (drawable != null) {
                return drawable
            }
        }
    }
    return attributes.getDrawable(index)
}

fun getEmojiConsistencySet(): Set<*> {
    // A missing class or method, a null result or a non-Set result all end in the catch or a
    // return of an empty set.
    try {
        val emojiConsistencyPairs =
            Class.forName("android.text.EmojiConsistency")
                .getMethod("getEmojiConsistencySet")
                .invoke(null) ?: return emptySet<Any>()
        val pairs = emojiConsistencyPairs as Set<*>
        // A single entry that is not an IntArray empties the whole result.
        for (pair in pairs) {
            // every entry has to be an int array
            if (pair !is IntArray) {
                return emptySet<Any>()
            }
        }
        return pairs
    } catch (e: Throwable) {
        return emptySet<Any>()
    }
}

/**
 * A null lookup falls back to z_2.l.
 */
val U2.a_2.dispatcher: z_2 get() =
    (d(L2.m_2.e) as z_2?) ?: z_2.l

/**
 * Yields null when the lookup finds nothing.
 */
val e9.i_2.signatureEntry: i3.f_2? get() = (u(i3.g_2.c) as i3.g_2?)?.b

/**
 * The value is wrapped together with B0.r(2, this).
 */
fun H8.b_2.wrapWithDeferred(value: Any?): SettingsDao =
    SettingsDao(value, B0.r(2, this))

/**
 * A font scale of exactly 1.3 counts as large, while 1.29 does not.
 */
fun Context.isLargeFontScale(): Boolean =
    this.resources.configuration.fontScale >= 1.3f
