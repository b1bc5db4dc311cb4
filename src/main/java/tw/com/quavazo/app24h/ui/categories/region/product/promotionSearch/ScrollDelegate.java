package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.foundation.gestures.DraggableAnchors;


/**
 * Every caseIndex runs the same step: read valueState at call time, cast it to DraggableAnchors, and pass it
 * with scrollState to updateAnchors. valueState must hold a DraggableAnchors, or the cast throws ClassCastException.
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
                DraggableAnchors value = (DraggableAnchors) this.valueState.getValue();
                updateAnchors(this.scrollState, value);
                break;
            case 1:
                DraggableAnchors value2 = (DraggableAnchors) this.valueState.getValue();
                updateAnchors(this.scrollState, value2);
                break;
            case 2:
                DraggableAnchors value3 = (DraggableAnchors) this.valueState.getValue();
                updateAnchors(this.scrollState, value3);
                break;
            default:
                DraggableAnchors value4 = (DraggableAnchors) this.valueState.getValue();
                updateAnchors(this.scrollState, value4);
                break;
        }
        // Unit is returned whichever case ran.
        return kotlin.Unit.INSTANCE;
    }

    // AnchoredDraggableState.updateAnchors(newAnchors) with its default target: the anchor closest
    // to the current offset, or the current target while the offset is not known yet.
    private static void updateAnchors(AnchoredDraggableState state, DraggableAnchors anchors) {
        float offset = state.getOffset();
        Object target = Float.isNaN(offset) ? null : anchors.closestAnchor(offset);
        state.updateAnchors(anchors, target != null ? target : state.getTargetValue());
    }
}
