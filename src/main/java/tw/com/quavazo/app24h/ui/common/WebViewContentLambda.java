/*
 * Each constructor fixes kind and decides which object type lands in the Object fields title,
 * config, extra, state, key and arguments. invoke casts those fields back per kind, so the two
 * must stay in step. The typed fields events, enabled, showToolbar, actions, handler and visible
 * have the same type in both layouts and are passed without casts.
 */
package tw.com.quavazo.app24h.ui.common;

import android.os.Bundle;
import androidx.compose.runtime.Composer;
import tw.com.quavazo.app24h.ui.webview.WebViewComposableKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import tw.com.quavazo.app24h.service.WebBridge;
import tw.com.quavazo.app24h.ui.webview.CustomWebChromeClient;
import tw.com.quavazo.app24h.ui.webview.CustomWebViewClient;
import tw.com.quavazo.app24h.ui.webview.FullScreenChromeClient;
import tw.com.quavazo.app24h.ui.webview.WebViewController;
import tw.com.quavazo.app24h.ui.webview.WebViewState;
import tw.com.quavazo.app24h.ui.webview.AppWebViewClient;

// Restart lambda for the two web view composables; kind selects which one is invoked.
public final class WebViewContentLambda implements Function2 {
    /**
     * 0 selects WebViewPage and 1 selects WebView; any value other than 0 takes the WebView
     * branch.
     */
    public final int kind;
    /**
     * Typed as Object so either layout fits. A mismatch shows up only at invoke time, as a
     * ClassCastException.
     */
    public final Object title;
    public final Object config;
    public final Object extra;
    public final WebViewController events;
    public final boolean enabled;
    public final boolean showToolbar;
    public final kotlin.jvm.functions.Function0 actions;
    public final Object state;
    public final kotlin.jvm.functions.Function1 handler;
    public final boolean visible;
    public final Object key;
    public final Object arguments;
    /**
     * Three flag words in both kinds: flagsA and flagsB go through updateChangedFlags, and flagsC
     * is passed raw.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    /**
     * Builds kind 0. title and key hold Strings, config the AppWebViewClient, extra the chrome
     * client, state the bridge, and arguments the ComposableLambda slot.
     */
    public WebViewContentLambda(String str, AppWebViewClient states, FullScreenChromeClient chromeClient, WebViewController controller, boolean isLoading, boolean onFinished, kotlin.jvm.functions.Function0 enabled, WebBridge bridge, kotlin.jvm.functions.Function1 onEvent, boolean onBack, String onReload, androidx.compose.runtime.internal.ComposableLambda onRetry, int arg, int arg2, int arg3) {
        this.kind = 0;
        this.title = str;
        this.config = states;
        this.extra = chromeClient;
        this.events = controller;
        this.enabled = isLoading;
        this.showToolbar = onFinished;
        this.actions = enabled;
        this.state = bridge;
        this.handler = onEvent;
        this.visible = onBack;
        this.key = onReload;
        this.arguments = onRetry;
        this.flagsA = arg;
        this.flagsB = arg2;
        this.flagsC = arg3;
    }

    /**
     * Builds kind 1 with a different layout. title holds the WebViewState, key the modifier,
     * config the Function1, extra the view client, state the chrome client and arguments the Bundle.
     * Moving any field here must be matched by the casts in invoke.
     */
    public WebViewContentLambda(WebViewState states, androidx.compose.ui.Modifier modifier, boolean flags, boolean onFinish, kotlin.jvm.functions.Function0 buttonsTitle, WebViewController markButtonsTitle, kotlin.jvm.functions.Function1 onReceivedTitle, kotlin.jvm.functions.Function1 onUrlChanged, CustomWebViewClient configureWebView, CustomWebChromeClient buttons, Bundle externalOverrideUrlLoading, boolean externalOnReceivedTitle, int externalOnUrlChanged, int externalConfigureWebView, int externalButtons) {
        this.kind = 1;
        this.title = states;
        this.key = modifier;
        this.enabled = flags;
        this.showToolbar = onFinish;
        this.actions = buttonsTitle;
        this.events = markButtonsTitle;
        this.handler = onReceivedTitle;
        this.config = onUrlChanged;
        this.extra = configureWebView;
        this.state = buttons;
        this.arguments = externalOverrideUrlLoading;
        this.visible = externalOnReceivedTitle;
        this.flagsA = externalOnUrlChanged;
        this.flagsB = externalConfigureWebView;
        this.flagsC = externalButtons;
    }

    @Override
    public Object invoke(Object state, Object i) {
        switch (this.kind) {
            case 0:
                String title = (String) this.title;
                AppWebViewClient states = (AppWebViewClient) this.config;
                FullScreenChromeClient fullScreenChromeClient = (FullScreenChromeClient) this.extra;
                WebBridge bridge = (WebBridge) this.state;
                String str = (String) this.key;
                androidx.compose.runtime.internal.ComposableLambda composableFunction = (androidx.compose.runtime.internal.ComposableLambda) this.arguments;
                Composer composer = (Composer) state;
                ((Integer) i).intValue();
                // Only the first flag word gets bit 0 set. flagsB goes through updateChangedFlags unchanged and
                // flagsC is passed as stored.
                int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
                int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagsB);
                // WebViewPage takes title first and the ComposableLambda from arguments last among
                // its value parameters, followed by the Composer and three flag words.
                CommonComposables.WebViewPage(title, states, fullScreenChromeClient, this.events, this.enabled, this.showToolbar, this.actions, bridge, this.handler, this.visible, str, composableFunction, composer, changed1, changed2, this.flagsC);
                break;
            default:
                WebViewState webViewState = (WebViewState) this.title;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.key;
                // config holds a Function1 in this layout and is passed eighth, so the two
                // Function1 callbacks reach WebView in the order handler, then config.
                kotlin.jvm.functions.Function1 valueCallback2 = (kotlin.jvm.functions.Function1) this.config;
                CustomWebViewClient customWebViewClient = (CustomWebViewClient) this.extra;
                CustomWebChromeClient customWebChromeClient = (CustomWebChromeClient) this.state;
                Bundle bundle = (Bundle) this.arguments;
                Composer composer2 = (Composer) state;
                ((Integer) i).intValue();
                // Flags are treated as in kind 0: flagsA 16 becomes 17, while flagsB 16 stays 16
                // before updateChangedFlags.
                int changed4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
                int changed5 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagsB);
                // events is the WebViewController in both layouts, but WebView takes it sixth,
                // after actions, while WebViewPage takes it fourth.
                WebViewComposableKt.WebView(webViewState, modifier, this.enabled, this.showToolbar, this.actions, this.events, this.handler, valueCallback2, customWebViewClient, customWebChromeClient, bundle, this.visible, composer2, changed4, changed5, this.flagsC);
                break;
        }
        return Unit.INSTANCE;
    }
}
