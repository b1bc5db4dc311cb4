/*
 * Reads the current value of a Compose MutableState, hands it to callback, then calls onDone.
 * Variant 0 expects a List, and any other variant expects a CouponList.
 */
package tw.com.quavazo.app24h.ui.product;

import java.util.List;

public final class ProductSelectionAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function1 callback;
    public final kotlin.jvm.functions.Function0 onDone;
    public final androidx.compose.runtime.MutableState state;

    public ProductSelectionAction(kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function0 onDone, androidx.compose.runtime.MutableState state, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.onDone = onDone;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // A value of the wrong type throws ClassCastException here, so neither callback
                // nor onDone runs.
                List value = (List) this.state.getValue();
                this.callback.invoke(value);
                // onDone runs only after callback returns normally; if callback throws, onDone is
                // skipped.
                this.onDone.invoke();
                break;
            }
            default: {
                CouponList value = (CouponList) this.state.getValue();
                this.callback.invoke(value);
                this.onDone.invoke();
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
