/*
 * Navigation action for a page shown in a WebView: it sends the page to a pending URL, steps back
 * in the controller's history, or runs a fallback action. The choice depends on pendingUrlState: a
 * non-blank URL wins, an empty or blank one forces the fallback, and null leaves the choice to
 * history. Both modes give the same outcome for each case.
 */
package tw.com.quavazo.app24h.ui.customer;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tw.com.quavazo.app24h.ui.webview.WebViewController;

public final class WebViewLoadAction implements Function0 {

    public final int mode;
    public final Function0 fallbackAction;
    public final tw.com.quavazo.app24h.ui.webview.WebViewController webViewController;
    /**
     * Three cases matter: non-blank text, blank text such as "", and null.
     */
    public final State pendingUrlState;
    public final MutableState webViewState;

    public WebViewLoadAction(Function0 fallbackAction, WebViewController webViewController, MutableState pendingUrlState, MutableState webViewState, int mode) {
        this.mode = mode;
        this.fallbackAction = fallbackAction;
        this.webViewController = webViewController;
        this.pendingUrlState = pendingUrlState;
        this.webViewState = webViewState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                State pendingUrlState = this.pendingUrlState;
                String str = (String) pendingUrlState.getValue();
                // A non-blank URL is applied by running JavaScript that assigns it to
                // location.href, e.g. "a/b" becomes javascript:location.href = 'a/b'.
                if (str != null && !kotlin.text.StringsKt.isBlank(str)) {
                    WebView webView = (WebView) this.webViewState.getValue();
                    // If no WebView is held yet, the pending URL is dropped silently, and neither
                    // history nor the fallback is used.
                    if (webView != null) {
                        webView.loadUrl(String.format("javascript:location.href = '%s'", Arrays.copyOf(new Object[]{(String) pendingUrlState.getValue()}, 1)));
                    }
                } else {
                    String str2 = (String) pendingUrlState.getValue();
                    Function0 fallbackAction = this.fallbackAction;
                    // At this point only null fails the test; blank values such as "" or " " run
                    // the fallback directly without touching history.
                    if (str2 != null && kotlin.text.StringsKt.isBlank(str2)) {
                        fallbackAction.invoke();
                    } else {
                        WebViewController webViewController = this.webViewController;
                        // With a null pending URL, history is tried first, and the fallback runs
                        // only when there is nothing to go back to.
                        if (webViewController.canGoBack()) {
                            webViewController.goBack();
                        } else {
                            fallbackAction.invoke();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            // Reached for every mode other than 0, and gives the same outcome as mode 0 for each
            // pending-URL case.
            default: {
                State pendingUrlState2 = this.pendingUrlState;
                String str3 = (String) pendingUrlState2.getValue();
                if (str3 != null && !kotlin.text.StringsKt.isBlank(str3)) {
                    WebView webView2 = (WebView) this.webViewState.getValue();
                    if (webView2 != null) {
                        webView2.loadUrl(String.format("javascript:location.href = '%s'", Arrays.copyOf(new Object[]{(String) pendingUrlState2.getValue()}, 1)));
                    }
                } else {
                    String str4 = (String) pendingUrlState2.getValue();
                    Function0 fallbackAction2 = this.fallbackAction;
                    if (str4 != null && kotlin.text.StringsKt.isBlank(str4)) {
                        fallbackAction2.invoke();
                    } else {
                        WebViewController webViewController = this.webViewController;
                        if (webViewController.canGoBack()) {
                            if (webViewController.canGoBack()) {
                                webViewController.goBack();
                            } else {
                                fallbackAction2.invoke();
                            }
                        } else {
                            fallbackAction2.invoke();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
