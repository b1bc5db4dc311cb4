/*
 * Provides another stateless WebViewAction, shared through the INSTANCE constant.
 */
package tw.com.quavazo.app24h.ui.webview;

public final class WebViewActionH implements WebViewAction {
    public static final WebViewActionH INSTANCE = new WebViewActionH();
}
