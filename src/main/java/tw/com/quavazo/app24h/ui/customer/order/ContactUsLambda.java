/*
 * A zero-argument callback that runs a stored action and a stored one-argument callback in an
 * order fixed by which constructor built it.
 */
package tw.com.quavazo.app24h.ui.customer.order;

import tw.com.quavazo.app24h.service.NavigationState;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class ContactUsLambda implements kotlin.jvm.functions.Function0 {
    /**
     * Set only by the choice of constructor: argument order (action, callback) gives 0, and
     * (callback, action) gives 1.
     */
    public final int kind;

    public final kotlin.jvm.functions.Function0 action;

    public final kotlin.jvm.functions.Function1 callback;

    public ContactUsLambda(kotlin.jvm.functions.Function0 zeroArgAction, kotlin.jvm.functions.Function1 valueCallback) {
        this.kind = 0;
        action = zeroArgAction;
        callback = valueCallback;
    }

    public ContactUsLambda(kotlin.jvm.functions.Function1 valueCallback, kotlin.jvm.functions.Function0 zeroArgAction) {
        this.kind = 1;
        callback = valueCallback;
        action = zeroArgAction;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                action.invoke();
                // Runs after the action, so the action's effects come first; whatever
                // NavigationState returns is handed to the callback.
                NavigationVo navigationVo = NavigationState.INSTANCE.requestBlocking("https://store.example/vip/contact-us", null);
                callback.invoke(navigationVo);
                break;
            }
            default: {
                // Kind 1 reports TRUE to the callback before running the action, which is the
                // reverse of kind 0's order.
                Boolean isTrue = Boolean.TRUE;
                callback.invoke(isTrue);
                action.invoke();
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
