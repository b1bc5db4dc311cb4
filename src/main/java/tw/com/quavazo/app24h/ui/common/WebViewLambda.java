/*
 * Runs an HtmlWebView call again with a stored address, a client object and a controller. The
 * variant field selects one of two branches in invoke, but both make the same call with the same
 * arguments, so the stored variant does not change the result. Each branch only checks that the
 * passed changed value is a non-null Integer. It then forwards $$changedBits with its lowest bit
 * set plus $$defaultBits.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import tw.com.quavazo.app24h.ui.webview.WebViewController;
import tw.com.quavazo.app24h.ui.webview.AppWebViewClient;

public final class WebViewLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Any int is accepted: 0 takes the first branch and every other value takes the default one.
     */
    public final int variant;
    public final int $$changedBits;
    public final int $$defaultBits;
    public final WebViewController navigator;
    public final String url;
    public final AppWebViewClient state;

    public WebViewLambda(String url, AppWebViewClient state, WebViewController navigator, int changedBits, int defaultBits, int variant) {
        this.variant = variant;
        this.url = url;
        this.state = state;
        this.navigator = navigator;
        this.$$changedBits = changedBits;
        this.$$defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changedBits | 1);
                String url = this.url;
                WebViewController navigator = this.navigator;
                // The state field, an AppWebViewClient, goes in the second position and the
                // controller in the third.
                CommonComposables.HtmlWebView(url, this.state, navigator, composer, changed, this.$$defaultBits);
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changedBits | 1);
                String url = this.url;
                WebViewController navigator = this.navigator;
                CommonComposables.HtmlWebView(url, this.state, navigator, composer, changed, this.$$defaultBits);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
