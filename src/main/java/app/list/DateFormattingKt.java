/*
 * Turns a timestamp into display text, choosing the text type by how many days DateParser counts
 * between its date and a reference day.
 */
package app.list;

import java.time.LocalDate;
import java.time.LocalDateTime;

import app.date.DateParser;
import kotlin.jvm.internal.Intrinsics;

public final class DateFormattingKt {
    public static final FormattedText formatRelativeTime(LocalDateTime date, LocalDate now) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Intrinsics.checkNotNullParameter(now, "now");
        int daysBetween = DateParser.daysBetween(date.toLocalDate(), now);
        FormattedText formattedText;
        // Only counts of 0 and 1 get their own branch, and every other count shares the default;
        // for example, 14:05 on 3 March with a count of 3 gives OlderText "14 : 05\n03.03".
        switch (daysBetween) {
            case 0:
                formattedText = new FormattedText.SameDayText(DateParser.format(date, "HH : mm"));
                break;
            case 1:
                formattedText = new FormattedText.YesterdayText(DateParser.format(date, "HH : mm"));
                break;
            default:
                formattedText = new FormattedText.OlderText(DateParser.format(date, "HH : mm\ndd.MM"));
        }
        return formattedText;
    }

    public static FormattedText formatRelativeTimeOrNow(LocalDateTime dateTime, LocalDate date, int mask, Object ignored) {
        // Bit 0 of the mask marks the reference day as omitted, so today's date replaces the date
        // argument.
        if ((mask & 1) != 0) {
            date = LocalDate.now();
            Intrinsics.checkNotNullExpressionValue(date, "now()");
        }
        return formatRelativeTime(dateTime, date);
    }
}
