package app.util

import app.date.DateParser
import java.time.LocalDateTime

/** Formats this date-time with the given pattern, e.g. "dd.MM.yyyy". */
fun LocalDateTime.format(pattern: String): String = DateParser.format(this, pattern)
