package app.dispatch;

import L2.L_2;

import L9.c0_2;

import M9.k_2;
import M9.m_2;
import M9.o_2;

import N9.v_2;

import a9.Pair;
import a9.Unit;

import b9.C_2;

import com.belrarel.pinview.PinView;

import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import n9.Function1;

import org.http4k.lens.LensFailure;

import t9.KClass;
import t9.KProperty;

import o9.Intrinsics;

import http.core.q_2;
import http.core.x_2;
import http.core.y_2;

/**
 * kind picks the behaviour. Each case checks its argument is non-null, and any throwable is
 * rethrown unchanged.
 */
public final class DispatchFunction implements Function1 {
    public final int kind;

    public DispatchFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            String suffix = null;
            switch (this.kind) {
                case 0:
                    KClass itemClass = (KClass) obj;
                    Intrinsics.checkNotNullParameter(itemClass, "it");
                    // A registered serializer wins. A ClassSerializer is made only when none is
                    // found and c0_2.g holds; otherwise the result is null.
                    Object found = G2.b_2.x(itemClass);
                    return found == null ? c0_2.g(itemClass) ? new ClassSerializer(itemClass) : null : found;
                case 1:
                    KClass nullableClass = (KClass) obj;
                    Intrinsics.checkNotNullParameter(nullableClass, "it");
                    Serializer serializer = G2.b_2.x(nullableClass);
                    if (serializer == null) {
                        if (c0_2.g(nullableClass)) {
                            serializer = new ClassSerializer(nullableClass);
                        } else {
                            serializer = null;
                        }
                    }
                    // Same lookup as kind 0, with the result wrapped by L_2.h. Null stays null.
                    return serializer != null ? L_2.h(serializer) : null;
                case 2:
                    J9.a_2 descriptorBuilder = (J9.a_2) obj;
                    Intrinsics.checkNotNullParameter(descriptorBuilder, "<this>");
                    // Kind 2 adds nothing to the builder.
                    return Unit.INSTANCE;
                case 3:
                    J9.a_2 jsonDescriptorBuilder = (J9.a_2) obj;
                    Intrinsics.checkNotNullParameter(jsonDescriptorBuilder, "$this$buildSerialDescriptor");
                    // Five element names are registered, each with its own m_2 index from 0 to 4.
                    J9.a_2.a(jsonDescriptorBuilder, "JsonPrimitive", new o_2(new m_2(0)));
                    J9.a_2.a(jsonDescriptorBuilder, "JsonNull", new o_2(new m_2(1)));
                    J9.a_2.a(jsonDescriptorBuilder, "JsonLiteral", new o_2(new m_2(2)));
                    J9.a_2.a(jsonDescriptorBuilder, "JsonObject", new o_2(new m_2(3)));
                    J9.a_2.a(jsonDescriptorBuilder, "JsonArray", new o_2(new m_2(4)));
                    return Unit.INSTANCE;
                case 4:
                    Map.Entry entry = (Map.Entry) obj;
                    Intrinsics.checkNotNullParameter(entry, "<destruct>");
                    String key = (String) entry.getKey();
                    k_2 element = (k_2) entry.getValue();
                    StringBuilder builder = new StringBuilder();
                    // The entry becomes key, then ':', then the element's text, with the key
                    // written by v_2.a.
                    v_2.a(builder, key);
                    builder.append(':');
                    builder.append(element);
                    String text = builder.toString();
                    Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
                    return text;
                case 5:
                    return Unit.INSTANCE;
                case 6:
                    // Kinds 6 to 8 turn one byte into two lowercase hex digits, e.g. 10 gives "0a"
                    // and -1 gives "ff".
                    return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
                case 7:
                    return String.format("%02x", (Byte) obj);
                case 8:
                    return String.format("%02x", (Byte) obj);
                case 9:
                    Intrinsics.checkNotNullParameter((ta.r) obj, "it");
                    // The request is ignored, and the response is built from ta.v_2.D.
                    return q_2.c(ta.v_2.D);
                case 10:
                    String pin = (String) obj;
                    KProperty[] delegatedProperties = PinView.$$delegatedProperties;
                    Intrinsics.checkNotNullParameter(pin, "it");
                    // Kinds 10 and 11 accept the pin and do nothing with it.
                    return Unit.INSTANCE;
                case 11:
                    String enteredPin = (String) obj;
                    KProperty[] pinProperties = PinView.$$delegatedProperties;
                    Intrinsics.checkNotNullParameter(enteredPin, "it");
                    return Unit.INSTANCE;
                case 12:
                    Pair header = (Pair) obj;
                    // Header as "name: value", e.g. Accept and text/plain give "Accept:
                    // text/plain".
                    Intrinsics.checkNotNullParameter(header, "it");
                    return ((String) header.first) + ": " + ((String) header.second);
                case 13:
                    Pair parameter = (Pair) obj;
                    Intrinsics.checkNotNullParameter(parameter, "it");
                    String name = (String) parameter.first;
                    Intrinsics.checkNotNullParameter(name, "<this>");
                    // Name and value are URL-encoded as UTF-8, e.g. ("a b", "c&d") gives
                    // a+b=c%26d. A null value gives the bare name with no '='.
                    String encodedName = URLEncoder.encode(name, "utf-8");
                    Intrinsics.checkNotNullExpressionValue(encodedName, "encode(...)");
                    String rawValue = (String) parameter.second;
                    if (rawValue != null) {
                        String encodedValue = URLEncoder.encode(rawValue, "utf-8");
                        Intrinsics.checkNotNullExpressionValue(encodedValue, "encode(...)");
                        suffix = "=".concat(encodedValue);
                    }
                    if (suffix != null) {
                        return encodedName.concat(suffix);
                    }
                    return encodedName;
                case 14:
                    v9.f_2 linkMatch = (v9.f_2) obj;
                    Intrinsics.checkNotNullParameter(linkMatch, "it");
                    // Returns capture group 1 of the match.
                    return (String) linkMatch.a().get(1);
                case 15:
                    ta.b_2 body = (ta.b_2) obj;
                    Intrinsics.checkNotNullParameter(body, "it");
                    ByteBuffer buffer = body.R();
                    Intrinsics.checkNotNullParameter(buffer, "<this>");
                    byte[] array = buffer.array();
                    Intrinsics.checkNotNullExpressionValue(array, "array(...)");
                    // Only the bytes from position to limit are decoded. For example, position 2
                    // and limit 7 give 5 bytes. array() throws for a read-only or non-array
                    // buffer.
                    return new String(array, buffer.position(), buffer.limit() - buffer.position(), v9.a_2.a);
                case 16:
                    String content = (String) obj;
                    Intrinsics.checkNotNullParameter(content, "it");
                    ta.h_2 memoryBody = ta.b_2.L;
                    byte[] bytes = content.getBytes(v9.a_2.a);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    ByteBuffer wrapped = ByteBuffer.wrap(bytes);
                    Intrinsics.checkNotNullExpressionValue(wrapped, "wrap(...)");
                    // wrap shares the encoded bytes rather than copying them.
                    return new ta.h_2(wrapped);
                case 17:
                    String contentTypeHeader = (String) obj;
                    Intrinsics.checkNotNullParameter(contentTypeHeader, "it");
                    va.l_2.f.getClass();
                    Pair parsed = va.l_2.q(contentTypeHeader);
                    String mediaType = (String) parsed.first;
                    Iterable<Pair> directives = (Iterable) parsed.second;
                    ArrayList kept = new ArrayList();
                    // only these directives are kept
                    for (Pair directive : directives) {
                        // Names are lowercased with the default locale before the check, so
                        // Charset is kept as charset. Other directives are dropped; the media type
                        // itself is kept.
                        Set allowed = b9.i_2.V(new String[]{"boundary", "charset", "media-type"});
                        String directiveName = ((String) directive.first).toLowerCase(Locale.getDefault());
                        if (allowed.contains(directiveName)) {
                            kept.add(directive);
                        }
                    }
                    return new ta.c_2(mediaType, kept);
                case 18:
                    String linkHeader = (String) obj;
                    Intrinsics.checkNotNullParameter(linkHeader, "it");
                    // Each match of <uri>; rel="name" becomes a (rel, uri) pair through kind 21.
                    u9.l_2 links = u9.i_2.G(v9.h_2.a(new v9.h_2("<(.+?)>; rel=\"(.+?)\""), linkHeader), new DispatchFunction(21));
                    Map linkMap = new LinkedHashMap();
                    for (Iterator iterator = links.b.iterator(); iterator.hasNext();) {
                        Pair link = (Pair) links.c.invoke(iterator.next());
                        // A repeated rel keeps its first-seen position but takes the last uri.
                        linkMap.put(link.first, link.second);
                    }
                    // No links gives b9.t_2.a, and one link goes through b9.A_2.X. Larger maps are
                    // returned as built.
                    int size = linkMap.size();
                    if (size != 0) {
                        if (size == 1) {
                            linkMap = b9.A_2.X(linkMap);
                        }
                    } else {
                        linkMap = b9.t_2.a;
                    }
                    return linkMap;
                case 19:
                    Map map = (Map) obj;
                    Intrinsics.checkNotNullParameter(map, "it");
                    Set<Map.Entry> entrySet = map.entrySet();
                    ArrayList formatted = new ArrayList(entrySet.size());
                    for (Map.Entry linkEntry : entrySet) {
                        // Inverse of kind 18: next mapped to /p2 gives <\/p2>; rel="next", and
                        // entries are joined by ", ".
                        formatted.add("<" + linkEntry.getValue() + ">; rel=\"" + ((String) linkEntry.getKey()) + "\"");
                    }
                    return b9.k_2.V0(formatted, ", ", null, null, null, 62);
                case 20:
                    ta.c_2 contentType = (ta.c_2) obj;
                    Intrinsics.checkNotNullParameter(contentType, "it");
                    b9.s_2 noDirectives = b9.s_2.a;
                    String typeValue = contentType.a;
                    Intrinsics.checkNotNullParameter(typeValue, "value");
                    // Returns a() of a copy that keeps only the type value and has no directives.
                    return new ta.c_2(typeValue, noDirectives).a();
                case 21:
                    v9.f_2 relMatch = (v9.f_2) obj;
                    Intrinsics.checkNotNullParameter(relMatch, "it");
                    // Group 2 is the rel, and group 1 is parsed into the uri by x_2.a.
                    Object rel = ((C_2) relMatch.a()).get(2);
                    x_2 uriCompanion = y_2.i;
                    y_2 uri = x_2.a((String) ((C_2) relMatch.a()).get(1));
                    return new Pair(rel, uri);
                case 22:
                    va.h_2 failure = (va.h_2) obj;
                    int failureCode = LensFailure.c;
                    Intrinsics.checkNotNullParameter(failure, "it");
                    // Kinds 22 and 23 both return the failure's own text.
                    return failure.toString();
                case 23:
                    va.h_2 otherFailure = (va.h_2) obj;
                    int otherFailureCode = LensFailure.c;
                    Intrinsics.checkNotNullParameter(otherFailure, "it");
                    return otherFailure.toString();
                case 24:
                    String authorization = (String) obj;
                    Intrinsics.checkNotNullParameter(authorization, "value");
                    String trimmed = v9.k_2.w0(authorization).toString();
                    // A value that fails the Basic prefix check, or is not valid Base64, yields an
                    // empty user and password.
                    if (!v9.s_2.N(authorization, "Basic", false)) {
                        trimmed = null;
                    }
                    // Example: "Basic dTpw" drops the prefix and decodes to u:p.
                    String encoded = trimmed != null ? v9.k_2.w0(v9.k_2.t0(trimmed, "Basic")).toString() : null;
                    String decoded = null;
                    if (encoded != null) {
                        try {
                            byte[] decodedBytes = Base64.getDecoder().decode(encoded);
                            Intrinsics.checkNotNullExpressionValue(decodedBytes, "decode(...)");
                            decoded = v9.s_2.E(decodedBytes);
                        } catch (IllegalArgumentException e) {
                            // not valid Base64: empty credentials
                        }
                    }
                    if (decoded != null) {
                        List parts = v9.k_2.l0(decoded, new String[]{":"}, false, 2);
                        String user = (String) b9.k_2.S0(0, parts);
                        // A missing user or password becomes an empty string.
                        if (user == null) {
                            user = "";
                        }
                        String password = (String) b9.k_2.S0(1, parts);
                        return new ta.d_2(user, password != null ? password : "");
                    }
                    return new ta.d_2("", "");
                case 25:
                    ta.d_2 credentials = (ta.d_2) obj;
                    Intrinsics.checkNotNullParameter(credentials, "credentials");
                    // Example: u and p give "Basic dTpw".
                    String userAndPassword = credentials.a + ":" + credentials.b;
                    Intrinsics.checkNotNullParameter(userAndPassword, "<this>");
                    byte[] credentialBytes = userAndPassword.getBytes(v9.a_2.a);
                    Intrinsics.checkNotNullExpressionValue(credentialBytes, "getBytes(...)");
                    String encodeToString = Base64.getEncoder().encodeToString(credentialBytes);
                    Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(...)");
                    return "Basic ".concat(encodeToString);
                case 26:
                    Intrinsics.checkNotNullParameter((ta.r) obj, "it");
                    ta.v_2 notFound = ta.v_2.D;
                    // Keeps D's a and c and replaces the middle field with "Route not found".
                    return q_2.c(new ta.v_2(notFound.a, "Route not found", notFound.c));
                case 27:
                    Intrinsics.checkNotNullParameter((ta.r) obj, "it");
                    ta.v_2 notAllowed = ta.v_2.E;
                    // Same as kind 26, built from E with "Method not allowed".
                    return q_2.c(new ta.v_2(notAllowed.a, "Method not allowed", notAllowed.c));
                default:
                    // Any other kind accepts every request.
                    Intrinsics.checkNotNullParameter((ta.r) obj, "<unused var>");
                    return Boolean.TRUE;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions (such as URLEncoder's) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable escapes unwrapped. The return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
