package tw.com.quavazo.app24h.ui.cart;

import androidx.compose.runtime.MutableState;

import function.ZeroArgAction;

import tw.com.quavazo.app24h.ui.webview.WebViewController;

import util.KotlinUnitHolder;

/**
 * Close handler whose step order and cleared value depend on variant. Variants 6, 8 and 10 set the
 * state to false and then call onClose. All others call onDismiss and then set the state to null.
 */
public final class WebViewCloseAction implements ZeroArgAction {
    public final int variant;
    public final WebViewController controller;
    public final MutableState state;

    public WebViewCloseAction(WebViewController webView, MutableState visibleState, int i) {
        this.variant = i;
        this.controller = webView;
        this.state = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                WebViewController webViewController = this.controller;
                // onDismiss runs first, so the controller is called while the state still holds
                // its old value.
                webViewController.onDismiss();
                MutableState mutableState = this.state;
                mutableState.setValue(null);
                break;
            case 1:
                WebViewController webViewController2 = this.controller;
                webViewController2.onDismiss();
                MutableState mutableState2 = this.state;
                mutableState2.setValue(null);
                break;
            case 2:
                WebViewController webViewController3 = this.controller;
                webViewController3.onDismiss();
                MutableState mutableState3 = this.state;
                mutableState3.setValue(null);
                break;
            case 3:
                WebViewController webViewController4 = this.controller;
                webViewController4.onDismiss();
                MutableState mutableState4 = this.state;
                mutableState4.setValue(null);
                break;
            case 4:
                WebViewController webViewController5 = this.controller;
                webViewController5.onDismiss();
                MutableState mutableState5 = this.state;
                mutableState5.setValue(null);
                break;
            case 5:
                WebViewController webViewController6 = this.controller;
                webViewController6.onDismiss();
                MutableState mutableState6 = this.state;
                mutableState6.setValue(null);
                break;
            case 6:
                MutableState mutableState7 = this.state;
                // The state is cleared before onClose, the reverse of the dismiss order, and it
                // becomes false rather than null.
                mutableState7.setValue(Boolean.FALSE);
                WebViewController webViewController7 = this.controller;
                webViewController7.onClose();
                break;
            case 7:
                WebViewController webViewController8 = this.controller;
                webViewController8.onDismiss();
                MutableState mutableState8 = this.state;
                mutableState8.setValue(null);
                break;
            case 8:
                MutableState mutableState9 = this.state;
                mutableState9.setValue(Boolean.FALSE);
                WebViewController webViewController9 = this.controller;
                webViewController9.onClose();
                break;
            case 9:
                WebViewController webViewController10 = this.controller;
                webViewController10.onDismiss();
                MutableState mutableState10 = this.state;
                mutableState10.setValue(null);
                break;
            case 10:
                MutableState mutableState11 = this.state;
                mutableState11.setValue(Boolean.FALSE);
                WebViewController webViewController11 = this.controller;
                webViewController11.onClose();
                break;
            case 11:
                WebViewController webViewController12 = this.controller;
                webViewController12.onDismiss();
                MutableState mutableState12 = this.state;
                mutableState12.setValue(null);
                break;
            default:
                // Variants above 11 or below 0 use the dismiss-then-null order.
                WebViewController webViewController13 = this.controller;
                webViewController13.onDismiss();
                MutableState mutableState13 = this.state;
                mutableState13.setValue(null);
                break;
        }
        return KotlinUnitHolder.UNIT;
    }
}
