/*
 * A concrete DurationBase with three shared presets: Long.MAX_VALUE milliseconds for INFINITE,
 * 2400 for DELAY_LONG and 1200 for DELAY_SHORT.
 */
package tw.com.quavazo.app24h.ui.common;

public final class TimeoutDuration extends DurationBase {
    public static final TimeoutDuration INFINITE = new TimeoutDuration(Long.MAX_VALUE);
    public static final TimeoutDuration DELAY_LONG = new TimeoutDuration(2400L);
    public static final TimeoutDuration DELAY_SHORT = new TimeoutDuration(1200L);

    public TimeoutDuration(long durationMillis) {
        super(durationMillis);
    }
}
