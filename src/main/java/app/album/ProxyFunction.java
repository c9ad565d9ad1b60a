/*
 * Packs two unrelated one-argument callbacks into one class chosen by kind, with receiver and
 * argument captured at construction. Kind 0 configures an IconicsDrawable for the main screen's
 * hint text by setting a color, a size and padding. Any other kind is an http4k handler. It
 * answers each request with a 200 response that streams the asset at a captured path, typed by the
 * file extension.
 */
package app.album;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fendavo.databinding.ActivityMainBinding;
import com.mikepenz.iconics.utils.IconicsDrawableExtensionsKt;
import com.mikepenz.iconics.utils.IconicsConvertersKt;
import kotlin.io.FilesKt;
import org.http4k.core.Request;
import org.http4k.core.Response;
import org.http4k.core.Status;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.fendavo.AppActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.mikepenz.iconics.IconicsDrawable;
import kotlin.jvm.internal.Intrinsics;
import app.encoding.Base64Codec;

import java.io.File;
import java.io.InputStream;


/* One class for several small functions; "kind" selects which body runs. */
public final class ProxyFunction implements Function1 {
    /**
     * 0 selects the icon configurator and every other value selects the asset handler. The meaning
     * of receiver and argument changes with it.
     */
    public final int kind;
    /**
     * An AppActivity for kind 0, or the asset path String otherwise.
     */
    public final Object receiver;
    /**
     * The AppActivity whose binding is read for kind 0, or a Context otherwise.
     */
    public final Object argument;

    public ProxyFunction(Object obj, int i, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    IconicsDrawable iconDrawable = (IconicsDrawable) obj;
                    Intrinsics.checkNotNullParameter(iconDrawable, "$this$apply");
                    AppActivity appActivity = (AppActivity) this.receiver;
                    IconicsDrawableExtensionsKt.setColorInt(iconDrawable, ContextCompat.getColor(appActivity, 2131099781));
                    ActivityMainBinding activityBinding = ((AppActivity) this.argument).binding;
                    if (activityBinding == null) {
                        // Reading binding before it is set fails here with Kotlin's
                        // uninitialized-property exception.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView = activityBinding.appBarMain.hintText;
                    // Sizes the icon to one line of the hint text. 14dp is used when the binding
                    // has no hint view.
                    if (textView != null) {
                        IconicsDrawableExtensionsKt.setSizePx(iconDrawable, textView.getLineHeight());
                    } else {
                        IconicsConvertersKt.setSizeDp(iconDrawable, 14);
                    }
                    IconicsConvertersKt.setPaddingDp(iconDrawable, 1);
                    return Unit.INSTANCE;
                default:
                    Request request = (Request) obj;
                    String str = (String) this.receiver;
                    Intrinsics.checkNotNullParameter(str, "$filePath");
                    Context context = (Context) this.argument;
                    Intrinsics.checkNotNullParameter(context, "$context");
                    Intrinsics.checkNotNullParameter(request, "request");
                    // The request is not inspected, so the same asset is served whatever it asks
                    // for. For example, a path ending in .png maps to image/png, and a missing or
                    // unknown extension falls back to application/octet-stream.
                    String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilesKt.getExtension(new File(str)));
                    if (mimeTypeFromExtension == null) {
                        mimeTypeFromExtension = "application/octet-stream";
                    }
                    Response response = Response.Companion.create(Status.OK).header("Content-Type", mimeTypeFromExtension);
                    // open throws IOException for a missing asset. rethrow lets that exception
                    // leave invoke unwrapped.
                    InputStream open = context.getAssets().open(str);
                    Intrinsics.checkNotNullExpressionValue(open, "open(...)");
                    // The stream is handed to the response body and is not closed here.
                    return response.body(open, null);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /* Rethrows checked exceptions without declaring them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
