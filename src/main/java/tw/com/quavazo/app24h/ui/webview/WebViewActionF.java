/*
 * Offers a single stateless WebViewAction, reached through INSTANCE, with no fields.
 */
package tw.com.quavazo.app24h.ui.webview;

public final class WebViewActionF implements WebViewAction {
    public static final WebViewActionF INSTANCE = new WebViewActionF();
}
