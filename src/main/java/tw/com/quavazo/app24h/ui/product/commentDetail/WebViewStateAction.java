/*
 * A no-argument action with two modes over two MutableStates. Mode 0 flips loadingState when
 * webViewState holds true and either canStop is set or loadingState is already true. Any other
 * mode acts only when LoginManager reports no login and canStop is set. It then stops the WebView
 * held in webViewState, if there is one, and sets loadingState to true.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail;

import android.webkit.WebView;
import tw.com.quavazo.app24h.service.LoginManager;

public final class WebViewStateAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final boolean canStop;
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState webViewState;

    public WebViewStateAction(boolean canStop, androidx.compose.runtime.MutableState webViewState, androidx.compose.runtime.MutableState loadingState, int mode) {
        this.mode = mode;
        this.canStop = canStop;
        this.webViewState = webViewState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;

        switch (this.mode) {
            case 0:
                // In this branch webViewState is cast to Boolean, while the other branch casts it
                // to WebView, so each instance must be built with the mode that matches its
                // state's content. Example: webViewState true, canStop false and loading true
                // flips loading to false. With loading false nothing happens, so with canStop
                // false this branch can only switch loading off.
                if (((Boolean) this.webViewState.getValue()).booleanValue() && (this.canStop || ((Boolean) this.loadingState.getValue()).booleanValue())) {
                    this.loadingState.setValue(Boolean.valueOf(!((Boolean) this.loadingState.getValue()).booleanValue()));
                }
                return unit;
            default:
                if (!LoginManager.isLoggedIn() && this.canStop) {
                    WebView webView = (WebView) this.webViewState.getValue();
                    // A null WebView skips stopLoading, but loadingState is still set to true.
                    if (webView != null) {
                        webView.stopLoading();
                    }
                    this.loadingState.setValue(Boolean.TRUE);
                }
                return unit;
        }
    }
}
