/*
 * One-argument callback that sorts a link string into page navigation, an in-page script, or a
 * fallback. Spaces are removed and any javascript:location.href= wrapper and its quotes are
 * stripped. An http or https address is then resolved through NavigationState and passed to
 * onNavigate, a remaining javascript: string is loaded into the current WebView, and anything
 * else, including null or blank input, runs onFallback.
 */
package tw.com.quavazo.app24h.ui.cart;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;


import tw.com.quavazo.app24h.navigation.WebViewDest;
import tw.com.quavazo.app24h.service.NavigationState;
import tw.com.quavazo.app24h.service.NavigationVo;

import kotlin.Unit;

public final class CartWebLinkHandler implements Function1 {
    public final int variant;
    public final Function1 onNavigate;
    public final Function0 onFallback;
    /**
     * Holds the WebView that scripts run in; when its value is null, no script is loaded.
     */
    public final MutableState webViewState;

    public CartWebLinkHandler(Function1 onNavigate, Function0 onFallback, MutableState webViewState, int i) {
        this.variant = i;
        this.onNavigate = onNavigate;
        this.onFallback = onFallback;
        this.webViewState = webViewState;
    }

    @Override
    public final Object invoke(Object link) {
        Function1 navigate = onNavigate;
        Function0 fallback = onFallback;
        MutableState currentWebView = webViewState;
        String webLink = (String) link;
        // Null or whitespace-only input skips all parsing and goes straight to onFallback.
        if (webLink != null && !kotlin.text.StringsKt.isBlank(webLink)) {
            // 1. 去除空格與 javascript:location.href= 前綴
            String cleanUrl = new kotlin.text.Regex("^javascript:location.href=('|\")", kotlin.text.RegexOption.IGNORE_CASE).replace(kotlin.text.StringsKt.replace(webLink, " ", "", false), "");
            // 2. 再去除結尾的單引號或雙引號
            cleanUrl = new kotlin.text.Regex("('|\")$").replace(cleanUrl, "");
            // 3. 判斷是否為網頁連結
            if (kotlin.text.StringsKt.startsWith(cleanUrl, "https://", true) || kotlin.text.StringsKt.startsWith(cleanUrl, "http://", true)) {
                final NavigationVo nav = NavigationState.INSTANCE.resolveTarget(cleanUrl);

                // The resolved target is set to pop up to the web view route, inclusive, before
                // onNavigate receives it.
                nav.setPopUpToRoute(WebViewDest.INSTANCE.getRoute());
                nav.setInclusive(true);
                navigate.invoke(nav);
            } else {
                if (kotlin.text.StringsKt.startsWith(cleanUrl, "javascript:", true)) {
                    final WebView sshWebView = (WebView) currentWebView.getValue();
                    if(sshWebView != null) {
                        sshWebView.loadUrl(cleanUrl);
                    }
                    // Every variant other than 0 also runs the fallback after loading the script
                    if (variant != 0) {
                        fallback.invoke();
                    }
                } else {
                    // Example: "javascript:location.href = 'page'" loses its spaces and becomes
                    // "javascript:location.href='page'", then loses the prefix and the trailing
                    // quote to give "page". That is neither http nor javascript, so it ends up
                    // here.
                    fallback.invoke();
                }
            }
        } else {
            fallback.invoke();
        }
        return Unit.INSTANCE;
    }
}
