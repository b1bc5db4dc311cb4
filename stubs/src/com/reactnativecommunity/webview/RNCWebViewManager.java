// Stand-in for react-native-webview's Java classes (an npm-only package), which no registry here
// serves, so that the app's code compiles and runs: a plain WebView view manager with the hooks
// that subclasses override.
package com.reactnativecommunity.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;

/**
 * Registers a view manager named RNCWebView that builds a plain WebView with an empty chrome
 * client and a client that sends no load events; unlike react-native-webview's manager, it exposes
 * no view props and emits no events on its own.
 */
public class RNCWebViewManager extends SimpleViewManager<WebView> {
    protected static final String REACT_CLASS = "RNCWebView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    protected RNCWebView createRNCWebViewInstance(ThemedReactContext reactContext) {
        return new RNCWebView(reactContext);
    }

    @Override
    protected WebView createViewInstance(ThemedReactContext reactContext) {
        RNCWebView webView = createRNCWebViewInstance(reactContext);
        setupWebChromeClient(reactContext, webView);
        return webView;
    }

    protected void setupWebChromeClient(ReactContext reactContext, WebView webView) {
        webView.setWebChromeClient(new RNCWebChromeClient());
    }

    @Override
    protected void addEventEmitters(ThemedReactContext reactContext, WebView view) {
        view.setWebViewClient(new RNCWebViewClient());
    }

    protected static void dispatchEvent(WebView webView, Event event) {
        ReactContext reactContext = (ReactContext) webView.getContext();
        EventDispatcher dispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, webView.getId());
        if (dispatcher != null) {
            dispatcher.dispatchEvent(event);
        }
    }

    protected static class RNCWebViewClient extends WebViewClient {
        protected WritableMap createWebViewEvent(WebView webView, String url) {
            WritableMap event = Arguments.createMap();
            event.putDouble("target", webView.getId());
            event.putString("url", url);
            event.putString("title", webView.getTitle());
            event.putBoolean("canGoBack", webView.canGoBack());
            event.putBoolean("canGoForward", webView.canGoForward());
            return event;
        }
    }

    protected static class RNCWebChromeClient extends WebChromeClient {
    }

    protected static class RNCWebView extends WebView {
        public RNCWebView(ThemedReactContext reactContext) {
            super(reactContext);
        }
    }
}
