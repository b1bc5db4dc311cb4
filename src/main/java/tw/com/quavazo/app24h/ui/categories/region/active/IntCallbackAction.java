/*
 * Binds an int to a one-argument callback so that it can run later with no arguments, passing the
 * value boxed as an Integer. Only variants 7 and 8 change the number sent: they pass the value
 * minus one and plus one. Every other variant passes the value unchanged.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public final class IntCallbackAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function1 callback;
    public final int value;

    /**
     * The value is fixed at construction, so repeated invokes send the same number.
     */
    public IntCallbackAction(kotlin.jvm.functions.Function1 valueCallback2, int i, int i2) {
        this.variant = i2;
        this.callback = valueCallback2;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 1:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 2:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 3:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 4:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 5:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 6:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 7:
                // A value of 5 sends 4. Integer.MIN_VALUE wraps around to Integer.MAX_VALUE
                // because the subtraction is unchecked.
                this.callback.invoke(Integer.valueOf(this.value - 1));
                break;
            case 8:
                // A value of 5 sends 6. Integer.MAX_VALUE wraps around to Integer.MIN_VALUE.
                this.callback.invoke(Integer.valueOf(this.value + 1));
                break;
            case 9:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            default:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
