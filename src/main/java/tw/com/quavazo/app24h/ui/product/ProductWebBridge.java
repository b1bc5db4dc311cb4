/*
 * Lets JavaScript in a WebView report its content height, and forwards valid reports to the main
 * thread as a ResizeUpdateTask.
 */
package tw.com.quavazo.app24h.ui.product;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;

public final class ProductWebBridge {
    public final MutableState expanded;
    public final Function1 onResize;
    public final androidx.compose.ui.unit.Density density;
    public final MutableState heightState;

    public ProductWebBridge(
            MutableState mutableState,
            Function1 valueCallback2,
            androidx.compose.ui.unit.Density density,
            MutableState mutableState2) {
        this.expanded = mutableState;
        this.onResize = valueCallback2;
        this.density = density;
        this.heightState = mutableState2;
    }

    @JavascriptInterface
    public final void resize(final float height) {
        // Ignores any report once expanded is true, and any height not above 0, including NaN. The
        // task receives expanded as its loadingState and sets it to true, so reports arriving
        // after the first task runs are dropped here.
        if (((Boolean) this.expanded.getValue()).booleanValue() || !(height > 0.0f)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new ResizeUpdateTask(height, this.onResize, this.density, this.heightState, this.expanded));
    }
}
