/*
 * Calls ProductComposables.BiddingSection with the captured BiddingData and onAction on the
 * Composer passed to invoke, returning Unit. Both switch branches make the same call, so the index
 * changes nothing about the result.
 */
package tw.com.quavazo.app24h.ui.product;

public final class ProductHeaderContent implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final BiddingData item;
    public final kotlin.jvm.functions.Function0 onAction;

    public ProductHeaderContent(BiddingData biddingData, kotlin.jvm.functions.Function0 onAction, int i, int i2) {
        // index is taken from the last constructor argument.
        this.index = i2;
        this.item = biddingData;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.index) {
            case 0:
                // Both branches pass the fixed flag word 49 through updateChangedFlags instead of
                // any incoming flags.
                int changedInstance = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                ProductComposables.BiddingSection(this.item, this.onAction, composerBase, changedInstance);
                break;
            default:
                int changedInstance2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                ProductComposables.BiddingSection(this.item, this.onAction, composerBase, changedInstance2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
