/*
 * Supplies the anchor set for an anchored drag. Each call wraps an AnchorsConfigurer in
 * DraggableAnchors, handing it the same density and offset state this object received, together
 * with a variant number. Nothing is cached, so repeated calls return distinct anchor objects.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;


/**
 * Every invoke builds new DraggableAnchors around a fresh AnchorsConfigurer. The variant is
 * passed through unchanged for 0 to 2.
 */
public final class ScrollStateProvider implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final androidx.compose.ui.unit.Density density;
    /**
     * Not read here; it is only passed on to each configurer.
     */
    public final androidx.compose.runtime.State offsetState;

    public ScrollStateProvider(androidx.compose.ui.unit.Density density, androidx.compose.runtime.State offsetState, int variant) {
        this.variant = variant;
        this.density = density;
        this.offsetState = offsetState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return androidx.compose.foundation.gestures.AnchoredDraggableKt.DraggableAnchors(new AnchorsConfigurer(density, offsetState, 0));
            case 1:
                return androidx.compose.foundation.gestures.AnchoredDraggableKt.DraggableAnchors(new AnchorsConfigurer(density, offsetState, 1));
            case 2:
                return androidx.compose.foundation.gestures.AnchoredDraggableKt.DraggableAnchors(new AnchorsConfigurer(density, offsetState, 2));
            default:
                // Any variant outside 0 to 2, including negative values, gives the configurer
                // variant 3.
                return androidx.compose.foundation.gestures.AnchoredDraggableKt.DraggableAnchors(new AnchorsConfigurer(density, offsetState, 3));
        }
    }
}
