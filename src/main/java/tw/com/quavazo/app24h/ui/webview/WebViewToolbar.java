/*
 * Keeps the arguments of a full-page web view call. When invoked with a Composer, it calls
 * WebViewScreenKt.WebViewFullPage with them in the same order.
 */
package tw.com.quavazo.app24h.ui.webview;



import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that recomposes the toolbar with its captured arguments.
 */
public final class WebViewToolbar implements Function2 {
    public final String title;
    /**
     * This callback is a Function0 and onCloseClick is a Function1, so the two fields are not
     * interchangeable.
     */
    public final Function0 onBackClick;
    public final Function1 onCloseClick;
    /**
     * canGoBack and the three show flags are final and fixed at capture time, so a different value
     * needs a new instance.
     */
    public final boolean canGoBack;
    public final String subtitle;
    public final boolean showCloseButton;
    public final boolean showBackButton;
    public final boolean showMenuButton;

    public WebViewToolbar(String title, Function0 onBackClick, Function1 onCloseClick, boolean canGoBack, String subtitle,
            boolean showCloseButton, boolean showBackButton, boolean showMenuButton, int changed) {
        this.title = title;
        this.onBackClick = onBackClick;
        this.onCloseClick = onCloseClick;
        this.canGoBack = canGoBack;
        this.subtitle = subtitle;
        this.showCloseButton = showCloseButton;
        this.showBackButton = showBackButton;
        this.showMenuButton = showMenuButton;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
        // Flags come from the constant 1. Neither the captured state nor the second invoke
        // argument feeds them, so every replay passes the same value.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        WebViewScreenKt.WebViewFullPage(title, onBackClick, this.onCloseClick, canGoBack, subtitle, showCloseButton, showBackButton,
                showMenuButton, currentComposer, updatedFlags);
        return Unit.INSTANCE;
    }
}
