/*
 * Provides two HeadersParser variants that rewrite a cached network response in modifyResponse and
 * otherwise pass values straight through. Every event hook dispatches on kind to a private hook
 * with an empty body. Every read or resolve method returns the same field of its argument for
 * either kind. So modifyResponse is the only member whose behaviour depends on kind. The companion
 * object holds one shared instance per kind.
 */
package app.http

import C.StringSource
import D2.EmptyBody
import D2.HeaderMap
import D2.Headers
import D2.ResponseStatus
import F2.BytesBody
import J2.AttemptContext
import J2.CachedRequest
import J2.ExecutionContext
import J2.ExpiryPolicy
import J2.InputContext
import J2.RequestContext
import J2.SerializedContext
import N2.NetworkResponse
import N2.ResponseBuilder
import N6.logger
import b3.XmlStartElement
import b3.XmlToken
import com.bumptech.glide.a_2
import com.bumptech.glide.e_2
import com.google.android.gms.internal.ads.sj
import ja.BodyReader
import app.settings.util.DateFormats
import o1.Preferences
import u2.HeadersParser
import java.time.format.DateTimeFormatter
import kotlin.coroutines.coroutineContext

// Kind 0 keeps the raw Expires header and drops it when it cannot be parsed;
// kind 1 gives successful responses whose XML body is an <Error> an error status
class CacheHeadersParser(@JvmField val kind: Int) : HeadersParser {
    private fun onPartA(p: RequestContext) {}
    private fun onPartB(p: RequestContext) {}
    private fun onPartC(p: RequestContext) {}
    private fun onPartD(q: CachedRequest) {}
    private fun onPartE(q: CachedRequest) {}
    private fun onPartF(p: RequestContext) {}
    private fun onPartG(p: RequestContext) {}
    private fun onPartH(q: CachedRequest) {}
    private fun onPartI(q: CachedRequest) {}
    private fun onPartJ(n: InputContext) {}
    private fun onPartK(n: InputContext) {}
    private fun onPartL(n: InputContext) {}
    private fun onPartM(n: InputContext) {}
    private fun onPartN(p: RequestContext) {}
    private fun onPartO(p: RequestContext) {}
    private fun onPartP(p: RequestContext) {}
    private fun onPartQ(p: RequestContext) {}
    /**
     * Kind 0 and kind 1 each reach a hook with an empty body, and any other kind matches no
     * branch, so this does nothing; the same holds for every onEvent method in the class.
     */
    override fun onEventB(p: RequestContext) {
        when (kind) {
            0 -> onPartA(p)
            1 -> onPartB(p)
        }
    }

    private fun onPartT(l: ExpiryPolicy) {}
    private fun onPartU(l: ExpiryPolicy) {}
    private fun onPartV(o: AttemptContext) {}
    private fun onPartW(o: AttemptContext) {}
    private fun onPartX(m: SerializedContext) {}
    private fun onPartY(m: SerializedContext) {}
    private fun onPartZ(p: RequestContext) {}

    override fun onEventC(n: InputContext) {
        when (kind) {
            0 -> onPartJ(n)
            1 -> onPartK(n)
        }
    }

    /**
     * Kind 0 takes the Expires branch, and every other kind, not only 1, takes the XML error
     * check.
     */
    override suspend fun modifyResponse(q: CachedRequest): NetworkResponse {
        return when (kind) {
            0 -> {
                val response = q.response
                // Status, headers and body are copied into a fresh builder and HeaderMap, so the
                // headers are edited there rather than on q.response.
                val headersBuilder = HeaderMap(false, 1)
                val builder = ResponseBuilder(ResponseStatus.OK, headersBuilder, EmptyBody)
                builder.status = response.status
                headersBuilder.appendAll(response.headers)
                builder.body = response.body
                // values is taken before the check because a failed parse removes Expires through
                // it, and the emptiness test below reads that same map.
                val hasExpires = headersBuilder.contains("Expires")
                val values = headersBuilder.values
                if (hasExpires) {
                    headersBuilder.setValue(headersBuilder.get("Expires")!!, "ExpiresString")
                    try {
                        val formatter: DateTimeFormatter = DateFormats.HTTP_DATE
                        // Any exception while reading or parsing the Expires value, including a
                        // null hit by the !!, is caught and logged as a warning that names the
                        // builder, and the header is then dropped; a value that parses stays.
                        a_2.r(headersBuilder.get("Expires")!! as String)
                    } catch (e: Exception) {
                        coroutineContext.logger<CacheHeadersParser>().warn(null) {
                            "Unable to parse the Expires header of response $builder"
                        }
                        values.remove("Expires")
                    }
                }
                val status = builder.status
                // Headers.EMPTY is used when nothing is left, for example on a response whose only
                // header was an Expires value that failed to parse.
                val headers: Headers = if (values.isEmpty()) {
                    Headers.EMPTY
                } else {
                    headersBuilder.build()
                }
                e_2.a(status, headers, builder.body)
            }
            else -> {
                val response = q.response
                // Non-success statuses are returned untouched, and so is a successful response
                // whose body bytes come back null.
                if (!Preferences.isSuccess(response.status)) {
                    return response
                }
                var result = response
                val bytes = BodyReader.readBytes(response.body)
                if (bytes != null) {
                    // The whole body is decoded as UTF-8 text by decodeToString and handed to an
                    // XML token reader.
                    val reader = sj(StringSource(bytes.decodeToString()))
                    val pending = ArrayDeque<XmlToken>()
                    var token: XmlToken? = null
                    // Find the first start element of the body
                    val start = runCatching {
                        // pending is never filled, so each pass pulls the next token from
                        // reader.D() until a start element appears or the reader returns null at
                        // the end of input.
                        while (true) {
                            val found = token is XmlStartElement
                            if (!found) {
                                token = if (pending.isEmpty()) null else pending.removeFirst()
                                if (token == null) {
                                    token = reader.D()
                                }
                            }
                            if (token == null || found) {
                                break
                            }
                        }
                        // Any exception inside runCatching becomes null, so a body that is not
                        // XML, or has no start element, keeps its status.
                        token as XmlStartElement?
                    }.getOrNull()
                    val errorStatus = ResponseStatus.INTERNAL_SERVER_ERROR
                    // A success whose first element is named Error becomes INTERNAL_SERVER_ERROR,
                    // so "<Error><Code>NoSuchKey</Code></Error>" with 200 turns into 500, while a
                    // body starting with "<Result>" keeps 200.
                    val status = if (start?.name?.localName == "Error") errorStatus else null
                    // The new response carries the bytes already read as its body, with either the
                    // error status or the original one.
                    result = e_2.e(response, status ?: response.status, BytesBody(bytes), 2)
                }
                result
            }
        }
    }

    /**
     * Both kinds return p.request, so kind has no effect here; the same is true of readFieldF,
     * readValueN, readValueR, resolveValue and readValueS.
     */
    override fun readFieldE(p: RequestContext): Any? {
        return when (kind) {
            0 -> p.request
            else -> p.request
        }
    }

    override fun readFieldF(n: InputContext): Any? {
        return when (kind) {
            0 -> n.input
            else -> n.input
        }
    }

    override fun onEventG(p: RequestContext) {
        when (kind) {
            0 -> onPartG(p)
            1 -> onPartC(p)
        }
    }

    override fun onEventH(q: CachedRequest) {
        when (kind) {
            0 -> onPartI(q)
            1 -> onPartD(q)
        }
    }

    override fun onEventI(l: ExpiryPolicy) {
        when (kind) {
            0 -> onPartT(l)
            1 -> onPartU(l)
        }
    }

    override fun onEventJ(p: RequestContext) {
        when (kind) {
            0 -> onPartF(p)
            1 -> onPartN(p)
        }
    }

    override fun onEventK(n: InputContext) {
        when (kind) {
            0 -> onPartL(n)
            1 -> onPartM(n)
        }
    }

    override fun onEventL(m: SerializedContext) {
        when (kind) {
            0 -> onPartX(m)
            1 -> onPartY(m)
        }
    }

    /**
     * Although declared suspend, this only returns the payload for either kind.
     */
    override suspend fun readValueN(l: ExpiryPolicy): Any? {
        return when (kind) {
            0 -> l.payload
            else -> l.payload
        }
    }

    override fun onEventM(p: RequestContext) {
        when (kind) {
            0 -> onPartP(p)
            1 -> onPartO(p)
        }
    }

    override fun onEventO(p: RequestContext) {
        when (kind) {
            0 -> onPartQ(p)
            1 -> onPartZ(p)
        }
    }

    override fun onEventP(q: CachedRequest) {
        when (kind) {
            0 -> onPartE(q)
            1 -> onPartH(q)
        }
    }

    override suspend fun readValueR(m: SerializedContext): Any? {
        return when (kind) {
            0 -> m.payload
            else -> m.payload
        }
    }

    override fun onEventQ(o: AttemptContext) {
        when (kind) {
            0 -> onPartV(o)
            1 -> onPartW(o)
        }
    }

    /**
     * The ExecutionContext argument is not read; the result is the request for either kind.
     */
    override fun resolveValue(p: RequestContext, w: ExecutionContext): Any? {
        return when (kind) {
            0 -> p.request
            else -> p.request
        }
    }

    override fun readValueS(p: RequestContext): Any? {
        return when (kind) {
            0 -> p.request
            else -> p.request
        }
    }

    /**
     * FIRST_INSTANCE is kind 0 and SECOND_INSTANCE is kind 1; the class holds no state besides
     * kind, so each instance can serve any number of responses.
     */
    companion object {
        @JvmField
        val FIRST_INSTANCE = CacheHeadersParser(0)

        @JvmField
        val SECOND_INSTANCE = CacheHeadersParser(1)
    }
}
