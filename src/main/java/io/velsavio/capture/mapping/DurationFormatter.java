/*
 * Turns a duration given in any TimeUnit into localized text built from string resources held by
 * the Android Context. formatDuration first converts the value to milliseconds. It then tests it
 * against the two Threshold subclasses, minute first and hour second, to pick one of three
 * layouts: seconds only, minutes with optional seconds, or hours, minutes and seconds. A Threshold
 * holds nothing but its inclusive limit and is created fresh on each call.
 */
package io.velsavio.capture.mapping;

import android.content.Context;

import com.velsavio.yogcapture.R;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class DurationFormatter {
    /**
     * Source of the seconds, minutes and hours string templates; it must be non-null, which the
     * constructor enforces.
     */
    private final Context context;

    public DurationFormatter(Context context){
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    public static abstract class Threshold {
        /**
         * Inclusive upper bound in milliseconds; a duration exactly equal to it still counts as
         * within the threshold.
         */
        final long limitMillis;

        private Threshold(long limitMillis) {
            this.limitMillis = limitMillis;
        }

        // Constructor used by the subclasses; the marker argument is ignored.
        public Threshold(long limitMillis, byte marker) {
            this(limitMillis);
        }

        /**
         * Limit of 60,000 ms, so durations up to and including one minute are shown in seconds
         * only.
         */
        public static final class MinuteThreshold extends Threshold {
            public MinuteThreshold() {
                super(TimeUnit.MINUTES.toMillis(1L), (byte)0);
            }
        }

        /**
         * Limit of 3,600,000 ms, so durations up to and including one hour use the minutes layout.
         */
        public static final class HourThreshold extends Threshold {
            public HourThreshold() {
                super(TimeUnit.HOURS.toMillis(1L), (byte)0);
            }
        }
    }


    /**
     * Uses <=, so the boundary value itself belongs to the lower layout: 60,000 ms gives "60
     * seconds", not "1 minute".
     */
    private static boolean isWithinThreshold(long millis, Threshold threshold) {
        return millis <= threshold.limitMillis;
    }

    /**
     * TimeUnit conversions truncate toward zero, so sub-second remainders are dropped; for example
     * 59,999 ms reads as 59 seconds. Negative durations are below the minute limit and so fall
     * into the seconds branch.
     */
    public final String formatDuration(long duration, TimeUnit unit) {
        Intrinsics.checkParameterIsNotNull(unit, "unit");
        // convert to millis
        long millis = TimeUnit.MILLISECONDS.convert(duration, unit);

        // check minute threshold
        if(isWithinThreshold(millis, (Threshold)new Threshold.MinuteThreshold())){
            // Seconds-only layout; for example 45,500 ms formats the template with 45.
            return context.getString(R.string.seconds_template, TimeUnit.MILLISECONDS.toSeconds(millis));
        } else if (isWithinThreshold(millis, (Threshold)new Threshold.HourThreshold())){
            // check hour threshold
            // convert to Minute
            long outputMinute = TimeUnit.MINUTES.convert(millis, TimeUnit.MILLISECONDS);
            // take remind
            millis -= TimeUnit.MINUTES.toMillis(outputMinute);
            // convert to Second
            long outputSecond = TimeUnit.SECONDS.convert(millis, TimeUnit.MILLISECONDS);
            // Example: 90,500 ms gives 1 minute, leaving 30,500 ms, which gives 30 seconds, so the
            // output is the minutes text, a space, then the seconds text.
            StringBuilder output = new StringBuilder();
            // create output string
            output.append(context.getString(R.string.minutes_template, outputMinute));

            // The seconds part is omitted when it is zero, so exactly 3,600,000 ms yields only the
            // minutes template filled with 60.
            if (outputSecond > 0){
                output.append(" ");
                output.append(context.getString(R.string.seconds_template, outputSecond));
            }
            return output.toString();
        } else {
            // for all other duration
            long hour = TimeUnit.HOURS.convert(millis, TimeUnit.MILLISECONDS);
            // Each unit is taken from what is left after subtracting the larger unit. For example
            // 3,725,000 ms gives 1 hour, then 125,000 ms gives 2 minutes, then 5,000 ms gives 5
            // seconds.
            millis -= TimeUnit.HOURS.toMillis(hour);
            long minute = TimeUnit.MINUTES.convert(millis, TimeUnit.MILLISECONDS);
            millis -= TimeUnit.MINUTES.toMillis(minute);
            long second = TimeUnit.SECONDS.convert(millis, TimeUnit.MILLISECONDS);

            StringBuilder output = new StringBuilder();
            // Unlike the minutes branch, all three parts are always emitted, including zeros:
            // 7,200,000 ms prints 2 hours, 0 minutes and 0 seconds.
            return output.append(context.getString(R.string.hours_template, hour))
                    .append(" ").append(context.getString(R.string.minutes_template, minute))
                    .append(" ").append(context.getString(R.string.seconds_template, second))
                    .toString();
        }
    }
}
