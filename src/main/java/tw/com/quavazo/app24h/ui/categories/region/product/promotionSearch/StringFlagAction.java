/*
 * Zero-argument action that, in every mode, calls updater with the stored string and Boolean.TRUE,
 * then returns Unit. A click handler can use it to pass a fixed value on with the flag set.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

public final class StringFlagAction implements kotlin.jvm.functions.Function0 {
    public final int $$default;
    public final kotlin.jvm.functions.Function2 updater;
    public final String value;

    /**
     * value is stored and later passed to updater exactly as given, with no check.
     */
    public StringFlagAction(kotlin.jvm.functions.Function2 updater, String value, int mode) {
        this.$$default = mode;
        this.updater = updater;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // All three branches make the same call, so mode has no effect. For example, mode 5
        // reaches default and still calls updater(value, TRUE).
        switch (this.$$default) {
            case 0:
                this.updater.invoke(this.value, Boolean.TRUE);
                break;
            case 1:
                this.updater.invoke(this.value, Boolean.TRUE);
                break;
            default:
                this.updater.invoke(this.value, Boolean.TRUE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
