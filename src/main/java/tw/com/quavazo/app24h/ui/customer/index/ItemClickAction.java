/*
 * Zero-argument action that, when run, passes its captured CustomerRecommendProductVo to onClick
 * and returns Unit, discarding whatever onClick returns.
 */
package tw.com.quavazo.app24h.ui.customer.index;

public final class ItemClickAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final kotlin.jvm.functions.Function1 onClick;

    public final CustomerRecommendProductVo item;

    public ItemClickAction(kotlin.jvm.functions.Function1 onClick, CustomerRecommendProductVo item, int mode) {
        this.mode = mode;
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so mode does not alter the behaviour.
        switch (this.mode) {
            case 0: {
                this.onClick.invoke(this.item);
                break;
            }
            default: {
                this.onClick.invoke(this.item);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
