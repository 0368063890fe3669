package app.date

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Date helpers shared by the list, reminder and sync screens.
 */
object DateParser {

    /** Parses text with the given pattern; null when the text is blank or does not match. */
    @JvmStatic
    fun parse(text: String?, pattern: String): LocalDateTime? =
        parseDateTime(text, DateTimeFormatter.ofPattern(pattern))

    /** Parses text with the given formatter; null when the text is blank or does not match. */
    @JvmStatic
    fun parseDateTime(text: String?, formatter: DateTimeFormatter): LocalDateTime? {
        if (text.isNullOrBlank()) return null
        return try {
            LocalDateTime.parse(text, formatter)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun format(dateTime: LocalDateTime, pattern: String): String =
        dateTime.format(DateTimeFormatter.ofPattern(pattern))

    /** Whole days from now to date: 0 for the same day, 1 for tomorrow, -1 for yesterday. */
    @JvmStatic
    fun daysBetween(date: LocalDate, now: LocalDate): Int =
        ChronoUnit.DAYS.between(now, date).toInt()

    /** Same count as daysBetween: 0 for the same day, -1 for yesterday, 1 for tomorrow. */
    @JvmStatic
    fun compareDates(date: LocalDate, now: LocalDate): Int =
        ChronoUnit.DAYS.between(now, date).toInt()
}
