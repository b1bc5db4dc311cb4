/*
 * Holds a modifier, three boolean switches and two flag words, and on invoke renders
 * ProductComposables.ProductBlock with them and the given Composer.
 */
package tw.com.quavazo.app24h.ui.product;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductBlockLambda implements Function2 {
    /**
     * Fixed at construction, so repeated invokes send the same flags each time.
     */
    public final int $$changed;
    public final int $$changed1;
    public final boolean $compact;
    public final boolean $highlighted;
    public final boolean $showBadge;
    public final androidx.compose.ui.Modifier $modifier;

    public ProductBlockLambda(androidx.compose.ui.Modifier modifier, boolean showBadge, boolean highlighted, boolean compact, int changed, int changed1) {
        this.$modifier = modifier;
        this.$showBadge = showBadge;
        this.$highlighted = highlighted;
        this.$compact = compact;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Integer, or the casts throw, and the
        // Integer's value is ignored. Example: a stored $$changed of 6 becomes 7 before
        // updateChangedFlags, while a stored 7 stays 7.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of the stored $$changed is forced on before updateChangedFlags. $$changed1 is passed on as
        // stored.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ProductComposables.ProductBlock(this.$modifier, this.$showBadge, this.$highlighted, this.$compact, composer, updatedFlags, this.$$changed1);
        return Unit.INSTANCE;
    }
}
