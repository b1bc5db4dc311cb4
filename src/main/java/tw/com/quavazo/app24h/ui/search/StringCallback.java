/*
 * Passes the captured string to onValue each time it is invoked and returns Unit; both mode
 * branches do the same.
 */
package tw.com.quavazo.app24h.ui.search;

public final class StringCallback implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final kotlin.jvm.functions.Function1 onValue;
    public final String value;

    /**
     * value is stored as given and may be null; onValue receives it unchanged.
     */
    public StringCallback(kotlin.jvm.functions.Function1 onValue, String value, int mode) {
        this.mode = mode;
        this.onValue = onValue;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.onValue.invoke(this.value);
                return kotlin.Unit.INSTANCE;
            default:
                this.onValue.invoke(this.value);
                return kotlin.Unit.INSTANCE;
        }
    }
}
