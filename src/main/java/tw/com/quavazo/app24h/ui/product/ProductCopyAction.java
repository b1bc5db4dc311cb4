/*
 * Zero-argument action that passes the text of one column of a marketing table row to the onCopy
 * callback: index 0 copies column 1 and any other index copies column 2.
 */
package tw.com.quavazo.app24h.ui.product;

public final class ProductCopyAction implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final kotlin.jvm.functions.Function1 onCopy;
    public final MarketingTableRowItemVo data;

    public ProductCopyAction(kotlin.jvm.functions.Function1 onCopy, MarketingTableRowItemVo marketingTableRowItemVo, int i) {
        this.index = i;
        this.onCopy = onCopy;
        this.data = marketingTableRowItemVo;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // The text is read each time the action runs, not when it is built, so it reflects
                // what the row's getters return at that moment.
                String str = this.data.getColumn1().getText();
                this.onCopy.invoke(str);
                return kotlin.Unit.INSTANCE;
            default:
                String str2 = this.data.getColumn2().getText();
                this.onCopy.invoke(str2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
