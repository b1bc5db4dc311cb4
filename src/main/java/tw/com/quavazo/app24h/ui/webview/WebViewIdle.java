/*
 * Supplies a field-free WebViewUiState singleton through its INSTANCE constant.
 */
package tw.com.quavazo.app24h.ui.webview;

public final class WebViewIdle extends WebViewUiState {
    public static final WebViewIdle INSTANCE = new WebViewIdle();
}
