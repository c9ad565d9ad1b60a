package app.ads.util

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** The timeline's day titles. */
object TimeFormatter {
    /** A "yyyyMMdd" day as the device's medium date, e.g. "Dec 16, 2026"; an unknown day stays empty. */
    @JvmStatic
    fun formatDayTitle(day: String): String =
        if (day.isEmpty()) "" else LocalDate.parse(day, DateTimeFormatter.BASIC_ISO_DATE).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
}
