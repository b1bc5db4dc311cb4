/*
 * Declares an empty abstract type that WebViewState stores as its source value.
 */
package tw.com.quavazo.app24h.ui.webview;

public abstract class WebViewSource {}
