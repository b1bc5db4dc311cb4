/*
 * Handles each new drag value. It always records the raw value in dragState, then, unless the
 * constrained rule blocks it, sets offsetState to the value plus baseOffset through
 * ProductComposables.setDragOffset.
 */
package tw.com.quavazo.app24h.ui.product;

public final class ProductSliderDragHandler implements kotlin.jvm.functions.Function1 {

    public final boolean constrained;
    public final float baseOffset;
    public final androidx.compose.runtime.MutableFloatState dragState;
    public final androidx.compose.runtime.MutableState expanded;
    public final androidx.compose.runtime.MutableState dragging;
    public final androidx.compose.runtime.MutableFloatState offsetState;

    public ProductSliderDragHandler(boolean constrained, float baseOffset, androidx.compose.runtime.MutableFloatState dragState, androidx.compose.runtime.MutableState expanded, androidx.compose.runtime.MutableState dragging, androidx.compose.runtime.MutableFloatState offsetState) {
        this.constrained = constrained;
        this.baseOffset = baseOffset;
        this.dragState = dragState;
        this.expanded = expanded;
        this.dragging = dragging;
        this.offsetState = offsetState;
    }

    @Override
    public final Object invoke(Object value) {
        // The value must be a boxed Float; widening it to double and narrowing it back keeps it
        // exact.
        double dFloatValue = ((Float) value).floatValue();
        this.dragState.setFloatValue((float) dFloatValue);
        // When constrained, the offset is only moved while expanded and not dragging
        if (this.constrained && !(((Boolean) this.expanded.getValue()).booleanValue() && !((Boolean) this.dragging.getValue()).booleanValue())) {
            return kotlin.Unit.INSTANCE;
        }
        // A value of 12.5 with baseOffset 40 sets the offset to 52.5; the float sum is widened and
        // narrowed again without loss.
        double defaultLocation = ((float) dFloatValue) + this.baseOffset;
        ProductComposables.setDragOffset(this.offsetState, (float) defaultLocation);
        return kotlin.Unit.INSTANCE;
    }
}
