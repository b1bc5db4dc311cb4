package tw.com.quavazo.app24h.ui.customer.subscribe;

import app.functions.ValueCallback2;
import app.functions.ZeroArgAction;

import kotlin.text.StringsKt;

import text.util.Unit;

/**
 * Zero-argument action bound to one subscription item. The constructor used decides which item
 * field reaches onSelect.
 */
public final class SubscribeNotifyAction implements ZeroArgAction {
    // 0: pass the item's target value when it is not blank, otherwise pass the order id
    public final int mode;
    public final ValueCallback2 onSelect;
    public final SubscribeItemVo state;

    public SubscribeNotifyAction(SubscribeItemVo state, ValueCallback2 onSelect) {
        this.mode = 0;
        this.state = state;
        this.onSelect = onSelect;
    }

    /**
     * Same argument types in swapped order give mode 1, so swapping arguments at a call site
     * changes behaviour.
     */
    public SubscribeNotifyAction(ValueCallback2 onSelect, SubscribeItemVo state) {
        this.mode = 1;
        this.onSelect = onSelect;
        this.state = state;
    }

    @Override // app.functions.ZeroArgAction
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                SubscribeItemVo item = this.state;
                // A blank target value skips onSelect entirely, but Unit is still returned.
                if (!StringsKt.isBlank(item.targetValue)) {
                    String targetValue = item.targetValue;
                    this.onSelect.invoke(targetValue);
                }
                return Unit.INSTANCE;
            default:
                // Mode 1 passes ordId with no blank check.
                String ordId = this.state.ordId;
                this.onSelect.invoke(ordId);
                return Unit.INSTANCE;
        }
    }
}
