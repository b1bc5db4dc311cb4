/*
 * Dispose hook for a Compose disposable effect that writes a saved brightness into window layout
 * params and reapplies them.
 */
package tw.com.quavazo.app24h.ui.common;

import android.view.Window;
import android.view.WindowManager;
import androidx.compose.runtime.DisposableEffectResult;

public final class WindowBrightnessEffect implements DisposableEffectResult {
    public final WindowManager.LayoutParams params;
    public final float brightness;
    public final Window window;

    public WindowBrightnessEffect(WindowManager.LayoutParams layoutParams, float f, Window window) {
        this.params = layoutParams;
        this.brightness = f;
        this.window = window;
    }

    // Restores the previous screen brightness.
    @Override
    public void dispose() {
        WindowManager.LayoutParams layoutParams = this.params;
        if (layoutParams != null) {
            layoutParams.screenBrightness = this.brightness;
        }
        Window window = this.window;
        if (window != null) {
            // Setting the field alone does not change the screen; setAttributes pushes the params
            // to the window. A null window skips this step even when params were updated.
            window.setAttributes(this.params);
        }
    }
}
