package tw.com.quavazo.app24h.ui.customer.productreview.detail;

import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.b0;

import functions.ValueCallback2;

import geometry.OffsetValue;

import text.util.KotlinUnitHolder;

/**
 * Callback invoked with an OffsetValue; the offset itself is never read.
 */
public final class ProgressUpdateHandler implements ValueCallback2 {
    public final boolean enabled;
    public final float factor;
    public final b0 progressState;
    public final ValueCallback2 onValueChanged;
    public final int value;

    public ProgressUpdateHandler(boolean z, ValueCallback2 valueCallback2, int i, float f, b0 floatState) {
        this.enabled = z;
        this.onValueChanged = valueCallback2;
        this.value = i;
        this.factor = f;
        this.progressState = floatState;
    }

    @Override // functions.ValueCallback2
    public final Object invoke(Object obj) {
        OffsetValue offsetValue = (OffsetValue) obj;
        // When disabled, neither the listener nor the state changes. When enabled, the listener
        // gets value and the state gets value * factor, for example 3 * 20f = 60f.
        if (this.enabled) {
            onValueChanged.invoke(value);
            ((R0_2) progressState).k(value * this.factor);
        }
        return KotlinUnitHolder.INSTANCE;
    }
}
