/*
 * Passes the text of one column of a MarketingTableRowItemVo to a one-argument callback. Variant 0
 * reads column 1, every other variant reads column 2, and Unit is returned.
 */
package tw.com.quavazo.app24h.ui.product;

public final class ProductFieldCallback implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function1 callback;
    public final MarketingTableRowItemVo row;

    public ProductFieldCallback(kotlin.jvm.functions.Function1 callback, MarketingTableRowItemVo row, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.row = row;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // A null row or column throws NullPointerException here, before the callback runs.
                String text = this.row.getColumn1().getText();
                this.callback.invoke(text);
                break;
            }
            default: {
                String text = this.row.getColumn2().getText();
                this.callback.invoke(text);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
