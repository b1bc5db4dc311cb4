/*
 * Passes the stored HotSaleProductVo's id to the stored one-argument callback and returns Unit;
 * both branches of the switch on width do the same.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public final class StringCallbackAction implements kotlin.jvm.functions.Function0 {
    public final int width;
    public final kotlin.jvm.functions.Function1 hint;
    public final HotSaleProductVo label;

    public StringCallbackAction(kotlin.jvm.functions.Function1 valueCallback, HotSaleProductVo hotSaleProductVo, int width) {
        this.width = width;
        this.hint = valueCallback;
        this.label = hotSaleProductVo;
    }

    @Override
    public final Object invoke() {
        String str;
        switch (this.width) {
            case 0:
                // The id is read at invoke time, so it reflects the product object as it is when
                // the action runs.
                str = this.label.getId();
                this.hint.invoke(str);
                break;
            default:
                str = this.label.getId();
                this.hint.invoke(str);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
