/*
 * Supplies a field-free WebViewAction singleton through its INSTANCE constant.
 */
package tw.com.quavazo.app24h.ui.webview;

public final class WebViewActionG implements WebViewAction {
    public static final WebViewActionG INSTANCE = new WebViewActionG();
}
