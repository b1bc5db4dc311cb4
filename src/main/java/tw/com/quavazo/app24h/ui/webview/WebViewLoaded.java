/*
 * Supplies the field-free WebViewUiState singleton that WebViewState places in uiState at the
 * start.
 */
package tw.com.quavazo.app24h.ui.webview;

public final class WebViewLoaded extends WebViewUiState {
    public static final WebViewLoaded INSTANCE = new WebViewLoaded();
}
