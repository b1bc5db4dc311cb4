/*
 * Answers, as a boxed Boolean, whether an anchored drag still sits above 30 percent of a negative
 * pixel limit. The limit comes from a Dp state read on every call, so a new value in that state
 * applies at the next check without rebuilding the object. Each variant branch runs the same
 * computation.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;


public final class DismissThresholdCheck implements kotlin.jvm.functions.Function0 {
    /**
     * Picks a branch in invoke; each of the four branches computes the same result, so the value
     * does not change the outcome.
     */
    public final int variant;
    public final androidx.compose.ui.unit.Density density;
    /**
     * Supplies the current drag offset that invoke compares against the limit.
     */
    public final androidx.compose.foundation.gestures.AnchoredDraggableState dragState;
    /**
     * Expected to hold a Dp; its value is unboxed on each invoke, so any other content fails the
     * cast.
     */
    public final androidx.compose.runtime.State offsetState;

    public DismissThresholdCheck(androidx.compose.ui.unit.Density density, androidx.compose.foundation.gestures.AnchoredDraggableState dragState,
            androidx.compose.runtime.State offsetState, int variant) {
        this.variant = variant;
        this.density = density;
        this.dragState = dragState;
        this.offsetState = offsetState;
    }

    // True while the drag position stays above 30% of the negated offset.
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    float offset = ((androidx.compose.ui.unit.Dp) offsetState.getValue()).getValue();
                    // The negation puts the limit on the negative side of zero, so the comparison
                    // below only holds while the drag has not gone far enough in that direction.
                    float threshold = tw.com.quavazo.app24h.util.JavaInterop.dpToPx(density, offset) * -1.0F;
                    // Worked case: if dpToPx returns 200, the threshold is -200 and the cut is
                    // -60; an offset of -50 yields true and -70 yields false.
                    return dragState.getOffset() > threshold * 0.3F;
                }
            case 1:
                {
                    float offset = ((androidx.compose.ui.unit.Dp) offsetState.getValue()).getValue();
                    float threshold = tw.com.quavazo.app24h.util.JavaInterop.dpToPx(density, offset) * -1.0F;
                    return dragState.getOffset() > threshold * 0.3F;
                }
            case 2:
                {
                    float offset = ((androidx.compose.ui.unit.Dp) offsetState.getValue()).getValue();
                    float threshold = tw.com.quavazo.app24h.util.JavaInterop.dpToPx(density, offset) * -1.0F;
                    return dragState.getOffset() > threshold * 0.3F;
                }
            default:
                {
                    float offset = ((androidx.compose.ui.unit.Dp) offsetState.getValue()).getValue();
                    float threshold = tw.com.quavazo.app24h.util.JavaInterop.dpToPx(density, offset) * -1.0F;
                    return dragState.getOffset() > threshold * 0.3F;
                }
        }
    }
}
