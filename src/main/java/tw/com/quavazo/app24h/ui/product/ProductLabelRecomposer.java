/*
 * Keeps the arguments of a ProductLabel call (quantity, its bounds, enabled state, label, hint and
 * change callback) and reissues that call whenever invoked with a composer.
 */
package tw.com.quavazo.app24h.ui.product;

import androidx.compose.runtime.Composer;

public final class ProductLabelRecomposer implements kotlin.jvm.functions.Function2 {

    public final int quantity;
    public final int minQuantity;
    public final int maxQuantity;
    public final boolean enabled;
    public final String label;
    public final String hint;
    public final kotlin.jvm.functions.Function1 onQuantityChange;
    public final int changed;
    public final int defaults;

    public ProductLabelRecomposer(int quantity, int minQuantity, int maxQuantity, boolean enabled, String label, String hint, kotlin.jvm.functions.Function1 onQuantityChange, int changed, int defaults) {
        this.quantity = quantity;
        this.minQuantity = minQuantity;
        this.maxQuantity = maxQuantity;
        this.enabled = enabled;
        this.label = label;
        this.hint = hint;
        this.onQuantityChange = onQuantityChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The stored changed value gets bit 1 ORed in before updateChangedFlags, so 0 becomes 1 and 4
     * becomes 5; defaults passes straight through.
     */
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        ProductComposables.ProductLabel(this.quantity, this.minQuantity, this.maxQuantity, this.enabled, this.label, this.hint, this.onQuantityChange, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
