/*
 * Abstract holder of one immutable duration in milliseconds, set once through the subclass
 * constructor.
 */
package tw.com.quavazo.app24h.ui.common;

public abstract class DurationBase {
    public final long durationMillis;

    public DurationBase(long durationMillis) {
        this.durationMillis = durationMillis;
    }
}
