/*
 * Static helpers for an ads and cloud-client runtime, plus a few instance hooks that subclasses
 * supply. The duration helpers pack a value into one long: the low bit 0 holds nanoseconds and the
 * low bit 1 holds milliseconds. The ISO parser and the factory methods all produce values through
 * them. XML reading starts in parseXmlPayload, which positions an XmlReader on the first start
 * tag; readXmlElement, readTextValue and parseAssumeRoleResponse then walk a RemoteConfigState
 * cursor over that reader. The ad-signal builders share FlagRegistry.instance flags and the
 * SettingsJson.instance pixel converter, and several of them reuse buildVisibleBoundsJson and
 * layoutTypeOf. The AES-CTR encrypt and decrypt wrappers are exercised by runAesCtrSelfTest, which
 * draws its IV from generateRandomIv.
 */
package app.ads.util;

import static app.ads.util.AesCtr.aesCtrTransform;

import activity.ActivityHost;

import adclient.FlagRegistry;
import adclient.SettingsJson;

import adlogging.AdLogger;
import adlogging.PixelConverter;

import adruntime.PlayerListener;

import adview.Logger;
import adview.ViewUtils;

import app.ads.DecryptingAuthCallback;

import authscheme.S3Bucket;

import checksums.Crc32Digest;
import checksums.Crc32cDigest;
import checksums.Digest;
import checksums.Md5Digest;
import checksums.Sha1Digest;
import checksums.Sha256Digest;

import collections.ArrayUtils;
import collections.EmptyMap;
import collections.IntIterator;
import collections.IterableUtils;
import collections.MapSizing;
import collections.MapUtils;

import app.util.Utils;

import compat.ColorResolver;

import config.CloudProvider;

import custommetadata.CustomMetadata;

import customdata.CustomMetadataCompanion;

import descriptors.Leaf;
import descriptors.Node;

import dialog.DialogOptions;

import easing.EasingInterpolators;

import encoding.Base64Codec;

import ui.fingerprint.FingerprintController;
import ui.fingerprint.FingerprintDialogHolder;

import fragment.FragmentManager;

import functions.Callback;
import functions.Producer;

import intrinsics.Intrinsics;

import io.ByteSource;

import navigation.Navigator;

import parsing.XmlReader;

import pathdata.PathNode;

import permissions.PermissionRequester;

import platform.OsFamily;
import platform.OsInfo;
import platform.Platform;
import platform.PlatformConfig;
import platform.PlatformProvider;

import ranges.IndexRange;
import ranges.Progression;
import ranges.ProgressionIterator;

import reflect.Body;

import result.Failure;
import result.FailureKt;
import result.Result;

import sequences.SequenceOps;

import app.net.RemoteConfigState;

import serialization.UserData;

import app.sync2.AppSettings;

import signing.SigningOption;

import stsbuilders.AssumedRoleUserBuilder;

import stsmodel.AssumedRoleUser;

import text.StringOps;
import text.StringsJvm;
import text.TextCharsets;

import theme.ThemeAttrs;

import time.DurationJvm;
import time.DurationOps;
import time.DurationUnit;

import timeunits.DurationConversions;

import tracking.ActivityTracker;

import tree.Element;
import tree.ElementFilters;
import tree.ElementTree;

import useragent.ApiMetadata;
import useragent.ExecutionEnvMetadata;
import useragent.FrameworkMetadata;
import useragent.LanguageExtras;
import useragent.LanguageMetadata;
import useragent.OsMetadata;
import useragent.SdkMetadata;
import useragent.UserAgentDefaults;
import useragent.UserAgentMetadata;

import xml.BeginElement;
import xml.EndElement;
import xml.QName;
import xml.Text;
import xml.XmlToken;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import aws.smithy.kotlin.runtime.serde.DeserializationException;

import com.google.android.gms.internal.ads.hs;
import com.google.android.gms.internal.ads.jv;
import com.google.android.gms.internal.ads.lk;
import com.google.android.gms.internal.ads.n7_2;
import com.google.android.gms.internal.ads.p7_2;
import com.google.android.gms.internal.ads.q7_2;
import com.google.android.gms.internal.ads.sj;
import com.google.android.gms.internal.ads.uv;
import com.google.android.gms.internal.ads.vv;
import com.ixrenia.common.glide.MyAppGlideModule;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must implement setActive and onRelease; the other instance methods default to no-ops
 * or to a type check, and every helper is static.
 */
public abstract class AdsMiscUtils {
    /**
     * Follows the default-argument convention in which bit n+1 of the mask marks parameter n as
     * not supplied, and each unset parameter becomes null. For example, a mask of 6 nulls str and
     * str2 but keeps bool. The scheme id string is passed to S3Bucket.create together with the
     * option built from the three values.
     */
    public static SigningOption createSigV4S3ExpressOption$default(String str, String str2, Boolean bool, int i) {
        if ((i & 2) != 0) {
            str = null;
        }
        if ((i & 4) != 0) {
            str2 = null;
        }
        if ((i & 8) != 0) {
            bool = null;
        }
        return S3Bucket.create("aws.auth#sigv4s3express", Navigator.withConfig(false, str, str2, bool, null).option);
    }

    /**
     * Precondition: the reader's current token must be a start tag with the same QName as
     * startTag. A different token or a different name throws IllegalStateException before any
     * state is built. The returned cursor keeps both the tag and the reader, so later calls such
     * as nextSibling and peek read from the same stream position.
     */
    public static final RemoteConfigState readXmlElement(BeginElement startTag, XmlReader xmlReader) {
        Intrinsics.checkNotNullParameter(xmlReader, "reader");
        XmlToken token = (XmlToken) xmlReader.token;
        BeginElement current;
        if (token instanceof BeginElement) {
            current = (BeginElement) token;
        } else {
            current = null;
        }
        if (current == null) {
            throw new IllegalStateException(("expected start tag found " + (XmlToken) xmlReader.token).toString());
        }
        QName expectedName = startTag.name;
        QName currentName = current.name;
        if (!Intrinsics.areEqual(expectedName, currentName)) {
            throw new IllegalStateException(("expected start tag " + expectedName + " but current reader state is on " + currentName).toString());
        }
        // Repeats the reader null check just before the cursor is built.
        Intrinsics.checkNotNullParameter(xmlReader, "reader");
        RemoteConfigState remoteConfigState = new RemoteConfigState();
        remoteConfigState.startTag = startTag;
        remoteConfigState.reader = xmlReader;
        return remoteConfigState;
    }

    /**
     * Checks that the CTR helpers can resume mid-stream. The first part is encrypted from position
     * 0 and the second part from position plainHex.length(), both under one key and one IV. The
     * two ciphertexts are then joined and decrypted in one pass from position 0. That only matches
     * the joined plaintext if the position argument picks up the keystream exactly where the first
     * part ended. A mismatch is logged and reported as InvalidAlgorithmParameterException.
     */
    public static void runAesCtrSelfTest(String plainHex, String shiftedPlainHex) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
        byte[] bytes = plainHex.getBytes(TextCharsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        byte[] bytes2 = shiftedPlainHex.getBytes(TextCharsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes2, "getBytes(...)");
        // The 32 ASCII characters give a 32-byte key, which the log tag's AES-256 name matches.
        byte[] bytes3 = "bYtTXNEDVeAUt3RmEzDmu5xDyk9Raphu".getBytes(TextCharsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes3, "getBytes(...)");
        byte[] generateRandomIv = generateRandomIv();
        byte[] aesCtrEncrypt = aesCtrEncrypt(0L, bytes, bytes3, generateRandomIv);
        byte[] aesCtrEncrypt2 = aesCtrEncrypt(plainHex.length(), bytes2, bytes3, generateRandomIv);
        if (!Arrays.equals(aesCtrDecrypt(0L, ArrayUtils.concat(aesCtrEncrypt, aesCtrEncrypt2), bytes3, generateRandomIv),
                ArrayUtils.concat(bytes, bytes2))) {
            Log.d("CryptoAES256CTR", "test failed");
            throw new InvalidAlgorithmParameterException();
        }
        Log.d("CryptoAES256CTR", "test passed");
    }

    /**
     * Converts to nanoseconds as a double and rounds. If the result lies within about ±4.6e18 it
     * is stored in nanosecond form; for example, 1.5 seconds gives 1,500,000,000 ns. Larger
     * magnitudes are converted again to milliseconds and stored through durationOfMillis, which
     * trades precision for range.
     */
    public static final long durationFromDouble(double d, DurationUnit durationUnit) {
        Intrinsics.checkNotNullParameter(durationUnit, "unit");
        double convertDurationDouble = DurationConversions.convertDurationDouble(d, durationUnit, DurationUnit.NANOSECONDS);
        if (Double.isNaN(convertDurationDouble)) {
            throw new IllegalArgumentException("Duration value cannot be NaN.".toString());
        }
        if (Double.isNaN(convertDurationDouble)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        long roundToLong = Math.round(convertDurationDouble);
        // These bounds are the largest nanosecond count the tagged long can hold after the one-bit
        // shift. They leave headroom below 2^62.
        if (-4611686018426999999L <= roundToLong && roundToLong < 4611686018427000000L) {
            return durationFromNanos(roundToLong);
        }
        double convertDurationDouble2 = DurationConversions.convertDurationDouble(d, durationUnit, DurationUnit.MILLISECONDS);
        if (Double.isNaN(convertDurationDouble2)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return durationOfMillis(Math.round(convertDurationDouble2));
    }

    /**
     * Any int count of seconds or finer fits in nanoseconds, since about 2.1e9 s × 1e9 ≈ 2.1e18 is
     * below the limit. This relies on units up to SECONDS ordering before the larger ones. Minutes
     * and up go through durationFromLong's range check instead.
     */
    public static final long durationFromInt(int i, DurationUnit durationUnit) {
        Intrinsics.checkNotNullParameter(durationUnit, "unit");
        if (durationUnit.compareTo(DurationUnit.SECONDS) <= 0) {
            return durationFromNanos(DurationConversions.convertDurationLongOverflow((long) i, durationUnit, DurationUnit.NANOSECONDS));
        }
        return durationFromLong((long) i, durationUnit);
    }

    /**
     * maxInUnit is the nanosecond limit expressed in the caller's unit. Values within ±maxInUnit
     * convert exactly to nanoseconds. Anything beyond is converted to milliseconds and stored in
     * millisecond form after Navigator.toDurationSaturated.
     */
    public static final long durationFromLong(long j, DurationUnit durationUnit) {
        Intrinsics.checkNotNullParameter(durationUnit, "unit");
        DurationUnit durationUnit2 = DurationUnit.NANOSECONDS;
        long maxInUnit = DurationConversions.convertDurationLongOverflow(4611686018426999999L, durationUnit2, durationUnit);
        if (-maxInUnit <= j && j <= maxInUnit) {
            return durationFromNanos(DurationConversions.convertDurationLongOverflow(j, durationUnit, durationUnit2));
        }
        return infiniteDurationOf(Navigator.toDurationSaturated(DurationConversions.convertDurationLong(j, durationUnit, DurationUnit.MILLISECONDS)));
    }

    /**
     * Matching is case-insensitive. Locale.ROOT keeps the lowercasing independent of the device
     * language. For example, "SHA256" yields a Sha256Digest, while an unlisted name such as
     * "sha512" returns null rather than throwing, so callers must handle null.
     */
    public static final Digest createChecksum(String str) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(str, "<this>");
        String lowerCase = str.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        switch (lowerCase) {
            case "crc32c":
                return new Crc32cDigest();
            case "sha256":
                return new Sha256Digest();
            case "md5":
                return new Md5Digest();
            case "sha1":
                return new Sha1Digest();
            case "crc32":
                return new Crc32Digest();
            default:
                break;
        }
        return null;
    }

    /**
     * Wraps the payload in a byte stream and advances until the first start tag, so leading
     * non-element tokens are skipped. If the stream ends first, advance returns null and an
     * IllegalStateException reports the last token seen. Otherwise the root element becomes the
     * top-level cursor.
     */
    public static final RemoteConfigState parseXmlPayload(byte[] bArr) {
        Intrinsics.checkNotNullParameter(bArr, "payload");
        ByteSource byteSource = new ByteSource(StringsJvm.bytesToStream(bArr));
        sj sjVar = new sj(byteSource);
        XmlReader xmlReader = new XmlReader(sjVar);
        XmlToken token = (XmlToken) xmlReader.token;
        while (true) {
            if (token instanceof BeginElement) {
                break;
            }
            token = xmlReader.advance();
            if (token == null) {
                break;
            }
        }
        BeginElement beginElement = (BeginElement) token;
        if (beginElement != null) {
            return readXmlElement(beginElement, xmlReader);
        }
        throw new IllegalStateException(("expected start tag: last = " + ((XmlToken) xmlReader.token)).toString());
    }

    /**
     * The five-argument constructor takes width and height as WRAP_CONTENT (-2), type 0, flags 0
     * and format -2 (PixelFormat.TRANSLUCENT). Flags then come from the k7 flag value, the type is
     * set to TYPE_APPLICATION (2), and gravity 8388659 is Gravity.TOP | Gravity.START.
     */
    public static WindowManager.LayoutParams createOverlayLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-2, -2, 0, 0, -2);
        n7_2 k7 = q7_2.k7;
        layoutParams.flags = (Integer) FlagRegistry.instance.flags.a(k7);
        layoutParams.type = 2;
        layoutParams.gravity = 8388659;
        return layoutParams;
    }

    /**
     * point is the start of the gesture and point2 is the end. Both are run through the shared
     * pixel converter. If any coordinate put fails, jSONObject stays null, and putting null under
     * "click_point" leaves the key absent in org.json while asset_id is still written.
     */
    public static JSONObject buildClickSignals(String str, Context context, Point point, Point point2) {
        JSONObject jSONObject = null;
        JSONObject jSONObject2;
        try {
            jSONObject2 = new JSONObject();
        } catch (Exception e) {
            AdLogger.error("Error occurred while grabbing click signals.", e);
            return jSONObject;
        }
        try {
            JSONObject jSONObject3 = new JSONObject();
            try {
                SettingsJson settingsJson = SettingsJson.instance;
                jSONObject3.put("x", settingsJson.converter.convert(context, point2.x));
                jSONObject3.put("y", settingsJson.converter.convert(context, point2.y));
                jSONObject3.put("start_x", settingsJson.converter.convert(context, point.x));
                jSONObject3.put("start_y", settingsJson.converter.convert(context, point.y));
                jSONObject = jSONObject3;
            } catch (JSONException e2) {
                AdLogger.error("Error occurred while putting signals into JSON object.", e2);
            }
            jSONObject2.put("click_point", jSONObject);
            jSONObject2.put("asset_id", str);
            return jSONObject2;
        } catch (Exception e3) {
            AdLogger.error("Error occurred while grabbing click signals.", e3);
            return jSONObject2;
        }
    }

    /**
     * map holds asset ids mapped to WeakReference views. Entries whose view has been collected are
     * skipped. Each frame is the asset's screen position minus the ad view's. For example, an
     * asset at (120, 340) in an ad view at (100, 300) reports x 20 and y 40 before conversion. A
     * JSONException skips only that asset, because the asset is added to the result only as the
     * last step.
     */
    public static JSONObject buildAssetViewsJson(Context context, Map map, Map map2, View view, ImageView.ScaleType scaleType) {
        JSONObject jSONObject = new JSONObject();
        if (map == null || view == null) {
            return jSONObject;
        }
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            View view2 = (View) ((WeakReference) entry.getValue()).get();
            if (view2 != null) {
                int[] iArr2 = new int[2];
                view2.getLocationOnScreen(iArr2);
                JSONObject jSONObject2 = new JSONObject();
                JSONObject jSONObject3 = new JSONObject();
                try {
                    PixelConverter converter = SettingsJson.instance.converter;
                    jSONObject3.put("width", converter.convert(context, view2.getMeasuredWidth()));
                    jSONObject3.put("height", converter.convert(context, view2.getMeasuredHeight()));
                    jSONObject3.put("x", converter.convert(context, iArr2[0] - iArr[0]));
                    jSONObject3.put("y", converter.convert(context, iArr2[1] - iArr[1]));
                    jSONObject3.put("relative_to", "ad_view");
                    jSONObject2.put("frame", jSONObject3);
                    Rect rect = new Rect();
                    JSONObject visibleBounds;
                    // getLocalVisibleRect returns false when no part of the view is visible. In
                    // that case a zero-size rectangle at the frame position is written instead, so
                    // consumers always see a visible_bounds object.
                    if (view2.getLocalVisibleRect(rect)) {
                        visibleBounds = buildVisibleBoundsJson(context, rect);
                    } else {
                        visibleBounds = new JSONObject();
                        visibleBounds.put("width", 0);
                        visibleBounds.put("height", 0);
                        visibleBounds.put("x", converter.convert(context, iArr2[0] - iArr[0]));
                        visibleBounds.put("y", converter.convert(context, iArr2[1] - iArr[1]));
                        visibleBounds.put("relative_to", "ad_view");
                    }
                    jSONObject2.put("visible_bounds", visibleBounds);
                    // Only the asset keyed "3010" gets the extra media-view fields, and each is
                    // gated by its own flag: f7 for the matrix, g7 for layout types, h7 for the
                    // view path.
                    if (((String) entry.getKey()).equals("3010")) {
                        n7_2 f7 = q7_2.f7;
                        FlagRegistry flagRegistry = FlagRegistry.instance;
                        p7_2 flags = flagRegistry.flags;
                        if ((Boolean) flags.a(f7)) {
                            jSONObject2.put("mediaview_graphics_matrix", view2.getMatrix().toShortString());
                        }
                        if ((Boolean) flagRegistry.flags.a(q7_2.g7)) {
                            ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
                            // layoutTypeOf returns 4, 3 or 2, so subtracting 1 reports
                            // WRAP_CONTENT as 3, MATCH_PARENT as 2 and a fixed size as 1.
                            jSONObject2.put("view_width_layout_type", layoutTypeOf(layoutParams.width) - 1);
                            jSONObject2.put("view_height_layout_type", layoutTypeOf(layoutParams.height) - 1);
                        }
                        if ((Boolean) flagRegistry.flags.a(q7_2.h7)) {
                            // Collects the view's id and then each View ancestor's id upward. For
                            // example, a view 12 inside 7 inside 3 is joined as "12/7/3". The walk
                            // stops at the first parent that is not a View, such as the view root.
                            ArrayList arrayList = new ArrayList<>();
                            arrayList.add(Integer.valueOf(view2.getId()));
                            ViewParent parent = view2.getParent();
                            while (parent instanceof View) {
                                arrayList.add(Integer.valueOf(((View) parent).getId()));
                                parent = parent.getParent();
                            }
                            jSONObject2.put("view_path", TextUtils.join("/", arrayList));
                        }
                        if (scaleType != null) {
                            jSONObject2.put("mediaview_scale_type", scaleType.ordinal());
                        }
                    }
                    if (view2 instanceof TextView) {
                        TextView textView = (TextView) view2;
                        jSONObject2.put("text_color", textView.getCurrentTextColor());
                        jSONObject2.put("font_size", textView.getTextSize());
                        jSONObject2.put("text", textView.getText());
                    }
                    // An asset counts as clickable only if map2 is present, lists the same key,
                    // and the view itself reports isClickable.
                    boolean clickable = map2 != null ? map2.containsKey(entry.getKey()) && view2.isClickable() : false;
                    jSONObject2.put("is_clickable", clickable);
                    jSONObject.put((String) entry.getKey(), jSONObject2);
                } catch (JSONException e) {
                    AdLogger.warn("Unable to get asset views information");
                }
            }
        }
        return jSONObject;
    }

    /**
     * A null view yields an empty object. is_keyguard_locked stays false when context is null or
     * the "keyguard" service is not a KeyguardManager, so a missing service reads as unlocked
     * rather than failing.
     */
    public static JSONObject buildLockScreenSignals(Context context, View view) {
        JSONObject jSONObject = new JSONObject();
        if (view != null) {
            try {
                ViewUtils viewUtils = PlayerListener.instance.viewUtils;
                jSONObject.put("can_show_on_lock_screen", ViewUtils.canShowOnLockScreen(view));
                boolean z = false;
                if (context != null) {
                    KeyguardManager keyguardManager;
                    Object systemService = context.getSystemService("keyguard");
                    if (systemService != null && (systemService instanceof KeyguardManager)) {
                        keyguardManager = (KeyguardManager) systemService;
                    } else {
                        keyguardManager = null;
                    }
                    if (keyguardManager != null) {
                        z = keyguardManager.isKeyguardLocked();
                    }
                }
                jSONObject.put("is_keyguard_locked", z);
            } catch (JSONException e) {
                AdLogger.warn("Unable to get lock screen information");
            }
        }
        return jSONObject;
    }

    /**
     * Flag e7 selects between two tests. When it is on, any ScrollView ancestor counts. When it is
     * off, the nearest AdapterView ancestor must give a position other than -1
     * (AdapterView.INVALID_POSITION) for this view. Any exception is swallowed, and the object is
     * returned with whatever was already put.
     */
    public static JSONObject buildScrollViewSignals(View view) {
        JSONObject jSONObject = new JSONObject();
        if (view != null) {
            try {
                if ((Boolean) FlagRegistry.instance.flags.a(q7_2.e7)) {
                    ViewUtils viewUtils = PlayerListener.instance.viewUtils;
                    ViewParent parent = view.getParent();
                    while (parent != null && !(parent instanceof ScrollView)) {
                        parent = parent.getParent();
                    }
                    jSONObject.put("contained_in_scroll_view", parent != null);
                } else {
                    ViewUtils viewUtils = PlayerListener.instance.viewUtils;
                    ViewParent parent = view.getParent();
                    while (parent != null && !(parent instanceof AdapterView)) {
                        parent = parent.getParent();
                    }
                    int position;
                    if (parent != null) {
                        position = ((AdapterView) parent).getPositionForView(view);
                    } else {
                        position = -1;
                    }
                    jSONObject.put("contained_in_scroll_view", position != -1);
                }
            } catch (Exception e) {
            }
        }
        return jSONObject;
    }

    /**
     * The maximum visible size is the view's measured size clipped by every ViewGroup ancestor.
     * For example, a 300×250 view in a 320×200 parent reports 300×200. Bounding-box failures are
     * only logged, so the flag-gated template and layout signals below are still attempted.
     */
    public static JSONObject buildNativeAdViewSignals(Context context, View view) {
        JSONObject jSONObject = new JSONObject();
        if (view != null) {
            try {
                int[] iArr = new int[2];
                view.getLocationOnScreen(iArr);
                int[] iArr2 = new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
                ViewParent parent = view.getParent();
                while (parent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    iArr2[0] = Math.min(viewGroup.getMeasuredWidth(), iArr2[0]);
                    iArr2[1] = Math.min(viewGroup.getMeasuredHeight(), iArr2[1]);
                    parent = parent.getParent();
                }
                JSONObject jSONObject2 = new JSONObject();
                PixelConverter converter = SettingsJson.instance.converter;
                jSONObject2.put("width", converter.convert(context, view.getMeasuredWidth()));
                jSONObject2.put("height", converter.convert(context, view.getMeasuredHeight()));
                jSONObject2.put("x", converter.convert(context, iArr[0]));
                jSONObject2.put("y", converter.convert(context, iArr[1]));
                jSONObject2.put("maximum_visible_width", converter.convert(context, iArr2[0]));
                jSONObject2.put("maximum_visible_height", converter.convert(context, iArr2[1]));
                jSONObject2.put("relative_to", "window");
                jSONObject.put("frame", jSONObject2);
                Rect rect = new Rect();
                // getGlobalVisibleRect gives a rectangle in root coordinates and returns false
                // when the view is fully clipped. The fallback writes a zero-size box at the
                // view's screen position.
                if (view.getGlobalVisibleRect(rect)) {
                    jSONObject2 = buildVisibleBoundsJson(context, rect);
                } else {
                    jSONObject2 = new JSONObject();
                    jSONObject2.put("width", 0);
                    jSONObject2.put("height", 0);
                    jSONObject2.put("x", converter.convert(context, iArr[0]));
                    jSONObject2.put("y", converter.convert(context, iArr[1]));
                    jSONObject2.put("relative_to", "window");
                }
                jSONObject.put("visible_bounds", jSONObject2);
            } catch (Exception e) {
                AdLogger.warn("Unable to get native ad view bounding box");
            }
            if ((Boolean) FlagRegistry.instance.flags.a(q7_2.E5)) {
                String str;
                ViewParent parent2 = view.getParent();
                if (parent2 != null) {
                    try {
                        // Looks up getTemplateTypeName by reflection, so any parent class that
                        // declares that public no-argument method is recognized. A parent without
                        // it maps to an empty name.
                        str = (String) parent2.getClass().getMethod("getTemplateTypeName", new Class[0]).invoke(parent2, new Object[0]);
                    } catch (NoSuchMethodException unused) {
                        str = "";
                    } catch (SecurityException | IllegalAccessException | InvocationTargetException e2) {
                        AdLogger.error("Cannot access method getTemplateTypeName: ", e2);
                        str = "";
                    }
                } else {
                    str = "";
                }
                try {
                    int templateType;
                    // The hashCode switch picks a candidate and equals confirms it. A mismatch
                    // falls through to the next case and ends at -1. The values written are
                    // "small_template" as 1, "medium_template" as 2, and anything else, including
                    // the empty name, as 0.
                    switch (str.hashCode()) {
                        case -2066603854:
                            if (str.equals("small_template")) {
                                templateType = 0;
                                break;
                            }
                        case 2019754500:
                            if (str.equals("medium_template")) {
                                templateType = 1;
                                break;
                            }
                        default:
                            templateType = -1;
                            break;
                    }
                    if (templateType == 0) {
                        jSONObject.put("native_template_type", 1);
                    } else if (templateType != 1) {
                        jSONObject.put("native_template_type", 0);
                    } else {
                        jSONObject.put("native_template_type", 2);
                    }
                } catch (JSONException e3) {
                    AdLogger.error("Could not log native template signal to JSON", e3);
                }
            }
            if ((Boolean) FlagRegistry.instance.flags.a(q7_2.g7)) {
                try {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    jSONObject.put("view_width_layout_type", layoutTypeOf(layoutParams.width) - 1);
                    jSONObject.put("view_height_layout_type", layoutTypeOf(layoutParams.height) - 1);
                } catch (Exception e4) {
                    Logger.warn("Unable to get native ad view layout types");
                }
            }
        }
        return jSONObject;
    }

    /**
     * Returns false unless hsVar.N is set. When flag i7 is on, flag l7 decides alone. Otherwise
     * the j7 flag string is split on ';' and the app's package name must equal one piece exactly.
     * An empty list or a null context gives false.
     */
    public static boolean isPackageInAllowlist(Context context, hs hsVar) {
        if (!hsVar.N) {
            return false;
        }
        n7_2 i7 = q7_2.i7;
        FlagRegistry flagRegistry = FlagRegistry.instance;
        boolean booleanValue = (Boolean) flagRegistry.flags.a(i7);
        p7_2 flags = flagRegistry.flags;
        if (booleanValue) {
            return (Boolean) flags.a(q7_2.l7);
        }
        String str = (String) flags.a(q7_2.j7);
        if (str.isEmpty() || context == null) {
            return false;
        }
        String packageName = context.getPackageName();
        lk splitter = lk.P(new jv(';'));
        Iterator iterator = ((vv) splitter.b).d(splitter, str);
        while (((uv) iterator).hasNext()) {
            if (((String) ((uv) iterator).next()).equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rejects only versions above 15299999, and only when flag d3 is on and flag e3 is off. Every
     * other combination accepts every version.
     */
    public static boolean isVersionSupported(int version) {
        n7_2 d3 = q7_2.d3;
        FlagRegistry flagRegistry = FlagRegistry.instance;
        if ((Boolean) flagRegistry.flags.a(d3) && !(Boolean) flagRegistry.flags.a(q7_2.e3) && version > 15299999) {
            return false;
        }
        return true;
    }

    /**
     * Width and height come from the rectangle edges, and x and y from its left and top. Every
     * number goes through the shared converter, and relative_to is "self" whatever coordinate
     * space the rectangle came from.
     */
    public static JSONObject buildVisibleBoundsJson(Context context, Rect rect) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        PixelConverter converter = SettingsJson.instance.converter;
        jSONObject.put("width", converter.convert(context, rect.right - rect.left));
        jSONObject.put("height", converter.convert(context, rect.bottom - rect.top));
        jSONObject.put("x", converter.convert(context, rect.left));
        jSONObject.put("y", converter.convert(context, rect.top));
        jSONObject.put("relative_to", "self");
        return jSONObject;
    }

    /**
     * Maps ViewGroup.LayoutParams sizes: WRAP_CONTENT (-2) to 4, MATCH_PARENT (-1) to 3, and any
     * explicit pixel size to 2. Callers subtract 1 before writing.
     */
    public static int layoutTypeOf(int i) {
        if (i == -2) {
            return 4;
        }
        if (i == -1) {
            return 3;
        }
        return 2;
    }

    /**
     * Accepts an optional sign, then 'P', then day components, then after 'T' hour, minute and
     * second components in strictly decreasing unit order. Trace "PT1H30M": 'T' sets the time
     * part, "1" with 'H' adds one hour, and "30" with 'M' adds 30 minutes, which is allowed
     * because HOURS orders after MINUTES. "-P1D" gives minus one day. Repeated or misordered
     * units, a trailing 'T', and units such as 'W' or 'Y' are rejected.
     */
    public static final long parseIsoDuration(String str) {
        int length = str.length();
        if (length == 0) {
            throw new IllegalArgumentException("The string is empty");
        }
        int initState = DurationOps.INIT_STATE;
        char charAt = str.charAt(0);
        int start;
        if (charAt == '+' || charAt == '-') {
            start = 1;
        } else {
            start = 0;
        }
        // The result is negated at the end only when the leading sign character was '-'. A leading
        // '+' just moves the start past it.
        int negative = (start > 0 ? 1 : 0) != 0 && StringOps.startsWith(str, '-') ? 1 : 0;
        if (length <= start) {
            throw new IllegalArgumentException("No components");
        }
        if (str.charAt(start) != 'P') {
            throw new IllegalArgumentException();
        }
        int i2 = start + 1;
        if (i2 == length) {
            throw new IllegalArgumentException();
        }
        DurationUnit durationUnit2 = null;
        long result = 0L;
        int timePart = 0;
        while (i2 < length) {
            if (str.charAt(i2) == 'T') {
                // A second 'T', or a 'T' at the end of the string, is rejected. Otherwise the
                // index steps past it and the loop continues without parsing a number.
                if (timePart != 0 || ++i2 == length) {
                    throw new IllegalArgumentException();
                }
                timePart = 1;
                continue;
            }
            int index;
            // The number token runs over digits and the characters '+', '-' and '.'. A character
            // outside 0–9 fails the first test because ':' follows '9'. Sign and format errors are
            // therefore left to parseLongSaturated or Double.parseDouble.
            for (index = i2; index < str.length(); index++) {
                char charAt2 = str.charAt(index);
                if (('0' > charAt2 || charAt2 >= ':') && !StringOps.contains("+-.", charAt2)) {
                    break;
                }
            }
            String substring = str.substring(i2, index);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            if (substring.length() == 0) {
                throw new IllegalArgumentException();
            }
            int length2 = substring.length() + i2;
            // A number that reaches the end of the string has no unit letter after it, for example
            // "PT5".
            if (length2 < 0 || length2 >= str.length()) {
                throw new IllegalArgumentException("Missing unit for value " + substring);
            }
            char charAt3 = str.charAt(length2);
            i2 = length2 + 1;
            DurationUnit durationUnit4;
            if (timePart == 0) {
                if (charAt3 == 'D') {
                    durationUnit4 = DurationUnit.DAYS;
                } else {
                    throw new IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: " + charAt3);
                }
            } else if (charAt3 == 'H') {
                durationUnit4 = DurationUnit.HOURS;
            } else if (charAt3 == 'M') {
                durationUnit4 = DurationUnit.MINUTES;
            } else if (charAt3 == 'S') {
                durationUnit4 = DurationUnit.SECONDS;
            } else {
                throw new IllegalArgumentException("Invalid duration ISO time unit: " + charAt3);
            }
            // Each new unit must be smaller than the previous one. This rejects "PT5M1H" and also
            // duplicates such as "PT1H2H".
            if (durationUnit2 != null && durationUnit2.compareTo(durationUnit4) <= 0) {
                throw new IllegalArgumentException("Unexpected order of duration components");
            }
            int dotIndex = StringOps.indexOf(substring, '.', 0, false, 6);
            // For seconds with a dot after at least one digit, the whole part and the fraction are
            // added separately. For example, "PT1.5S" adds 1 s from the long and 0.5 s from
            // parsing ".5" as a double, so the fraction keeps sub-second precision. A dot at
            // position 0, as in ".5", goes to the long path and throws NumberFormatException.
            if (durationUnit4 == DurationUnit.SECONDS && dotIndex > 0) {
                String substring2 = substring.substring(0, dotIndex);
                Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                long whole = DurationOps.plus(result, durationFromLong(parseLongSaturated(substring2), durationUnit4));
                String substring3 = substring.substring(dotIndex);
                Intrinsics.checkNotNullExpressionValue(substring3, "substring(...)");
                result = DurationOps.plus(whole, durationFromDouble(Double.parseDouble(substring3), durationUnit4));
            } else {
                result = DurationOps.plus(result, durationFromLong(parseLongSaturated(substring), durationUnit4));
            }
            durationUnit2 = durationUnit4;
        }
        return negative != 0 ? DurationOps.negate(result) : result;
    }

    /**
     * Empty elements are handled by peek returning an EndElement or null, which gives "". A Text
     * token with a null value also gives "". Only a token of another kind, such as a nested start
     * tag, throws DeserializationException.
     */
    public static final String readTextValue(RemoteConfigState remoteConfigState) {
        XmlToken token = remoteConfigState.peek();
        String str = "";
        if (token instanceof Text) {
            String value = ((Text) token).value;
            if (value != null) {
                str = value;
            }
        } else if (token == null ? false : !(token instanceof EndElement)) {
            throw new DeserializationException("expected XmlToken.Text element, found " + token);
        }
        return str;
    }

    /**
     * Same shape as aesCtrEncrypt, but passes mode 2 (Cipher.DECRYPT_MODE) so the transform runs
     * in the decrypt direction. Output length always equals input length.
     */
    public static byte[] aesCtrDecrypt(long j, byte[] bArr, byte[] bArr2, byte[] bArr3) {
        byte[] bArr4 = new byte[bArr.length];
        aesCtrTransform(j, bArr, 0, bArr.length, bArr4, 0, bArr2, bArr3, 2);
        return bArr4;
    }

    /**
     * Visits each child element in turn. Only AssumedRoleId and Arn are read, and all other
     * children are skipped. A text-read error is rewrapped with a message naming the expected
     * shape and then rethrown. Calling skip after every child moves the parent cursor past that
     * child's content before the next nextSibling.
     */
    public static final AssumedRoleUser parseAssumeRoleResponse(RemoteConfigState remoteConfigState) {
        AssumedRoleUserBuilder builder = new AssumedRoleUserBuilder();
        while (true) {
            RemoteConfigState nextSibling = remoteConfigState.nextSibling();
            if (nextSibling == null) {
                break;
            }
            // Holds either the parsed String or a Failure wrapper. throwOnFailure rethrows in the
            // failure case, so the cast that follows only ever sees a String.
            Object failure;
            String localName = nextSibling.localName();
            if (Intrinsics.areEqual(localName, "AssumedRoleId")) {
                try {
                    failure = readTextValue(nextSibling);
                } catch (Throwable th) {
                    failure = FailureKt.failureOf(th);
                }
                Throwable exceptionOrNull = Result.exceptionOrNull(failure);
                if (exceptionOrNull != null) {
                    failure = Utils.failure("expected (string: `com.amazonaws.sts#assumedRoleIdType`)", exceptionOrNull);
                }
                FailureKt.throwOnFailure(failure);
                builder.assumedRoleId = (String) failure;
            } else if (Intrinsics.areEqual(localName, "Arn")) {
                try {
                    failure = readTextValue(nextSibling);
                } catch (Throwable th2) {
                    failure = FailureKt.failureOf(th2);
                }
                Throwable exceptionOrNull2 = Result.exceptionOrNull(failure);
                if (exceptionOrNull2 != null) {
                    failure = Utils.failure("expected (string: `com.amazonaws.sts#arnType`)", exceptionOrNull2);
                }
                FailureKt.throwOnFailure(failure);
                builder.arn = (String) failure;
            }
            nextSibling.skip();
        }
        // Missing elements default to empty strings, so AssumedRoleUser always receives non-null
        // fields.
        if (builder.arn == null) {
            builder.arn = "";
        }
        if (builder.assumedRoleId == null) {
            builder.assumedRoleId = "";
        }
        return new AssumedRoleUser(builder);
    }

    /**
     * Stores the value with the low tag bit set to 1, which marks millisecond form. For example, 5
     * becomes 11.
     */
    public static final long infiniteDurationOf(long j) {
        int initState = DurationOps.INIT_STATE;
        int jvmState = DurationJvm.INIT_STATE;
        return (j << 1) + 1L;
    }

    /**
     * Millisecond values whose nanosecond equivalent fits are converted to exact nanosecond form.
     * For example, 1500 ms becomes 1,500,000,000 ns, stored as 3,000,000,000. Values outside
     * ±4611686018427 stay in milliseconds after Navigator.toDurationSaturated.
     */
    public static final long durationOfMillis(long j) {
        return -4611686018426L <= j && j < 4611686018427L ? durationFromNanos(j * 1000000) : infiniteDurationOf(Navigator.toDurationSaturated(j));
    }

    /**
     * Shifts left one bit so the low tag bit is 0, which marks nanosecond form. For example, 5
     * becomes 10. Callers must keep the input within the checked ±4.6e18 range or the high bit is
     * lost.
     */
    public static final long durationFromNanos(long j) {
        int initState = DurationOps.INIT_STATE;
        int jvmState = DurationJvm.INIT_STATE;
        return j << 1;
    }

    /**
     * Passes mode 1 (Cipher.ENCRYPT_MODE). The leading long is the stream position that the
     * self-test advances for a second chunk. Key and IV are forwarded unchanged.
     */
    public static byte[] aesCtrEncrypt(long j, byte[] bArr, byte[] bArr2, byte[] bArr3) {
        byte[] bArr4 = new byte[bArr.length];
        aesCtrTransform(j, bArr, 0, bArr.length, bArr4, 0, bArr2, bArr3, 1);
        return bArr4;
    }

    /**
     * Walks the whole filtered child sequence and keeps the last element. Cost is linear in the
     * number of children, and an empty sequence throws NoSuchElementException.
     */
    public static Element findLastMatch(ElementTree tree) {
        Intrinsics.checkNotNullParameter(tree, "<this>");
        Iterator iterator = SequenceOps.filter(tree.children(tree.root, true), ElementFilters.isValid).iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Sequence is empty.");
        }
        Object obj = iterator.next();
        while (iterator.hasNext()) {
            obj = iterator.next();
        }
        return (Element) obj;
    }

    /**
     * The configured serverUrl must split on '.' into exactly two parts. The first part goes to
     * DecryptingAuthCallback, and the Base64-decoded second part initializes the fingerprint
     * controller. The prompt is shown only if checkAvailability accepts the host. Any other split
     * count, or a null URL, returns null and sends the callback a failure whose message is a
     * localized string, or "" when no activity is tracked.
     */
    public static FingerprintDialogHolder createAttestationProvider(ActivityHost activityHost, boolean z, Producer parameterSpecSupplier, Callback callback) {
        String serverUrl = AppSettings.DEFAULT.serverUrl;
        List split;
        if (serverUrl != null) {
            split = StringOps.split(serverUrl, new String[]{"."}, 0, 6);
        } else {
            split = null;
        }
        if (split != null && split.size() == 2) {
            String str2 = (String) split.get(0);
            String str3 = (String) split.get(1);
            DecryptingAuthCallback decryptingAuthCallback = new DecryptingAuthCallback(str2, callback, parameterSpecSupplier, z, activityHost);
            byte[] decode = Base64Codec.decode(str3);
            int resolve = ColorResolver.resolve(activityHost, 2131099686);
            FingerprintDialogHolder fingerprintDialogHolder = new FingerprintDialogHolder();
            if (Build.VERSION.SDK_INT >= 28) {
                fingerprintDialogHolder.controller = FingerprintController.getInstance(decode, false);
            } else {
                fingerprintDialogHolder.controller = FingerprintController.getInstance(decode, false);
            }
            if (fingerprintDialogHolder.controller.checkAvailability(activityHost, decryptingAuthCallback)) {
                DialogOptions dialogOptions = new DialogOptions();
                dialogOptions.titleRes = 0;
                dialogOptions.descriptionRes = 0;
                dialogOptions.color = resolve;
                // The dialog cannot be cancelled, so it closes only through the authentication
                // callback.
                dialogOptions.cancelable = false;
                fingerprintDialogHolder.controller.authenticate(activityHost, dialogOptions, decryptingAuthCallback);
            }
            return fingerprintDialogHolder;
        }
        Object[] args = new Object[0];
        Activity activity = ActivityTracker.instance.activity;
        String str = activity != null ? Utils.getStringWithArgs(args, args.length, activity, 2132017367, "getString(...)") : "";
        Failure failureOf = FailureKt.failureOf(new Throwable(str));
        callback.onResult(new Result(failureOf));
        return null;
    }

    /**
     * The app id is resolved in a fixed order: the argument, then the aws.userAgentAppId system
     * property, then the AWS_SDK_UA_APP_ID variable, and it may remain null. Framework metadata
     * follows the same property-then-environment order and must read as "name:version". Custom
     * metadata combines variables prefixed AWS_CUSTOM_METADATA_ with system properties prefixed
     * aws.customMetadata.
     */
    public static UserAgentMetadata buildUserAgent(ApiMetadata apiMetadata, String str) {
        PlatformConfig.INSTANCE.getClass();
        PlatformProvider platform = Platform.DEFAULT;
        Set defaults = UserAgentDefaults.features;
        Intrinsics.checkNotNullParameter(platform, "platform");
        SdkMetadata sdkMetadata = new SdkMetadata(apiMetadata.version);
        OsInfo osInfo = platform.osInfo();
        OsFamily family = osInfo.family;
        String osVersion = osInfo.version;
        OsMetadata osMetadata = new OsMetadata(family, osVersion);
        Map value = (Map) LanguageExtras.lazyValue.getValue();
        LanguageMetadata languageMetadata = new LanguageMetadata(value);
        if (str == null) {
            str = System.getProperty("aws.userAgentAppId");
            if (str == null) {
                str = platform.getenv("AWS_SDK_UA_APP_ID");
            }
        }
        String appId = str;
        String property = System.getProperty("aws.frameworkMetadata");
        if (property == null) {
            property = platform.getenv("AWS_FRAMEWORK_METADATA");
        }
        FrameworkMetadata frameworkMetadata;
        if (property != null) {
            // Splits on the first ':' only, with a limit of 2. "fw:1.2" gives ("fw", "1.2") and
            // "a:b:c" gives ("a", "b:c"). A value with no colon yields one part and throws.
            List parts = StringOps.split(property, new char[]{':'}, 2, 2);
            if (parts.size() != 2) {
                throw new IllegalStateException(Utils.concat("Invalid value for FRAMEWORK_METADATA: ", property,
                        "; must be of the form `name:version`").toString());
            }
            frameworkMetadata = new FrameworkMetadata((String) parts.get(0), (String) parts.get(1));
        } else {
            frameworkMetadata = null;
        }
        CustomMetadataCompanion companion = CustomMetadata.COMPANION;
        Map<String, String> env = System.getenv();
        Intrinsics.checkNotNullExpressionValue(env, "getenv(...)");
        LinkedHashMap mapWithPrefix = CloudProvider.mapWithPrefix("AWS_CUSTOM_METADATA_", env);
        Set<Map.Entry<Object, Object>> entrySet = System.getProperties().entrySet();
        Intrinsics.checkNotNullExpressionValue(entrySet, "<get-entries>(...)");
        Iterable<Map.Entry<Object, Object>> iterable = (Iterable) entrySet;
        // Sizes the map from the property count, falling back to 10 when the count is unknown. The
        // capacity is never less than 16.
        int mapCapacity = MapSizing.mapCapacity(IterableUtils.collectionSizeOrDefault(10, iterable));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        Map linkedHashMap = new LinkedHashMap<>(mapCapacity);
        for (Map.Entry<Object, Object> entry : iterable) {
            Intrinsics.checkNotNull(entry);
            Object key = entry.getKey();
            Object entryValue = entry.getValue();
            // Property keys and values are stored via toString, so non-String entries are kept in
            // text form.
            linkedHashMap.put(key.toString(), entryValue.toString());
        }
        LinkedHashMap merged = MapUtils.plus(mapWithPrefix, CloudProvider.mapWithPrefix("aws.customMetadata.", linkedHashMap));
        EmptyMap emptyMap = EmptyMap.INSTANCE;
        CustomMetadata customMetadata = new CustomMetadata(emptyMap, merged);
        String executionEnv = platform.getenv("AWS_EXECUTION_ENV");
        ExecutionEnvMetadata executionEnvMetadata = executionEnv != null ? new ExecutionEnvMetadata(executionEnv) : null;
        return new UserAgentMetadata(sdkMetadata, apiMetadata, osMetadata, languageMetadata, executionEnvMetadata, frameworkMetadata, appId, customMetadata);
    }

    /**
     * Unwraps any chain of UserData wrappers recursively until a Leaf is reached and returns its
     * body. Any other node type ends the search with null.
     */
    public static final Body findUnderlyingBody(Node node) {
        Intrinsics.checkNotNullParameter(node, "<this>");
        if (node instanceof Leaf) {
            return ((Leaf) node).body;
        }
        if (node instanceof UserData) {
            return findUnderlyingBody(((UserData) node).wrapped);
        }
        return null;
    }

    /**
     * Both 0 and 1 are allowed. A value outside that range throws, and non-numeric text throws
     * NumberFormatException from Float.parseFloat.
     */
    public static float parseEasingControlPoint(int i, String[] strArr) {
        float parseFloat = Float.parseFloat(strArr[i]);
        if (parseFloat < 0.0f || parseFloat > 1.0f) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: "
                    + parseFloat);
        }
        return parseFloat;
    }

    /**
     * Feeds the whole input in one update and then finalizes. The digest should be fresh, because
     * any bytes already fed are included in the result.
     */
    public static final byte[] computeDigest(Digest digest, byte[] bArr) {
        Intrinsics.checkNotNullParameter(digest, "fn");
        Intrinsics.checkNotNullParameter(bArr, "input");
        digest.update(bArr, 0, bArr.length);
        return digest.digest();
    }

    /**
     * Obtains a new Digest from the supplier on every call, so concurrent or repeated hashes never
     * share digest state.
     */
    public static final byte[] computeHashOf(byte[] bArr, Producer producer) {
        Intrinsics.checkNotNullParameter(bArr, "<this>");
        Intrinsics.checkNotNullParameter(producer, "hashSupplier");
        return computeDigest((Digest) producer.get(), bArr);
    }

    /**
     * For example, ("path(M0,0)", "path") is true, while "path" without parentheses, or a name
     * with extra text before it, is false.
     */
    public static boolean isFunctionCall(String str, String str2) {
        return str.startsWith(str2.concat("(")) && str.endsWith(")");
    }

    /**
     * Strings with more than 16 characters after the sign are first checked to be all digits. If
     * they are, the result saturates to Long.MIN_VALUE or Long.MAX_VALUE by sign without parsing.
     * For example, "-99999999999999999999" gives Long.MIN_VALUE. Any non-digit sends the string to
     * Long.parseLong, which throws on bad input. Shorter strings always parse directly after a
     * leading '+' is dropped.
     */
    public static final long parseLongSaturated(String str) {
        int length = str.length();
        int length2;
        if (length > 0 && StringOps.contains("+-", str.charAt(0))) {
            length2 = 1;
        } else {
            length2 = 0;
        }
        if (length - length2 > 16) {
            Progression progression = new IndexRange(length2, StringOps.lastIndex(str), 1);
            if (!(progression instanceof Collection) || !((Collection) progression).isEmpty()) {
                Iterator it = progression.iterator();
                while (((ProgressionIterator) it).hasMore) {
                    char charAt = str.charAt(((IntIterator) it).nextInt());
                    if ('0' > charAt || charAt >= ':') {
                        return Long.parseLong(StringsJvm.startsWith(str, "+", false) ? StringOps.drop(1, str) : str);
                    }
                }
            }
            return str.charAt(0) == '-' ? Long.MIN_VALUE : Long.MAX_VALUE;
        }
        return Long.parseLong(StringsJvm.startsWith(str, "+", false) ? StringOps.drop(1, str) : str);
    }

    /**
     * Builds the permission list with str first and the varargs after it. For example, ("A", "B",
     * "C") gives [A, B, C]. The list is stored, together with a requester bound to the host's
     * support FragmentManager, on an XmlReader created for the host.
     */
    public static final XmlReader createPermissionRequest(ActivityHost activityHost, String str, String... strArr) {
        Intrinsics.checkNotNullParameter(activityHost, "<this>");
        Object companion = PermissionRequester.COMPANION;
        FragmentManager supportFragmentManager = activityHost.supportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        PermissionRequester permissionRequester = new PermissionRequester(supportFragmentManager);
        XmlReader createPermissionRequest = new XmlReader(activityHost);
        String[] copyOf = Arrays.copyOf(strArr, strArr.length);
        Intrinsics.checkNotNullParameter(copyOf, "otherPermissions");
        int count = copyOf.length + 1;
        String[] permissions = new String[count];
        for (int index = 0; index < count; index++) {
            permissions[index] = index == 0 ? str : copyOf[index - 1];
        }
        createPermissionRequest.permissions = permissions;
        createPermissionRequest.requester = permissionRequester;
        return createPermissionRequest;
    }

    /**
     * 16 bytes matches the AES block size used as the CTR IV. On API 26 and later,
     * getInstanceStrong is used, which can throw NoSuchAlgorithmException when no strong algorithm
     * is configured. Older devices use the default SecureRandom.
     */
    public static byte[] generateRandomIv() throws NoSuchAlgorithmException {
        if (Build.VERSION.SDK_INT >= 26) {
            SecureRandom instanceStrong = SecureRandom.getInstanceStrong();
            byte[] bArr = new byte[16];
            instanceStrong.nextBytes(bArr);
            return bArr;
        }
        SecureRandom secureRandom = new SecureRandom();
        byte[] bArr2 = new byte[16];
        secureRandom.nextBytes(bArr2);
        return bArr2;
    }

    /**
     * Type 16 is TypedValue.TYPE_INT_DEC. Any other type, or an attribute that does not resolve,
     * returns the caller's default.
     */
    public static int resolveThemeInt(Context context, int i, int i2) {
        TypedValue typedValue = ThemeAttrs.resolve(context, i);
        if (typedValue == null || typedValue.type != 16) {
            return i2;
        }
        return typedValue.data;
    }

    /**
     * An unresolved attribute returns the supplied default. A resolved value must have string type
     * (3), or the call throws. Strings of the form "cubic-bezier(...)" or "path(...)" are parsed
     * inline, and any other string is treated as an interpolator resource id.
     */
    public static TimeInterpolator resolveMotionEasing(Context context, int i, Interpolator interpolator) {
        TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(i, typedValue, true)) {
            return interpolator;
        }
        if (typedValue.type != 3) {
            throw new IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
        }
        String valueOf = String.valueOf(typedValue.string);
        if (!isFunctionCall(valueOf, "cubic-bezier") && !isFunctionCall(valueOf, "path")) {
            return AnimationUtils.loadInterpolator(context, typedValue.resourceId);
        }
        Interpolator b;
        if (isFunctionCall(valueOf, "cubic-bezier")) {
            // The offset 13 is the length of "cubic-bezier(". For example,
            // "cubic-bezier(0.4,0,0.2,1)" yields four points, each checked to lie within 0–1.
            String[] split = valueOf.substring(13, valueOf.length() - 1).split(",");
            if (split.length != 4) {
                throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + split.length);
            }
            b = EasingInterpolators.cubic(parseEasingControlPoint(0, split), parseEasingControlPoint(1, split), parseEasingControlPoint(2, split), parseEasingControlPoint(3, split));
        } else {
            if (!isFunctionCall(valueOf, "path")) {
                throw new IllegalArgumentException("Invalid motion easing type: ".concat(valueOf));
            }
            // The offset 5 is the length of "path(". The remaining text is parsed into path nodes,
            // and a parse failure is rethrown with the offending text included.
            String substring = valueOf.substring(5, valueOf.length() - 1);
            Path path = new Path();
            PathNode[] nodes = android.support.v4.media.session.b_2.h(substring);
            try {
                PathNode.nodesToPath(nodes, path);
            } catch (RuntimeException e) {
                throw new RuntimeException("Error in parsing ".concat(substring), e);
            }
            b = EasingInterpolators.fromPath(path);
        }
        return b;
    }

    public void onInit() {
    }

    /**
     * Returns true for every instance except MyAppGlideModule and its subclasses.
     */
    public boolean isNotAppGlideModule() {
        return !(this instanceof MyAppGlideModule);
    }

    public void registerComponents(Context context, com.bumptech.glide.c_2 glide, com.bumptech.glide.i_2 registry) {
    }

    public void setTestMode(boolean z) {
    }

    public abstract void setActive(boolean z);

    public abstract void onRelease();

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure removes the cast to T, so a checked exception leaves the method
        // unchanged. The RuntimeException return type lets callers write "throw sneakyThrow(e)"
        // and keep the compiler's flow analysis satisfied.
        throw (T) thrown;
    }
}
