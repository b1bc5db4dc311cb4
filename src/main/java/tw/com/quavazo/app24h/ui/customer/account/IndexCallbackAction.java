/*
 * Zero-argument callback bound to one list index that reports that index to onCountChange and then
 * reports a result to onResult; the variant decides whether that result is the same index or
 * false.
 */
package tw.com.quavazo.app24h.ui.customer.account;

public final class IndexCallbackAction implements kotlin.jvm.functions.Function0 {

    public final int variant;

    public final kotlin.jvm.functions.Function1 onCountChange;

    public final int index;

    public final kotlin.jvm.functions.Function1 onResult;

    public IndexCallbackAction(kotlin.jvm.functions.Function1 onCountChange, int i, kotlin.jvm.functions.Function1 valueCallback, int variant) {
        this.variant = variant;
        this.onCountChange = onCountChange;
        this.index = i;
        this.onResult = valueCallback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    int index = this.index;
                    Integer boxedIndex = index;
                    // For variant 0 both callbacks receive the same boxed index, e.g. index 2
                    // calls onCountChange(2) then onResult(2).
                    this.onCountChange.invoke(boxedIndex);
                    Integer boxedIndex2 = index;
                    this.onResult.invoke(boxedIndex2);
                    break;
                }
            default:
                {
                    Integer boxedIndex = this.index;
                    this.onCountChange.invoke(boxedIndex);
                    // Any nonzero variant passes Boolean.FALSE rather than an index, so onResult
                    // must accept a Boolean here.
                    this.onResult.invoke(Boolean.FALSE);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
