/*
 * Declares the empty abstract parent of the WebViewIdle, WebViewLoaded and WebViewLoading states.
 */
package tw.com.quavazo.app24h.ui.webview;

public abstract class WebViewUiState {}
