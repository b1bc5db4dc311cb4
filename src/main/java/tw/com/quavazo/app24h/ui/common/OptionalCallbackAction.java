/*
 * Runs a stored callback when invoked. Variant 0 tolerates a null callback and then does nothing;
 * any other variant calls the callback directly.
 */
package tw.com.quavazo.app24h.ui.common;

public final class OptionalCallbackAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 $callback;

    public OptionalCallbackAction(int variant, kotlin.jvm.functions.Function0 callback) {
        this.variant = variant;
        this.$callback = callback;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.jvm.functions.Function0 callback = this.$callback;
        switch (variant) {
            case 0:
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
            default:
                // There is no null check here, so a null callback throws NullPointerException in
                // this variant.
                callback.invoke();
                break;
        }
        return unit;
    }
}
