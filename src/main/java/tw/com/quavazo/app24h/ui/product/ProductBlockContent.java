/*
 * Holds the arguments of a ProductBlock call and repeats that call whenever it is invoked with a
 * composer and change flags, so the block can be redrawn from the saved values. The variant 0 path
 * and the path for any other value make the identical call.
 */
package tw.com.quavazo.app24h.ui.product;

import androidx.compose.runtime.Composer;
import java.util.List;

public final class ProductBlockContent implements kotlin.jvm.functions.Function2 {

    public final int variant;
    /**
     * Any list, empty included, is kept as given and handed straight to ProductBlock.
     */
    public final List items;
    public final kotlin.jvm.functions.Function1 onClick;
    public final kotlin.jvm.functions.Function1 onImpression;
    public final kotlin.jvm.functions.Function2 onItemClick;
    public final kotlin.jvm.functions.Function1 onMoreClick;
    public final kotlin.jvm.functions.Function2 onItemImpression;

    /**
     * Captures the six ProductBlock arguments; they are read unchanged on every invoke.
     */
    public ProductBlockContent(List items, kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function1 onImpression, kotlin.jvm.functions.Function2 onItemClick, kotlin.jvm.functions.Function1 onMoreClick, kotlin.jvm.functions.Function2 onItemImpression, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.onClick = onClick;
        this.onImpression = onImpression;
        this.onItemClick = onItemClick;
        this.onMoreClick = onMoreClick;
        this.onItemImpression = onItemImpression;
    }

    /**
     * changedFlags must be a boxed Integer, and composer a Composer, or the casts throw
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0:
                return this.recompose((Composer) composer, ((Integer) changedFlags).intValue());
            default:
                return this.recomposeOther((Composer) composer, ((Integer) changedFlags).intValue());
        }
    }

    private Object recompose(Composer composer, int changedFlags) {
        // Flags for ProductBlock come from updateChangedFlags(1) on every call, not from the
        // changedFlags argument.
        ProductComposables.ProductBlock(this.items, this.onClick, this.onImpression, this.onItemClick, this.onMoreClick, this.onItemImpression, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }

    private Object recomposeOther(Composer composer, int changedFlags) {
        ProductComposables.ProductBlock(this.items, this.onClick, this.onImpression, this.onItemClick, this.onMoreClick, this.onItemImpression, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
