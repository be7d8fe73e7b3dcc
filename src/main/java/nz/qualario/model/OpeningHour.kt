/*
 * Holds one day's opening and closing times, read by Gson with the day given as a numeric code,
 * and turns them into a display label.
 */
package nz.qualario.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OpeningHour(
    val dayName: String, val day:OpeningDay, val opening: LocalTime? = null, val closing: LocalTime? = null
    , @Transient val isToday: Boolean? = null
) : Serializable {
     enum class OpeningDay(val value:Int) {
        @SerializedName("0")SUNDAY(0),
        @SerializedName("1")MONDAY(1),
        @SerializedName("2")TUESDAY(2),
        @SerializedName("3")WEDNESDAY(3),
        @SerializedName("4")THURSDAY(4),
        @SerializedName("5")FRIDAY(5),
        @SerializedName("6")SATURDAY(6)
    }
    fun getDisplayText():String {
        // With no closing time the label reads "till late", with no opening time it reads "Closes
        // at", and with neither it reads Closed.
        return if (opening!=null&&closing!=null) opening.displayText+"-"+closing.displayText else if (opening!=null&&closing==null) opening.displayText+" till late" else if (opening==null&&closing!=null) ("Closes at " + closing.displayText)
        else "Closed"
    }
}
