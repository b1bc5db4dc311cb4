/*
 * Declares an empty marker interface implemented by stateless singleton action classes such as
 * WebViewActionE.
 */
package tw.com.quavazo.app24h.ui.webview;

public interface WebViewAction {}
