/*
 * Zero-argument callback that runs a stored action and resets a Compose state; the integer given
 * at construction chooses the order and the reset value. Variants 6, 8 and 10 write false to the
 * state first and then run the action. Every other variant, the default included, runs the action
 * first and then sets the state to null. Each call returns Unit.
 */
package tw.com.quavazo.app24h.ui.cart;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;


import kotlin.Unit;

public final class WebViewCloseAction implements Function0 {
    public final int variant;
    /**
     * Called controller but typed as a plain Function0; invoke calls it with no arguments and
     * ignores its result.
     */
    public final Function0 controller;
    /**
     * Receives false in variants 6, 8 and 10, and null in all other variants.
     */
    public final MutableState state;

    public WebViewCloseAction(Function0 webView, MutableState visibleState, int i) {
        this.variant = i;
        this.controller = webView;
        this.state = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            // Action before reset: if the action throws, the state keeps its old value.
            case 0:
                Function0 webViewController = this.controller;
                webViewController.invoke();
                MutableState mutableState = this.state;
                mutableState.setValue(null);
                break;
            // Variants 1 to 5 repeat variant 0.
            case 1:
                Function0 webViewController2 = this.controller;
                webViewController2.invoke();
                MutableState mutableState2 = this.state;
                mutableState2.setValue(null);
                break;
            case 2:
                Function0 webViewController3 = this.controller;
                webViewController3.invoke();
                MutableState mutableState3 = this.state;
                mutableState3.setValue(null);
                break;
            case 3:
                Function0 webViewController4 = this.controller;
                webViewController4.invoke();
                MutableState mutableState4 = this.state;
                mutableState4.setValue(null);
                break;
            case 4:
                Function0 webViewController5 = this.controller;
                webViewController5.invoke();
                MutableState mutableState5 = this.state;
                mutableState5.setValue(null);
                break;
            case 5:
                Function0 webViewController6 = this.controller;
                webViewController6.invoke();
                MutableState mutableState6 = this.state;
                mutableState6.setValue(null);
                break;
            case 6:
                // Reset before action: the state is already false while the action runs, and it
                // stays false even if the action throws.
                MutableState mutableState7 = this.state;
                mutableState7.setValue(Boolean.FALSE);
                Function0 webViewController7 = this.controller;
                webViewController7.invoke();
                break;
            case 7:
                Function0 webViewController8 = this.controller;
                webViewController8.invoke();
                MutableState mutableState8 = this.state;
                mutableState8.setValue(null);
                break;
            case 8:
                // Same order as variant 6.
                MutableState mutableState9 = this.state;
                mutableState9.setValue(Boolean.FALSE);
                Function0 webViewController9 = this.controller;
                webViewController9.invoke();
                break;
            case 9:
                Function0 webViewController10 = this.controller;
                webViewController10.invoke();
                MutableState mutableState10 = this.state;
                mutableState10.setValue(null);
                break;
            case 10:
                // Same order as variant 6.
                MutableState mutableState11 = this.state;
                mutableState11.setValue(Boolean.FALSE);
                Function0 webViewController11 = this.controller;
                webViewController11.invoke();
                break;
            case 11:
                Function0 webViewController12 = this.controller;
                webViewController12.invoke();
                MutableState mutableState12 = this.state;
                mutableState12.setValue(null);
                break;
            default:
                // Values outside 0 to 11 land here and behave like variant 0.
                Function0 webViewController13 = this.controller;
                webViewController13.invoke();
                MutableState mutableState13 = this.state;
                mutableState13.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
