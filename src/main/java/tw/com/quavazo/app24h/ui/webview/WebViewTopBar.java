/*
 * Keeps the arguments of a top-bar call, including a trailing-content function and two flag words.
 * On invoke it passes them with the supplied Composer to U_2.e.
 */
package tw.com.quavazo.app24h.ui.webview;


import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.U_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that recomposes the top bar with its captured arguments.
 */
public final class WebViewTopBar implements Function2 {
    public final String title;
    /**
     * Unlike the toolbar holder, both click callbacks here are one-argument functions.
     */
    public final Function1 onBackClick;
    public final Function1 onCloseClick;
    public final boolean canGoBack;
    public final String subtitle;
    public final boolean showCloseButton;
    public final Function1 trailingContent;
    public final int changed;
    /**
     * Passed through untouched, while changed is altered before the call.
     */
    public final int defaults;

    public WebViewTopBar(String title, Function1 onBackClick, Function1 onCloseClick, boolean canGoBack, String subtitle,
            boolean showCloseButton, Function1 trailingContent, int changed, int defaults) {
        this.title = title;
        this.onBackClick = onBackClick;
        this.onCloseClick = onCloseClick;
        this.canGoBack = canGoBack;
        this.subtitle = subtitle;
        this.showCloseButton = showCloseButton;
        this.trailingContent = trailingContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
        // The second invoke argument is ignored. The captured changed word gets its lowest bit
        // set, for example 8 becomes 9, and is then normalised.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The Composer and the flags go after the seven content arguments, with defaults last.
        U_2.e(title, onBackClick, this.onCloseClick, canGoBack, subtitle, showCloseButton, trailingContent,
                currentComposer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
