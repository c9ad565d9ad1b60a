/*
 * Groups static helpers: a failure result that wraps a DeserializationException, and maps from
 * small integer codes to byte multipliers or optional flags. It also maps a status name to a
 * numeric code. The rest are StringBuilder concatenations and small relays into a map, a log or a
 * callback.
 */
package app.util;

import events.EventSink;

import unlock.UnlockCallback;

import uuid.UuidCallback;

import android.app.Activity;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import aws.smithy.kotlin.runtime.serde.DeserializationException;

import com.tencent.mm.opensdk.utils.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public abstract class Utils {
    /**
     * The DeserializationException, built from the message and cause, is passed to `a9.a_2.b`, and
     * that call's result is returned.
     */
    public static a9.i_2 failure(String message, Throwable cause) {
        return a9.a_2.b(new DeserializationException(message, cause));
    }

    // Size unit code (1..5) to its byte multiplier, largest unit first.
    public static long unitToBytes(int i) {
        // Each step is a power of 1024; for example, code 3 gives 1024 × 1024 = 1048576. Codes
        // outside 1 to 5 reach `throw null`.
        if (i == 1) {
            return 1099511627776L;
        }
        if (i == 2) {
            return 1073741824L;
        }
        if (i == 3) {
            return 1048576L;
        }
        if (i == 4) {
            return 1024L;
        }
        if (i == 5) {
            return 1L;
        }
        // `throw null` throws a NullPointerException.
        throw null;
    }

    /**
     * Codes 4 and 5, the two smallest multipliers in unitToBytes, give true, and codes 1 to 3 give
     * false; any other code throws a NullPointerException.
     */
    public static boolean isOptional(int i) {
        if (i == 1 || i == 2 || i == 3) {
            return false;
        }
        if (i == 4 || i == 5) {
            return true;
        }
        throw null;
    }

    /**
     * Cuts `endTrim` characters off the end, starting at `start`; for example, (2, 1, "abcdef")
     * gives substring(1, 4) = "bcd". It throws if start is greater than length minus endTrim.
     */
    public static String substringTrimEnd(int endTrim, int start, String text) {
        return text.substring(start, text.length() - endTrim);
    }

    /**
     * Changes the caller's builder and returns all its text, not just the appended label.
     */
    public static String appendRecyclerLabel(RecyclerView view, StringBuilder builder) {
        builder.append(view.C());
        return builder.toString();
    }

    public static String joinAroundChar(String first, char separator, String second) {
        return first + separator + second;
    }

    public static String joinAroundInt(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatTwo(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concatThenChar(String first, String second, char last) {
        return new StringBuilder(first).append(second).append(last).toString();
    }

    public static String concatThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * The caller's builder keeps the appended value and suffix after the call.
     */
    public static String appendLongAndSuffix(StringBuilder builder, String suffix, long value) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Changes both builders: `inner` gets its suffix, then `outer` gets inner's text and its own
     * suffix. The joined string is passed to `o9.i_2.e` with `expression` before it is returned.
     */
    public static String appendNestedChecked(StringBuilder inner, String innerSuffix, StringBuilder outer, String outerSuffix, String expression) {
        inner.append(innerSuffix);
        outer.append(inner.toString());
        outer.append(outerSuffix);
        String result = outer.toString();
        o9.i_2.e(result, expression);
        return result;
    }

    public static String appendListAndChar(StringBuilder builder, List list, char last) {
        builder.append(list);
        builder.append(last);
        return builder.toString();
    }

    /**
     * Only the first `count` arguments reach `getString`; if count is larger than `args.length`,
     * `Arrays.copyOf` pads the rest with null.
     */
    public static String formatActivityString(Object[] args, int count, Activity activity, int resId, String expression) {
        String string = activity.getString(resId, Arrays.copyOf(args, count));
        o9.i_2.e(string, expression);
        return string;
    }

    public static StringBuilder buildWithTwoInts(String first, int firstValue, String second, int secondValue, String third) {
        return new StringBuilder(first).append(firstValue).append(second).append(secondValue).append(third);
    }

    /**
     * `Color.rgb` packs the three channels with alpha 255 into one int, which is stored boxed
     * under `key`.
     */
    public static void putRgbColor(int red, int green, int blue, HashMap map, String key) {
        map.put(key, Color.rgb(red, green, blue));
    }

    /**
     * The UUID is emitted to `sink` before `UnlockCallback.dispatch` runs on the second sink.
     */
    public static void forwardUuid(UuidCallback uuidCallback, EventSink sink, EventSink unlockTarget) {
        sink.emit(uuidCallback.get());
        UnlockCallback.dispatch(unlockTarget);
    }

    /**
     * A null exception message is appended as the text "null".
     */
    public static void logErrorWithMessage(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        Log.e(tag, builder.toString());
    }

    /**
     * The second value is autoboxed; if both keys are equal, the second put overwrites the first.
     */
    public static void putTwo(HashMap map, String firstKey, Integer firstValue, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    // Privacy options requirement status name to its code (1 unknown, 2 not required, 3 required).
    public static int privacyOptionsRequirementStatusFromName(String name) {
        // For example, "REQUIRED" gives 3. Matching is exact and case-sensitive, and any other
        // name throws IllegalArgumentException with the full constant path.
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("UNKNOWN")) {
            return 1;
        }
        if (name.equals("NOT_REQUIRED")) {
            return 2;
        }
        if (!name.equals("REQUIRED")) {
            throw new IllegalArgumentException("No enum constant com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus."
                    .concat(name));
        }
        return 3;
    }
}
