/*
 * Formats dates for display in three ways: an adaptive form whose pattern gets coarser as the date
 * gets older, a fixed day-month-year form, and a countdown-style time span.
 */
package nz.qualario.util

import java.text.SimpleDateFormat
import java.util.Date

fun Date.formatDateAdaptive(): String {
    val diff = Date().time - time
    // Integer division counts whole days, so a date 30 hours old gives 1.
    val differenceInDays = diff / (24 * 60 * 60 * 1000)
    val intervalInDays = 1L

    val format = when {
        differenceInDays < intervalInDays -> Format("at", SimpleDateFormat("h:mma"))
        // Dividing by 6 and by 28 means fewer than 6 or fewer than 28 days. Example: a date 10
        // days old fails this test and uses "EEE, dd/MM".
        differenceInDays / 6 < intervalInDays -> Format("on", SimpleDateFormat("EEE h:mma"))
        differenceInDays / 28 < intervalInDays -> Format("on", SimpleDateFormat("EEE, dd/MM"))
        else -> Format("on", SimpleDateFormat("dd/MM/yyyy"))
    }

    return "${format.prepositions} ${format.dateFormat.format(this)}"
}

fun Date.format() =
    SimpleDateFormat("d MMM yyyy")
        .format(this)

/**
 * Only the largest whole unit is shown, so 90 minutes gives "1 hours". Anything under one second,
 * negative spans included, gives "Expired".
 */
fun formatTimeSpan(milliseconds: Long): String {
    val days = milliseconds / (24 * 60 * 60 * 1000)

    if (days >= 1)
        return "${Math.floor(days.toDouble()).toInt()} days"

    val hours = milliseconds / (60 * 60 * 1000)

    if (hours >= 1)
        return "${Math.floor(hours.toDouble()).toInt()} hours"

    val minutes = milliseconds / (60 * 1000)

    if (minutes >= 1)
        return "${Math.floor(minutes.toDouble()).toInt()} minutes"

    val seconds = milliseconds / 1000

    if (seconds >= 1)
        return "${Math.floor(seconds.toDouble()).toInt()} seconds"

    return "Expired"
}

private class Format(val prepositions: String, val dateFormat: SimpleDateFormat)
