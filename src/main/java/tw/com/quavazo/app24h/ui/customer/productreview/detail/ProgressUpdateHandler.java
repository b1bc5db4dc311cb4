/*
 * A drag-start callback that, when enabled, reports the stored rating value and moves the shared
 * progress state to that value times the factor.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail;





/**
 * Callback invoked with an androidx.compose.ui.geometry.Offset; the offset itself is never read.
 */
public final class ProgressUpdateHandler implements kotlin.jvm.functions.Function1 {
    public final boolean enabled;
    public final float factor;
    public final androidx.compose.runtime.MutableFloatState progressState;
    public final kotlin.jvm.functions.Function1 onValueChanged;
    public final int value;

    public ProgressUpdateHandler(boolean z, kotlin.jvm.functions.Function1 valueCallback2, int i, float f, androidx.compose.runtime.MutableFloatState floatState) {
        this.enabled = z;
        this.onValueChanged = valueCallback2;
        this.value = i;
        this.factor = f;
        this.progressState = floatState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        androidx.compose.ui.geometry.Offset offsetValue = (androidx.compose.ui.geometry.Offset) obj;
        // When disabled, both the callback and the state update are skipped, so a drag start has
        // no effect.
        if (this.enabled) {
            // The callback runs before the state update, so it sees the old progress value.
            onValueChanged.invoke(value);
            // For example, a value of 3 with a factor of 20f sets progress to 60f. The int is
            // widened to float before the multiplication.
            progressState.setFloatValue(value * this.factor);
        }
        return kotlin.Unit.INSTANCE;
    }
}
