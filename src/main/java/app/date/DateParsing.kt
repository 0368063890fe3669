package app.date

import java.time.LocalDateTime

/** Parses this text with the given pattern; null when it is blank or does not match. */
fun String.parseDateTime(pattern: String): LocalDateTime? = DateParser.parse(this, pattern)
