/*
 * Applies one reported height on the main thread. It stores the raw value, tells the resize
 * callback the value scaled by the screen density, then sets the shared flag to true.
 */
package tw.com.quavazo.app24h.ui.product;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;

public final class ResizeUpdateTask implements Runnable {
    public final float height;
    public final Function1 onResize;
    public final androidx.compose.ui.unit.Density density;
    public final MutableState heightState;
    public final MutableState loadingState;

    public ResizeUpdateTask(
            float f,
            Function1 valueCallback2,
            androidx.compose.ui.unit.Density density,
            MutableState mutableState,
            MutableState mutableState2) {
        this.height = f;
        this.onResize = valueCallback2;
        this.density = density;
        this.heightState = mutableState;
        this.loadingState = mutableState2;
    }

    @Override
    public final void run() {
        float f = this.height;
        this.heightState.setValue(Float.valueOf(f));
        Function1 valueCallback2 = this.onResize;
        if (valueCallback2 != null) {
            // Example: height 300 at density 2.5 reports 750 to the callback; a null callback is
            // skipped.
            valueCallback2.invoke(f * this.density.getDensity());
        }
        // Set last, so by the time this flag is true the height state already holds the new value.
        this.loadingState.setValue(Boolean.TRUE);
    }
}
