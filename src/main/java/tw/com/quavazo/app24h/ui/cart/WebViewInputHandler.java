/*
 * One-argument callback that runs a stored action and then stores the incoming value, cast to
 * String, in a Compose state. All ten branches, cases 0 to 8 and the default, do exactly this, so
 * the variant number does not change behaviour. Each call returns Unit. CartWebViewClient receives
 * an instance of this class and passes it to its AppWebViewClient parent.
 */
package tw.com.quavazo.app24h.ui.cart;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


import kotlin.Unit;

public final class WebViewInputHandler implements Function1 {
    public final int variant;
    /**
     * Run with no arguments before each write; its result is ignored.
     */
    public final Function0 controller;
    /**
     * Receives every value passed to invoke, so the state ends up holding the latest input.
     */
    public final MutableState inputState;

    public WebViewInputHandler(Function0 webView, MutableState inputState, int i) {
        this.variant = i;
        this.controller = webView;
        this.inputState = inputState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            // The action runs before the write, so while it runs the state still holds the
            // previous input. A non-String argument makes the cast throw after the action has
            // already run, leaving the state unchanged. A null argument passes the cast and is
            // stored.
            case 0:
                Function0 webViewController = this.controller;
                webViewController.invoke();
                MutableState mutableState = this.inputState;
                mutableState.setValue((String) obj);
                break;
            // Variants 1 to 8 repeat variant 0.
            case 1:
                Function0 webViewController2 = this.controller;
                webViewController2.invoke();
                MutableState mutableState2 = this.inputState;
                mutableState2.setValue((String) obj);
                break;
            case 2:
                Function0 webViewController3 = this.controller;
                webViewController3.invoke();
                MutableState mutableState3 = this.inputState;
                mutableState3.setValue((String) obj);
                break;
            case 3:
                Function0 webViewController4 = this.controller;
                webViewController4.invoke();
                MutableState mutableState4 = this.inputState;
                mutableState4.setValue((String) obj);
                break;
            case 4:
                Function0 webViewController5 = this.controller;
                webViewController5.invoke();
                MutableState mutableState5 = this.inputState;
                mutableState5.setValue((String) obj);
                break;
            case 5:
                Function0 webViewController6 = this.controller;
                webViewController6.invoke();
                MutableState mutableState6 = this.inputState;
                mutableState6.setValue((String) obj);
                break;
            case 6:
                Function0 webViewController7 = this.controller;
                webViewController7.invoke();
                MutableState mutableState7 = this.inputState;
                mutableState7.setValue((String) obj);
                break;
            case 7:
                Function0 webViewController8 = this.controller;
                webViewController8.invoke();
                MutableState mutableState8 = this.inputState;
                mutableState8.setValue((String) obj);
                break;
            case 8:
                Function0 webViewController9 = this.controller;
                webViewController9.invoke();
                MutableState mutableState9 = this.inputState;
                mutableState9.setValue((String) obj);
                break;
            default:
                // Any other number, negatives included, takes this same path.
                Function0 webViewController10 = this.controller;
                webViewController10.invoke();
                MutableState mutableState10 = this.inputState;
                mutableState10.setValue((String) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
