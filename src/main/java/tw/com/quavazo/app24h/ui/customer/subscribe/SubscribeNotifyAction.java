package tw.com.quavazo.app24h.ui.customer.subscribe;


import kotlin.text.StringsKt;


/**
 * Zero-argument action bound to one subscription item. The constructor used decides which item
 * field reaches onSelect.
 */
public final class SubscribeNotifyAction implements kotlin.jvm.functions.Function0 {
    // 0: pass the item's target value when it is not blank, otherwise pass the order id
    public final int mode;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final SubscribeItemVo state;

    public SubscribeNotifyAction(SubscribeItemVo state, kotlin.jvm.functions.Function1 onSelect) {
        this.mode = 0;
        this.state = state;
        this.onSelect = onSelect;
    }

    /**
     * Same argument types in swapped order give mode 1, so swapping arguments at a call site
     * changes behaviour.
     */
    public SubscribeNotifyAction(kotlin.jvm.functions.Function1 onSelect, SubscribeItemVo state) {
        this.mode = 1;
        this.onSelect = onSelect;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                SubscribeItemVo item = this.state;
                // A blank target value skips onSelect entirely, but kotlin.Unit is still returned.
                // Guess: the target value is the item's sub-store page (subStoreUrl).
                if (!StringsKt.isBlank(item.getSubStoreUrl())) {
                    String targetValue = item.getSubStoreUrl();
                    this.onSelect.invoke(targetValue);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Mode 1 passes ordId with no blank check.
                String ordId = this.state.getOrdId();
                this.onSelect.invoke(ordId);
                return kotlin.Unit.INSTANCE;
        }
    }
}
