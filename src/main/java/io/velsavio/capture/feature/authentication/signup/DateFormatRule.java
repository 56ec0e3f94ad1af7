package io.velsavio.capture.feature.authentication.signup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Accepts text that forms a complete dd/MM/yyyy date.
 */
final class DateFormatRule extends Lambda implements Function1 {
    public static final DateFormatRule INSTANCE = new DateFormatRule();

    DateFormatRule() {
        super(1);
    }

    // True when the whole text parses as a dd/MM/yyyy date.
    private static boolean isValidDate(String str) {
        boolean valid = false;
        try {
            org.joda.time.e.b_2 formatter = org.joda.time.e.a_2.a("dd/MM/yyyy");
            org.joda.time.e.i parser = formatter.a();
            org.joda.time.a_2 chronology = formatter.b((org.joda.time.a_2) null).b();
            org.joda.time.e.e bucket = new org.joda.time.e.e(chronology, formatter.c, formatter.f_3, formatter.g_3);
            int position = parser.a(bucket, str, 0);
            if (position >= 0) {
                // A valid date followed by extra text leaves position short of the length. It then
                // reaches the throw, so the result is false.
                if (position >= str.length()) {
                    long millis = bucket.a(str);
                    if (bucket.d != null) {
                        chronology = chronology.a(org.joda.time.f.a(bucket.d.intValue()));
                    } else if (bucket.c != null) {
                        chronology = chronology.a(bucket.c);
                    }
                    org.joda.time.l dateTime = new org.joda.time.l(millis, chronology);
                    new org.joda.time.k(dateTime.a, dateTime.b);
                    return true;
                }
            } else {
                // Flips every bit of a negative result before it goes into the message, so -4
                // becomes 3.
                position ^= 0xffffffff;
            }
            // The catch swallows this and every other exception, so any failure returns false.
            throw new IllegalArgumentException(org.joda.time.e.g.a(str, position));
        } catch (Exception e) {
        }
        return valid;
    }

    @Override
    public final Object invoke(Object obj) {
        return isValidDate((String) obj);
    }
}
