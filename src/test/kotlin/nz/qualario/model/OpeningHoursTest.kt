/*
 * Sets the local time of day by making the default time zone a fixed GMT offset. It then builds
 * OpeningHour entries for today and yesterday and checks the text that Merchant.openingHourDisplay
 * gives for them. TimeZone.setDefault changes the zone for the whole JVM, so each test puts the
 * original back afterwards.
 */
package nz.qualario.model

import java.util.Calendar
import java.util.TimeZone
import nz.qualario.model.OpeningHour.OpeningDay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The merchant page's status line: what a business's hours say at the member's local time today. */
class OpeningHoursTest {

    /**
     * Captured when the test instance is built, before any localTime call, so restoreZone can put
     * it back.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /** Moves the local clock (by time zone) so it is this time of day now; the day of the week as Calendar has it. */
    private fun localTime(hour: Int, minute: Int): Int {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Minutes between UTC now and the wanted time, wrapped into 0..1439. For example, wanting
        // 1:00 while UTC reads 14:20 gives (60 - 860) mod 1440 = 640, so the zone becomes
        // GMT+10:40.
        var offset = (hour * 60 + minute - utc[Calendar.HOUR_OF_DAY] * 60 - utc[Calendar.MINUTE]).mod(1440)
        // Offsets past 12 hours are folded to negative ones so the zone stays within about
        // -12h..+12h. For example, 800 becomes -640, which is GMT-10:40.
        if (offset > 720) offset -= 1440
        val sign = if (offset < 0) "-" else "+"
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%s%02d:%02d".format(sign, Math.abs(offset) / 60, Math.abs(offset) % 60)))
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives the 0..6 index that
        // hours() uses into OpeningDay.values().
        return Calendar.getInstance()[Calendar.DAY_OF_WEEK] - 1
    }

    private fun hours(day: Int, opening: LocalTime?, closing: LocalTime?) =
            OpeningHour("day $day", OpeningDay.values()[day], opening, closing)

    private fun status(vararg hours: OpeningHour) = Merchant("Shop", "m", openingHours = hours.toList()).openingHourDisplay

    private fun at(hour: Int, minute: Int = 0) = LocalTime(hour, minute, 0)

    @Test
    fun todaysHoursSayWhetherTheBusinessIsOpenAndLateHoursFromYesterdayCarryOver() {
        var today = localTime(1, 0)
        // Adding 6 mod 7 steps back one day with wrap-around, so day 0 gives 6.
        var yesterday = (today + 6) % 7
        // At 1AM, yesterday's 5PM-2AM hours are still running, so they win over today's later
        // opening.
        assertEquals("Closes at 2AM", status(hours(yesterday, at(17), at(2)), hours(today, at(11, 30), null)))
        // Yesterday closed at 12:30AM, before 1AM, so today's opening is what shows.
        assertEquals("Opens at 11:30AM", status(hours(yesterday, at(17), at(0, 30)), hours(today, at(11, 30), null)))

        today = localTime(12, 0)
        yesterday = (today + 6) % 7
        assertEquals("Open today 11:30AM till late", status(hours(today, at(11, 30), null)))
        assertEquals("Open today 7AM-4PM", status(hours(yesterday, at(8), at(15)), hours(today, at(7), at(16))))
        assertEquals("Closed", status(hours(yesterday, at(7), at(16))))
        assertEquals("Closes at 2PM", status(hours(today, null, at(14))))

        today = localTime(15, 0)
        assertEquals("Closed", status(hours(today, at(7), at(14))))
        assertEquals("Open today 5PM-2AM", status(hours(today, at(17), at(2))))
        today = localTime(23, 30)
        assertEquals("Open today 5PM-2AM", status(hours(today, at(17), at(2))))
    }
}
