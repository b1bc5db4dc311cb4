/*
 * Calls ProductComposables.ProductPriceBlock with the captured progress, count and expanded values
 * on the Composer given to invoke, then returns Unit.
 */
package tw.com.quavazo.app24h.ui.product;

public final class ProductPriceContent implements kotlin.jvm.functions.Function2 {
    public final double progress;
    public final int count;
    public final boolean expanded;

    public ProductPriceContent(double d, int i, boolean z, int i2) {
        this.progress = d;
        this.count = i;
        this.expanded = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The flag word is rebuilt from 1 on each call, so its force bit makes ProductPriceBlock
        // run rather than skip.
        int changedInstance = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        ProductComposables.ProductPriceBlock(this.progress, this.count, this.expanded, composerBase, changedInstance);
        return kotlin.Unit.INSTANCE;
    }
}
