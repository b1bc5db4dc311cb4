/*
 * Captures a progress value, a height, a no-argument callback and a flag word. On invoke it
 * redraws WebPopupsKt.WebLoadingProgressBar with them and the supplied Composer.
 */
package tw.com.quavazo.app24h.ui.webview;



import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that recomposes the progress bar with its captured arguments.
 */
public final class WebViewProgressBar implements Function2 {
    public final float progress;
    public final float height;
    public final Function0 callback;
    public final int changed;

    public WebViewProgressBar(float progress, float height, Function0 callback, int changed) {
        this.progress = progress;
        this.height = height;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
        // The flags argument of invoke is unused. The captured word gets its lowest bit set, for
        // example 4 becomes 5, and updateChangedFlags normalises it before the call.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        WebPopupsKt.WebLoadingProgressBar(progress, height, callback, currentComposer, updatedFlags);
        return Unit.INSTANCE;
    }
}
