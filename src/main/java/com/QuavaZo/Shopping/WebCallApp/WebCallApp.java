/*
 * Carries text posted by a WebView's page script into React Native. Page script calls postMessage
 * with a string, which is logged and wrapped in a WebCallAppEvent tagged with the WebView's id.
 * That event then goes to the dispatcher of the UIManagerModule, found through the view's context.
 */
package com.QuavaZo.Shopping.WebCallApp;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.Event;

public class WebCallApp {

    private WebView view;

    public WebCallApp(WebView view) {
        Log.d("RNLOG_POST_MSG", "Init WebCallApp");
        this.view = view;
    }

    /**
     * Android calls this on a background thread, not the UI thread. Any exception is caught and
     * logged, so none reaches the page script.
     */
    @JavascriptInterface
    public void postMessage(String message){
        try {
            Log.d("RNLOG_POST_MSG", message);
            WritableMap msg = Arguments.createMap();
            msg.putString("message", message);
            dispatchEvent(view, new WebCallAppEvent(view.getId(), message));
        } catch (Exception exception) {
            Log.d("RNLOG_POST_MSG", "JSONException = %s" + exception.toString());
        }
    }

    private void dispatchEvent(WebView view, Event event) {
        // The cast needs the WebView to have a ReactContext; if not, the ClassCastException is
        // caught in postMessage.
        ReactContext reactContext = (ReactContext) view.getContext();
        reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(event);
    }

}
