package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

import androidx.compose.runtime.k1_2;

/**
 * All four variants compute the same result. The variant field only selects an identical branch.
 */
public final class DismissThresholdCheck implements h7.a_2 {
    public final int variant;
    public final N0.c_2 density;
    public final androidx.compose.foundation.gestures.B_2 dragState;
    public final k1_2 offsetState;

    public DismissThresholdCheck(N0.c_2 density, androidx.compose.foundation.gestures.B_2 dragState,
            k1_2 offsetState, int variant) {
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
                    float offset = ((N0.f) offsetState.getValue()).a;
                    float threshold = density.Z(offset) * -1.0F;
                    // Worked example: if density.Z returns 200, the threshold is -200. The check
                    // then returns true while dragState.g() is greater than -60.
                    return dragState.g() > threshold * 0.3F;
                }
            case 1:
                {
                    float offset = ((N0.f) offsetState.getValue()).a;
                    float threshold = density.Z(offset) * -1.0F;
                    return dragState.g() > threshold * 0.3F;
                }
            case 2:
                {
                    float offset = ((N0.f) offsetState.getValue()).a;
                    float threshold = density.Z(offset) * -1.0F;
                    return dragState.g() > threshold * 0.3F;
                }
            default:
                {
                    float offset = ((N0.f) offsetState.getValue()).a;
                    float threshold = density.Z(offset) * -1.0F;
                    return dragState.g() > threshold * 0.3F;
                }
        }
    }
}
