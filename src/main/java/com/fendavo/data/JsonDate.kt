/*
 * Wraps a zoned date-time so callers can create, parse, shift, format and compare times on any
 * Android level: from API 26 (O) it holds a java.time value, and below that a ThreeTen backport
 * one. Operations branch on Build.VERSION.SDK_INT and read only the field for that branch, so an
 * instance must be built with the matching variant, as now and parse do.
 */
package com.fendavo.data

import android.os.Build
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

// 处理不同 Android 版本下时间 API 的差异
class JsonDate {
    /**
     * Exactly one of these is assigned, by whichever constructor ran; reading the other throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var date: ZonedDateTime
    private lateinit var dateTBP: org.threeten.bp.ZonedDateTime

    constructor(date: ZonedDateTime) {
        this.date = date
    }

    constructor(dateTBP: org.threeten.bp.ZonedDateTime) {
        this.dateTBP = dateTBP
    }

    fun copy(): JsonDate {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            JsonDate(date)
        } else {
            JsonDate(dateTBP)
        }
    }

    companion object {
        fun now(): JsonDate {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                JsonDate(ZonedDateTime.now())
            } else {
                JsonDate(org.threeten.bp.ZonedDateTime.now())
            }
        }

        // 依次尝试多种格式解析，全部失败时返回 null
        fun parse(dateString: String?): JsonDate? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Null returns null. Formats are tried in order and the first match wins: whole
                // seconds, then exactly six fraction digits, then ISO_ZONED_DATE_TIME, which also
                // takes other fraction lengths such as 12:00:00.123Z. If all three fail, the
                // result is null.
                if (dateString == null) return null
                try {
                    return JsonDate(ZonedDateTime.parse(dateString, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssX")))
                } catch (e: DateTimeParseException) {
                }
                try {
                    return JsonDate(ZonedDateTime.parse(dateString, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSX")))
                } catch (e: DateTimeParseException) {
                }
                try {
                    return JsonDate(ZonedDateTime.parse(dateString, DateTimeFormatter.ISO_ZONED_DATE_TIME))
                } catch (e: DateTimeParseException) {
                }

                return null
            } else {
                // Same three attempts, using the backport's parser and exception type.
                if (dateString == null) return null
                try {
                    return JsonDate(org.threeten.bp.ZonedDateTime.parse(dateString, org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssX")))
                } catch (e: org.threeten.bp.format.DateTimeParseException) {
                }
                try {
                    return JsonDate(org.threeten.bp.ZonedDateTime.parse(dateString, org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSX")))
                } catch (e: org.threeten.bp.format.DateTimeParseException) {
                }
                try {
                    return JsonDate(org.threeten.bp.ZonedDateTime.parse(dateString, org.threeten.bp.format.DateTimeFormatter.ISO_ZONED_DATE_TIME))
                } catch (e: org.threeten.bp.format.DateTimeParseException) {
                }

                return null
            }
        }

        fun plusSeconds(date: JsonDate, seconds: Long): JsonDate {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Works on a copy so the argument is unchanged; plusSeconds returns a new value
                // that replaces the copy's field.
                val r = date.copy()
                r.date = r.date.plusSeconds(seconds)
                r
            } else {
                val r = date.copy()
                r.dateTBP = r.dateTBP.plusSeconds(seconds)
                r
            }
        }
    }

    fun formatDefault(): String {
        // format converts to UTC, so X prints Z and the result matches parse's second pattern.
        return format("yyyy-MM-dd'T'HH:mm:ss.SSSSSSX")
    }

    fun format(pattern: String): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // withZone(UTC) shifts the instant to UTC before printing, so one moment prints
            // identically whatever zone it carries.
            date.format(DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.of("UTC")))
        } else {
            dateTBP.format(org.threeten.bp.format.DateTimeFormatter.ofPattern(pattern).withZone(org.threeten.bp.ZoneId.of("UTC")))
        }
    }

    fun isBefore(date: JsonDate): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Compares instants, so values with different offsets are ordered by the actual moment
            // they denote.
            this.date.toInstant().isBefore(date.date.toInstant())
        } else {
            this.dateTBP.toInstant().compareTo(date.dateTBP.toInstant()) < 0
        }
    }

    fun millisUntil(date: JsonDate): Long {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Positive when the argument is later, negative when earlier; toMillis throws
            // ArithmeticException if the span overflows a Long.
            Duration.between(this.date.toInstant(), date.date.toInstant()).toMillis()
        } else {
            org.threeten.bp.Duration.between(this.dateTBP.toInstant(), date.dateTBP.toInstant()).toMillis()
        }
    }
}
