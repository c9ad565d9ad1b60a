/*
 * Wraps a ZonedDateTime for the app's timestamps. Values come from the clock or from ISO text, and
 * can be formatted as ISO text or with a pattern at a fixed UTC offset. Comparisons and
 * differences are taken on the underlying instant. toIsoString and parse pair up so DateSerializer
 * can write and read the same text. loginIfExpired uses now, plusSeconds and isBefore2 for its
 * expiry test.
 */
package app.sync2;

import java.time.Duration;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;

import kotlin.jvm.internal.Intrinsics;

public final class AppDateTime implements Comparable {
    /**
     * Prints the local date-time followed by an offset such as +08:00, or Z at offset zero. A
     * region zone's name is never written, only its current offset.
     */
    public static final DateTimeFormatter isoFormatter = new DateTimeFormatterBuilder().append(DateTimeFormatter.ISO_LOCAL_DATE_TIME).optionalStart().appendOffset("+HH:MM", "Z").optionalEnd().toFormatter();
    public ZonedDateTime dateTime;

    public AppDateTime(ZonedDateTime zonedDateTime) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "date");
        this.dateTime = zonedDateTime;
    }

    public static AppDateTime now() {
        return new AppDateTime(ZonedDateTime.now());
    }

    // As JsonDate.parse: an ISO date-time with offset or zone; null or anything else gives null.
    public static AppDateTime parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            // ISO_ZONED_DATE_TIME requires an offset and accepts an optional bracketed zone id. It
            // therefore reads back what toIsoString writes, but rejects text that has no offset.
            return new AppDateTime(ZonedDateTime.parse(text, DateTimeFormatter.ISO_ZONED_DATE_TIME));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    public static AppDateTime plusSeconds(AppDateTime dateTime, long seconds) {
        return new AppDateTime(dateTime.dateTime.plusSeconds(seconds));
    }

    public static String formatDate(AppDateTime dateTime) {
        dateTime.getClass();
        // The offset is fixed at +8 hours whatever the device zone is. An instant at 20:00 UTC
        // therefore prints as the following calendar day. The pattern writes year, month and day
        // with Chinese suffixes.
        return dateTime.formatWithOffset(8, "yyyy年".concat("MM月") + "dd日");
    }

    public static String formatWithDefault(AppDateTime dateTime, String pattern, int mask) {
        // Only bit 1 of mask matters. When it is set, the given pattern is replaced by the
        // default, and the time is always shown in UTC.
        if ((mask & 1) != 0) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        return dateTime.formatWithOffset(0, pattern);
    }

    public final String toIsoString() {
        String str = isoFormatter.format(this.dateTime);
        Intrinsics.checkNotNull(str);
        return str;
    }

    public final String formatWithOffset(int offsetHours, String pattern) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        // Same instant, shown at a fixed offset. For example, 00:30 UTC formatted with offsetHours
        // 8 reads 08:30.
        ZoneId zoneIdOfOffset = ZoneId.ofOffset("UTC", ZoneOffset.ofHours(offsetHours));
        String str = this.dateTime.format(DateTimeFormatter.ofPattern(pattern).withZone(zoneIdOfOffset));
        Intrinsics.checkNotNullExpressionValue(str, "format(...)");
        return str;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        AppDateTime otherDate = (AppDateTime) other;
        Intrinsics.checkNotNullParameter(otherDate, "other");
        // Compared by instant, so the same moment expressed in two zones compares as 0. A
        // non-AppDateTime argument fails the cast.
        return this.dateTime.toInstant().compareTo(otherDate.dateTime.toInstant());
    }

    public final boolean isBefore2(AppDateTime other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return this.dateTime.toInstant().isBefore(other.dateTime.toInstant());
    }

    public final long secondsUntil(AppDateTime other) {
        // Positive when other is later. getSeconds floors, so a gap of minus 500 milliseconds
        // gives -1, while millisUntil gives -500.
        return Duration.between(this.dateTime.toInstant(), other.dateTime.toInstant()).getSeconds();
    }

    public final long millisUntil(AppDateTime other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return Duration.between(this.dateTime.toInstant(), other.dateTime.toInstant()).toMillis();
    }
}
