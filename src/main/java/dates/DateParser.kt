package dates

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The date parsing of app.date.DateParser under the name the settings store uses. */
object DateParser {
    @JvmStatic
    fun parseDateTime(text: String?, formatter: DateTimeFormatter): LocalDateTime? =
        app.date.DateParser.parseDateTime(text, formatter)
}
