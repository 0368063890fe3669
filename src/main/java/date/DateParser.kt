package date

import java.time.LocalDate
import java.time.LocalDateTime

/** The date helpers of app.date.DateParser under the name the time labels use. */
object DateParser {
    @JvmStatic
    fun compareDates(date: LocalDate, now: LocalDate): Int = app.date.DateParser.compareDates(date, now)

    @JvmStatic
    fun format(dateTime: LocalDateTime, pattern: String): String = app.date.DateParser.format(dateTime, pattern)
}
