/*
 * Wraps one MainActivity reference in an immutable holder, set once at construction.
 */
package tw.com.quavazo.app24h;

public final class ActivityHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
