/*
 * Replays a ProductFooter call from the stored list and its three callbacks whenever invoked with
 * a composer and change flags. Variant 0 and any other value make the same call, so the selector
 * does not change the output.
 */
package tw.com.quavazo.app24h.ui.product;

import androidx.compose.runtime.Composer;
import java.util.List;

public final class ProductListFooter implements kotlin.jvm.functions.Function2 {

    public final int variant;
    public final List items;
    public final kotlin.jvm.functions.Function0 onMoreClick;
    public final kotlin.jvm.functions.Function2 onItemClick;
    public final kotlin.jvm.functions.Function1 onItemShown;

    /**
     * Any list, including an empty one, is stored as is and handed straight to ProductFooter.
     */
    public ProductListFooter(List items, kotlin.jvm.functions.Function0 onMoreClick, kotlin.jvm.functions.Function2 onItemClick, kotlin.jvm.functions.Function1 onItemShown, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.onMoreClick = onMoreClick;
        this.onItemClick = onItemClick;
        this.onItemShown = onItemShown;
    }

    /**
     * changedFlags is unboxed as Integer, so a different boxed type throws ClassCastException.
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
        // Flags are rebuilt from updateChangedFlags(1) on each call; nothing from an earlier
        // invocation is carried over.
        ProductComposables.ProductFooter(this.items, this.onMoreClick, this.onItemClick, this.onItemShown, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }

    private Object recomposeOther(Composer composer, int changedFlags) {
        ProductComposables.ProductFooter(this.items, this.onMoreClick, this.onItemClick, this.onItemShown, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
