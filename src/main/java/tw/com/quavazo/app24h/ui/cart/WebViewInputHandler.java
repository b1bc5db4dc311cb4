package tw.com.quavazo.app24h.ui.cart;

import androidx.compose.runtime.MutableState;

import function.OneArgAction;

import tw.com.quavazo.app24h.ui.webview.WebViewController;

import util.KotlinUnitHolder;

/**
 * Forwards typed text. Every variant notifies the controller first and then stores the new text in
 * inputState.
 */
public final class WebViewInputHandler implements OneArgAction {
    public final int variant;
    public final WebViewController controller;
    public final MutableState inputState;

    public WebViewInputHandler(WebViewController webView, MutableState inputState, int i) {
        this.variant = i;
        this.controller = webView;
        this.inputState = inputState;
    }

    @Override
    public final Object invoke(Object obj) {
        // All ten branches are identical, so variant has no effect on behaviour.
        switch (variant) {
            case 0:
                WebViewController webViewController = this.controller;
                // onInput runs before the state update, so the controller is notified while
                // inputState still holds the previous text.
                webViewController.onInput();
                MutableState mutableState = this.inputState;
                // The argument must be a String or null. Any other type throws ClassCastException
                // here, after onInput has already run.
                mutableState.setValue((String) obj);
                break;
            case 1:
                WebViewController webViewController2 = this.controller;
                webViewController2.onInput();
                MutableState mutableState2 = this.inputState;
                mutableState2.setValue((String) obj);
                break;
            case 2:
                WebViewController webViewController3 = this.controller;
                webViewController3.onInput();
                MutableState mutableState3 = this.inputState;
                mutableState3.setValue((String) obj);
                break;
            case 3:
                WebViewController webViewController4 = this.controller;
                webViewController4.onInput();
                MutableState mutableState4 = this.inputState;
                mutableState4.setValue((String) obj);
                break;
            case 4:
                WebViewController webViewController5 = this.controller;
                webViewController5.onInput();
                MutableState mutableState5 = this.inputState;
                mutableState5.setValue((String) obj);
                break;
            case 5:
                WebViewController webViewController6 = this.controller;
                webViewController6.onInput();
                MutableState mutableState6 = this.inputState;
                mutableState6.setValue((String) obj);
                break;
            case 6:
                WebViewController webViewController7 = this.controller;
                webViewController7.onInput();
                MutableState mutableState7 = this.inputState;
                mutableState7.setValue((String) obj);
                break;
            case 7:
                WebViewController webViewController8 = this.controller;
                webViewController8.onInput();
                MutableState mutableState8 = this.inputState;
                mutableState8.setValue((String) obj);
                break;
            case 8:
                WebViewController webViewController9 = this.controller;
                webViewController9.onInput();
                MutableState mutableState9 = this.inputState;
                mutableState9.setValue((String) obj);
                break;
            default:
                WebViewController webViewController10 = this.controller;
                webViewController10.onInput();
                MutableState mutableState10 = this.inputState;
                mutableState10.setValue((String) obj);
                break;
        }
        return KotlinUnitHolder.UNIT;
    }
}
