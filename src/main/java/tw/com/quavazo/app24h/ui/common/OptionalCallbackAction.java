package tw.com.quavazo.app24h.ui.common;

/**
 * Runs an optional callback.
 */
public final class OptionalCallbackAction implements h7.a_2 {
    public final int variant;
    public final h7.a_2 $callback;

    public OptionalCallbackAction(int variant, h7.a_2 callback) {
        this.variant = variant;
        this.$callback = callback;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        U6.u unit = U6.u.a;
        h7.a_2 callback = this.$callback;
        switch (variant) {
            // Only variant 0 accepts a null callback. Any other variant calls it unconditionally,
            // so it must be given a non-null one.
            case 0:
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
            default:
                callback.invoke();
                break;
        }
        return unit;
    }
}
