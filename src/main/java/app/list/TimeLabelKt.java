/*
 * Turns a date-time into a TimeLabel by comparing its calendar date with a reference day through
 * DateParser.compareDates, then choosing the label type and format pattern from the result.
 */
package app.list;

import app.date.DateParser;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;
import java.time.LocalDateTime;

public final class TimeLabelKt {

    public static final TimeLabel getTimeLabel(LocalDateTime localDateTime, LocalDate local) {
        Intrinsics.checkNotNullParameter(localDateTime, "<this>");
        Intrinsics.checkNotNullParameter(local, "now");
        LocalDate datePart = localDateTime.toLocalDate();
        Intrinsics.checkNotNullExpressionValue(datePart, "toLocalDate()");
        int diff = DateParser.compareDates(datePart, local);
        // A result of -1 gives an UpcomingLabel and 0 gives a TodayLabel, both formatted with
        // "HH:mm"; any other value gives an EarlierLabel with the longer "HH:mm dd.MM" pattern.
        return diff != -1 ? diff != 0 ? new TimeLabel.EarlierLabel(DateParser.format(localDateTime, "HH:mm dd.MM")) : new TimeLabel.TodayLabel(DateParser.format(localDateTime, "HH:mm")) : new TimeLabel.UpcomingLabel(DateParser.format(localDateTime, "HH:mm"));
    }

    // Default-argument variant: bit 1 of the mask substitutes today's date.
    public static TimeLabel getTimeLabel(LocalDateTime localDateTime, LocalDate localDate, int mask, Object marker) {
        if ((mask & 1) != 0) {
            localDate = LocalDate.now();
            Intrinsics.checkNotNullExpressionValue(localDate, "now()");
        }
        return getTimeLabel(localDateTime, localDate);
    }
}
