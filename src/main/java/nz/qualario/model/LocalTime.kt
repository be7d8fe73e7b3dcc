/*
 * Holds a time of day as hour, minute and second, with ordering, minute arithmetic and display
 * text. Conversions go through a GregorianCalendar set to today's date in the default time zone,
 * so only the three time fields survive a round trip. The nested Gson adapter reads "H:M:S"
 * strings or null but cannot write.
 */
package nz.qualario.model

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

data class LocalTime(val hour: Int, val minute: Int, val second: Int) : Serializable
{
    // Minutes may be negative; 23:50:00 plus 20 gives 0:10:00 because the day it carries into is
    // dropped.
    fun add(minute: Int): LocalTime
    {
        val c = toCalendar()
        c.time = toDate()
        c.add(Calendar.MINUTE, minute)
        return LocalTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND))
    }

    // Orders by hour, then minute, then second, so 9:05:00 sorts before 10:00:00; as an operator
    // it backs < and >.
    operator fun compareTo(other: LocalTime): Int
    {
        var c = hour.compareTo(other.hour)
        if (c != 0) return c
        c = minute.compareTo(other.minute)
        if (c != 0) return c
        return second.compareTo(other.second)
    }

    fun toDate(): Date
    {
        return toCalendar().time
    }

    // Date and milliseconds stay at the current moment; only these three fields are set.
    private fun toCalendar(): Calendar
    {
        val calendar = GregorianCalendar()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, second)
        return calendar
    }

    val displayText: String
        get()
        {
            val fullFormat = SimpleDateFormat("h:mma")
            val simpleFormat = SimpleDateFormat("ha")
            // A zero minute drops from the text, so 9:00 shows as 9AM and 9:30 as 9:30AM.
            val format = if (minute != 0) fullFormat else simpleFormat
            return format.format(toDate())
        }

    class TypeAdapter : com.google.gson.TypeAdapter<LocalTime>()
    {
        override fun write(out: JsonWriter, value: LocalTime?)
        {
            throw NotImplementedError("Can't write LocalTime to json")
        }

        @Throws(IOException::class)
        override fun read(reader: JsonReader): LocalTime?
        {
            if (reader.peek() == JsonToken.NULL)
            {
                reader.nextNull()
                return null
            }

            val s = reader.nextString()
            // An empty string reads as null, the same as a JSON null.
            if (s.isEmpty()) return null
            val parts = s.split(":")

            // Takes the first three colon-separated parts as integers, so "14:05:00" gives 14, 5,
            // 0.
            return LocalTime(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
        }
    }
}
