/*
 * WebView client that extends AppWebViewClient, passing its constructor a do-nothing two-argument
 * callback and fixed flags, and marks the back button visible each time a page starts loading.
 */
package tw.com.quavazo.app24h.ui.cart;

import android.graphics.Bitmap;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

import tw.com.quavazo.app24h.service.WebBridge;
import tw.com.quavazo.app24h.ui.webview.AppWebViewClient;

public final class CartWebViewClient extends AppWebViewClient {
    public final WebBridge service;

    public CartWebViewClient(String transitionTime, WebBridge service, Function2 isLoaded, WebViewInputHandler textState) {
        super(isLoaded, (url, style) -> Unit.INSTANCE, textState, true, transitionTime, true, null);
        this.service = service;
    }

    @Override
    public void onPageStarted(WebView view, String currentUrl, Bitmap bitmap) {
        // The parent method runs first, then the backButtonVisible flow of WebBridge is set to
        // true on every page start.
        super.onPageStarted(view, currentUrl, bitmap);
        MutableStateFlow mutableState = service.getBackButtonVisible();
        Boolean visible = Boolean.TRUE;
        mutableState.setValue(visible);
    }
}
