package app.album;

import android.content.Context;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.fendavo.AppActivity;

import binding.ActivityBinding;
import collections.CollectionSizes;
import collections.CollectionsKt;
import core.Unit;
import drawing.DrawableUtils;
import files.FileUtils;
import filters.CompressedBody;
import filters.CorsHeaderFunction;
import filters.CorsPolicy;
import filters.GzipFilter;
import filters.HeaderValues;
import functions.Callback;
import helpers.CloseableKt;
import http.BasicResponse;
import http.core.Body;
import http.HttpMessage;
import http.HttpMethod;
import http.HttpRequest;
import http.HttpResponse;
import http.core.HttpStatus;
import http.ResponseFactory;
import icons.IconDrawable;
import lens.BiDiLens;
import lens.HeaderSpec;
import lens.InvalidFailure;
import lens.LensMeta;
import lens.MissingFailure;
import lenses.LensFactory;
import lookup.NamedLookup;
import res.ColorResolver;
import runtime.Intrinsics;
import spec.LensSpec;
import text.TextUtilsKt;
import units.Base64Codec;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.http4k.lens.LensFailure;

/* One class for several small functions; "kind" selects which body runs. */
public final class ProxyFunction implements Callback {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    /**
     * Parameters are receiver, kind, argument, in that order, which differs from the field order.
     * The CORS branch builds instances as (lens, 7, value), so those land in the default branch.
     */
    public ProxyFunction(Object obj, int i, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    /**
     * Each kind casts obj, receiver and argument to the types its branch expects. Pairing a kind
     * with other types fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    IconDrawable iconDrawable = (IconDrawable) obj;
                    Intrinsics.checkNotNullParameter(iconDrawable, "$this$apply");
                    AppActivity appActivity = (AppActivity) this.receiver;
                    CloseableKt.setIconColor(iconDrawable, ColorResolver.getColor(appActivity, 2131099781));
                    ActivityBinding activityBinding = ((AppActivity) this.argument).binding;
                    if (activityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView = (TextView) ((ActivityBinding) activityBinding.content).label;
                    // The icon size follows the label's line height, or 14 when the label view is
                    // null.
                    DrawableUtils.setIconSize(iconDrawable, textView != null ? Base64Codec.sizeOf(textView.getLineHeight()) : 14);
                    iconDrawable.setPadding(Base64Codec.defaultPadding());
                    return Unit.INSTANCE;
                case 1:
                    HttpRequest request = (HttpRequest) obj;
                    String str = (String) this.receiver;
                    Intrinsics.checkNotNullParameter(str, "$filePath");
                    Context context = (Context) this.argument;
                    Intrinsics.checkNotNullParameter(context, "$context");
                    Intrinsics.checkNotNullParameter(request, "request");
                    // MimeTypeMap returns null for an extension it has no mapping for. Such files
                    // are served as application/octet-stream.
                    String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getExtension(new File(str)));
                    if (mimeTypeFromExtension == null) {
                        mimeTypeFromExtension = "application/octet-stream";
                    }
                    BasicResponse response = ResponseFactory.create(HttpStatus.OK).header("Content-Type", mimeTypeFromExtension);
                    // The asset stream is not closed here; it is handed to the response as its
                    // body.
                    InputStream open = context.getAssets().open(str);
                    Intrinsics.checkNotNullExpressionValue(open, "open(...)");
                    return response.body(open, null);
                case 2:
                    HttpRequest request2 = (HttpRequest) obj;
                    Callback callback = (Callback) this.receiver;
                    Intrinsics.checkNotNullParameter(callback, "$next");
                    GzipFilter gzipFilter = (GzipFilter) this.argument;
                    Intrinsics.checkNotNullParameter(gzipFilter, "this$0");
                    Intrinsics.checkNotNullParameter(request2, "request");
                    HttpResponse response2 = (HttpResponse) callback.invoke(request2);
                    String acceptEncoding = request2.header("accept-encoding");
                    // The check is a case-insensitive substring match on Accept-Encoding. A
                    // missing header counts as empty, so the response passes through uncompressed.
                    if (TextUtilsKt.contains(acceptEncoding != null ? acceptEncoding : "", "gzip", true)) {
                        ArrayList contentTypes = gzipFilter.contentTypes;
                        String contentType = response2.header("content-type");
                        if (contentType == null) {
                            contentType = "";
                        }
                        // Only the media type before the first ";" is compared. For example,
                        // "text/html; charset=utf-8" becomes "text/html".
                        String mediaType = TextUtilsKt.trim((String) CollectionsKt.first(TextUtilsKt.split(contentType, new String[]{";"}, 0, 6))).toString();
                        if (contentTypes.contains(mediaType)) {
                            CompressedBody compressedBody = (CompressedBody) gzipFilter.compression.encoder.invoke(response2.body());
                            Body body = compressedBody.body;
                            String contentEncoding = compressedBody.contentEncoding;
                            // Content-Encoding is added only when the encoder reports one. The
                            // body is replaced with the encoder's body either way.
                            if (contentEncoding != null) {
                                response2 = response2.header("content-encoding", contentEncoding);
                                // Content-Length is rewritten only if the response already had one
                                // and the new body's length is known. Otherwise it is left as it
                                // was.
                                if (response2.header("content-length") != null && body.length() != null) {
                                    response2 = response2.withContentLength(String.valueOf(body.length()));
                                }
                            }
                            response2 = response2.body(body);
                        }
                    }
                    return response2;
                case 3:
                    HttpRequest request3 = (HttpRequest) obj;
                    Callback callback2 = (Callback) this.receiver;
                    Intrinsics.checkNotNullParameter(callback2, "$next");
                    Callback callback3 = (Callback) this.argument;
                    Intrinsics.checkNotNullParameter(callback3, "$onError");
                    Intrinsics.checkNotNullParameter(request3, "it");
                    HttpResponse response3;
                    // Every Throwable from next, including Errors, is turned into onError's
                    // response instead of propagating.
                    try {
                        response3 = (HttpResponse) callback2.invoke(request3);
                    } catch (Throwable th) {
                        response3 = (HttpResponse) callback3.invoke(th);
                    }
                    return response3;
                case 4:
                    HttpRequest request4 = (HttpRequest) obj;
                    Callback callback4 = (Callback) this.receiver;
                    Intrinsics.checkNotNullParameter(callback4, "$next");
                    CorsPolicy corsPolicy = (CorsPolicy) this.argument;
                    Intrinsics.checkNotNullParameter(corsPolicy, "$policy");
                    Intrinsics.checkNotNullParameter(request4, "it");
                    // OPTIONS requests get an empty 200 and never reach next. Other methods go
                    // through next, and their response gets the same headers.
                    HttpResponse response4 = request4.getMethod() == HttpMethod.OPTIONS ? ResponseFactory.create(HttpStatus.OK) : (HttpResponse) callback4.invoke(request4);
                    request4.header("Origin");
                    HeaderSpec headerSpec = HeaderSpec.INSTANCE;
                    // Kind 7 instances inject a fixed value into a named header through the
                    // default branch.
                    ProxyFunction proxyFunction = new ProxyFunction(LensFactory.named(headerSpec, "access-control-allow-origin"), 7, "*");
                    ProxyFunction proxyFunction2 = new ProxyFunction(LensFactory.named(headerSpec, "access-control-allow-headers"), 7, HeaderValues.join(corsPolicy.headers));
                    Iterable iterable = (Iterable) corsPolicy.methods;
                    ArrayList arrayList2 = new ArrayList(CollectionSizes.sizeOrDefault(10, iterable));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        arrayList2.add(((HttpMethod) it.next()).name());
                    }
                    Callback[] callbackArr = {proxyFunction, proxyFunction2, new ProxyFunction(LensFactory.named(headerSpec, "access-control-allow-methods"), 7, HeaderValues.join(arrayList2)), new CorsHeaderFunction(corsPolicy, 0), new CorsHeaderFunction(corsPolicy, 1), new CorsHeaderFunction(corsPolicy, 2)};
                    Intrinsics.checkNotNullParameter(response4, "<this>");
                    HttpMessage current = response4;
                    // The header setters run in array order, each taking the previous result. The
                    // bound 6 must match the array length.
                    for (int i = 0; i < 6; i++) {
                        current = (HttpMessage) callbackArr[i].invoke(current);
                    }
                    HttpResponse response5 = (HttpResponse) current;
                    // If the chain yields null, the response from next or the preflight is
                    // returned without the added headers.
                    return response5 == null ? response4 : response5;
                case 5:
                    HttpMessage target = (HttpMessage) obj;
                    Callback callback5 = (Callback) this.receiver;
                    Intrinsics.checkNotNullParameter(callback5, "$getLens");
                    LensSpec lensSpec = (LensSpec) this.argument;
                    Intrinsics.checkNotNullParameter(lensSpec, "this$0");
                    List list = (List) lensSpec.metas;
                    Intrinsics.checkNotNullParameter(target, "target");
                    List values;
                    try {
                        values = (List) callback5.invoke(target);
                    } catch (Exception e) {
                        Exception exc = e;
                        // LensFailures pass through unchanged. Any other exception is wrapped with
                        // one InvalidFailure per meta, and its message becomes "<unknown>" when
                        // null.
                        if (!(exc instanceof LensFailure)) {
                            Iterable iterable3 = (Iterable) list;
                            ArrayList arrayList4 = new ArrayList(CollectionSizes.sizeOrDefault(10, iterable3));
                            Iterator it3 = iterable3.iterator();
                            while (it3.hasNext()) {
                                arrayList4.add(new InvalidFailure((LensMeta) it3.next()));
                            }
                            String message = exc.getMessage();
                            if (message == null) {
                                message = "<unknown>";
                            }
                            exc = new LensFailure(arrayList4, exc, target, message);
                        }
                        throw exc;
                    }
                    // No values means the field is missing: one MissingFailure per meta. When
                    // there are several values, only the first is returned.
                    if (values.isEmpty()) {
                        Iterable iterable2 = (Iterable) list;
                        ArrayList arrayList3 = new ArrayList(CollectionSizes.sizeOrDefault(10, iterable2));
                        Iterator it2 = iterable2.iterator();
                        while (it2.hasNext()) {
                            arrayList3.add(new MissingFailure((LensMeta) it2.next()));
                        }
                        throw new LensFailure(arrayList3, null, target, 10);
                    }
                    return CollectionsKt.first(values);
                case 6:
                    NamedLookup namedLookup = (NamedLookup) this.receiver;
                    Intrinsics.checkNotNullParameter(namedLookup, "this$0");
                    String str3 = (String) this.argument;
                    Intrinsics.checkNotNullParameter(str3, "$name");
                    return (List) namedLookup.getter.invoke(str3, obj);
                // Reached by kind 7 and every other unlisted kind. It writes argument into obj
                // through the lens.
                default:
                    BiDiLens biDiLens = (BiDiLens) this.receiver;
                    Intrinsics.checkNotNullParameter(biDiLens, "this$0");
                    return biDiLens.inject(this.argument, obj);
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as an IOException from opening an asset, leave unchanged
            // even though invoke declares none.
            throw rethrow(thrown);
        }
    }

    /* Rethrows checked exceptions without declaring them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original object is thrown. This method never returns
        // normally.
        throw (T) thrown;
    }
}
