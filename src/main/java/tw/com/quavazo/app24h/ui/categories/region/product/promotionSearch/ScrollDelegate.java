package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.foundation.gestures.O_2;


/**
 * Every caseIndex runs the same step: read valueState at call time, cast it to O_2, and pass it
 * with scrollState to B_2.k. valueState must hold an O_2, or the cast throws ClassCastException.
 */
public final class ScrollDelegate implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final androidx.compose.foundation.gestures.AnchoredDraggableState scrollState;
    public final androidx.compose.runtime.State valueState;

    public ScrollDelegate(androidx.compose.foundation.gestures.AnchoredDraggableState scrollState, androidx.compose.runtime.State valueState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.scrollState = scrollState;
        this.valueState = valueState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                O_2 value = (O_2) this.valueState.getValue();
                androidx.compose.foundation.gestures.B_2.k(this.scrollState, value);
                break;
            case 1:
                O_2 value2 = (O_2) this.valueState.getValue();
                androidx.compose.foundation.gestures.B_2.k(this.scrollState, value2);
                break;
            case 2:
                O_2 value3 = (O_2) this.valueState.getValue();
                androidx.compose.foundation.gestures.B_2.k(this.scrollState, value3);
                break;
            default:
                O_2 value4 = (O_2) this.valueState.getValue();
                androidx.compose.foundation.gestures.B_2.k(this.scrollState, value4);
                break;
        }
        // U6.u.a is returned whichever case ran.
        return kotlin.Unit.INSTANCE;
    }
}
