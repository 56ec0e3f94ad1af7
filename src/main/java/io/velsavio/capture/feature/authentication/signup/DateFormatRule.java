/*
 * Validation rule that reports whether a string is a complete dd/MM/yyyy date, shared as one
 * Kotlin one-argument function object. invoke casts its argument to String and passes it to
 * isValidDate. isValidDate parses with Joda-Time and turns every failure into false.
 */
package io.velsavio.capture.feature.authentication.signup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DateFormatRule extends Lambda implements Function1 {
    public static final DateFormatRule INSTANCE = new DateFormatRule();

    DateFormatRule() {
        super(1);
    }

    // True when the whole text parses as a dd/MM/yyyy date.
    private static boolean isValidDate(String str) {
        boolean valid = false;
        try {
            org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern("dd/MM/yyyy");
            org.joda.time.format.DateTimeParser parser = formatter.getParser();
            org.joda.time.Chronology chronology = org.joda.time.DateTimeUtils.getChronology(formatter.getChronology()).withUTC();
            org.joda.time.format.DateTimeParserBucket bucket = new org.joda.time.format.DateTimeParserBucket(0L, chronology, formatter.getLocale(), formatter.getPivotYear(), formatter.getDefaultYear());
            // parseInto returns the index just after the last parsed character, or the bitwise
            // complement of the failing index; for "12/05/2020" it returns 10.
            int position = parser.parseInto(bucket, str, 0);
            if (position >= 0) {
                // Trailing text stops the parse short: for "12/05/2020x" the result is 10, below
                // the length of 11, so control falls through to the throw.
                if (position >= str.length()) {
                    // Field values are checked here, so an impossible date such as 31/02/2020
                    // throws and the catch turns it into false.
                    long millis = bucket.computeMillis(true, str);
                    if (bucket.getOffsetInteger() != null) {
                        chronology = chronology.withZone(org.joda.time.DateTimeZone.forOffsetMillis(bucket.getOffsetInteger().intValue()));
                    } else if (bucket.getZone() != null) {
                        chronology = chronology.withZone(bucket.getZone());
                    }
                    org.joda.time.LocalDateTime dateTime = new org.joda.time.LocalDateTime(millis, chronology);
                    dateTime.toLocalDate();
                    return true;
                }
            } else {
                position ^= 0xffffffff;
            }
            // The catch just below takes this exception, so any failed or partial parse ends as
            // false.
            throw new IllegalArgumentException("Invalid format: \"" + str + "\" at position " + position);
        } catch (Exception e) {
        }
        return valid;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast sits outside the try, so a non-String argument throws ClassCastException
        // instead of giving false.
        return isValidDate((String) obj);
    }
}
