/*
 * Converts Joda DateTime values to and from ISO 8601 strings, and passes null through unchanged in
 * both directions.
 */
package io.velsavio.capture.datastore;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class DateTimeConverter {
    private final DateTimeFormatter formatter;

    public static DateTime parseDateTime(String value) {
        // Parsing keeps the offset written in the string instead of converting the result to UTC.
        return (value != null)?DateTime.parse(value):null;
    }

    public final String formatDateTime(DateTime dateTime) {
        return (dateTime != null)?this.formatter.print(dateTime):null;
    }

    public DateTimeConverter() {
        // Printing converts to UTC first, so output ends in Z with milliseconds whatever zone the
        // input carries.
        this.formatter = ISODateTimeFormat.dateTime().withZone(DateTimeZone.UTC);
    }
}
