package tw.com.quavazo.app24h.ui.cart;

import android.graphics.Bitmap;
import android.webkit.WebView;

import androidx.compose.runtime.MutableState;

import tw.com.quavazo.app24h.service.WebBridge;
import tw.com.quavazo.app24h.ui.webview.AppWebViewClient;

public final class CartWebViewClient extends AppWebViewClient {
    public final WebBridge service;

    public CartWebViewClient(String transitionTime, WebBridge service, CartSectionLambda isLoaded, WebViewInputHandler textState) {
        super(isLoaded, null, textState, true, transitionTime, null, 98);
        this.service = service;
    }

    @Override
    public void onPageStarted(WebView view, String currentUrl, Bitmap bitmap) {
        super.onPageStarted(view, currentUrl, bitmap);
        MutableState mutableState = service.enabled;
        Boolean visible = Boolean.TRUE;
        mutableState.setValue(visible);
    }
}
