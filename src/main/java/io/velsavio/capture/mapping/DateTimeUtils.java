/*
 * Converts second- or unit-based timestamps and "yyyy-MM-dd HH:mm:ss" strings into UTC Joda
 * DateTimes, and turns a DateTime into display text. Each method answers null input with null, or
 * with an empty string when formatting, so optional server fields can be passed straight through.
 */
package io.velsavio.capture.mapping;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadableInstant;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.ocpsoft.prettytime.PrettyTime;

public final class DateTimeUtils {
    public static final DateTimeUtils instance = new DateTimeUtils();
    private static final DateTimeFormatter dateTimeParser = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter fullDateFormat = DateTimeFormat.fullDate();

    private DateTimeUtils() {}


    /**
     * The value is scaled to milliseconds by its unit and fixed to UTC, e.g. 1500 with SECONDS
     * becomes the instant 1,500,000 ms after the epoch.
     */
    public static DateTime toDateTime(Long timestamp, TimeUnit unit) {
        if (timestamp == null) return (DateTime) null;
        else {
            return new DateTime(TimeUnit.MILLISECONDS.convert(timestamp.longValue(), unit), DateTimeZone.UTC);
        }
    }

    public static DateTime parseDateTime(String text) {

        if (text == null) return (DateTime) null;
        else {
            // Text is read in the parser's default zone, then withZone keeps that instant and only
            // switches the view to UTC; text not matching the pattern throws.
            return dateTimeParser.parseDateTime(text).withZone(DateTimeZone.UTC);
        }
    }

    public static String formatTimestamp(DateTime datetime) {
        if (datetime == null) return "";
        else {
            // Dates older than three weeks get the full date, newer ones a relative time.
            DateTime now = DateTime.now();
            // The cutoff is three weeks back from the device clock, taken through the chronology's
            // week field on every call.
            long threeWeeksAgoMillis = now.getChronology().weeks().add(now.getMillis(), -3);
            ReadableInstant threeWeeksAgo = (ReadableInstant) (threeWeeksAgoMillis != now.getMillis() ? new DateTime(threeWeeksAgoMillis, now.getChronology()) : now);

            String formattedDate;

            // A date 22 days old prints as a full date in the default locale, while one 20 days
            // old gets a relative phrase from PrettyTime.
            if (datetime.isBefore(threeWeeksAgo)) {

                formattedDate = fullDateFormat.print((ReadableInstant) datetime);
                return formattedDate;
            } else {
                PrettyTime prettyTime = new PrettyTime(Locale.getDefault());
                formattedDate = prettyTime.format(datetime.toDate());
                return formattedDate;
            }
        }
    }
}
