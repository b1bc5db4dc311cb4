/*
 * Wraps one of two region card composables as a two-argument function that a Compose caller can
 * run later with a Composer. Each constructor stores its arguments and fixes kind. invoke then
 * uses kind to cast the shared Object fields back to the types that constructor took and calls the
 * matching RegionActiveItems function.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

import java.util.List;

public final class ActiveRegionContentLambda implements kotlin.jvm.functions.Function2 {
    public final List items;
    /**
     * Holds a Function0 when kind is 0 and a String when kind is 1; invoke casts it by kind, so
     * storing the other type would throw ClassCastException.
     */
    public final Object actionClick;
    public final kotlin.jvm.functions.Function1 onClick;
    public final float gap;
    /**
     * Holds a ProductListItemVo for kind 0 or a BestsellerProductVo for kind 1, cast back the same
     * way as actionClick.
     */
    public final Object product;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final String title;
    public final int kind;

    public ActiveRegionContentLambda(ProductListItemVo product, float gap, kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function0 actionClick, kotlin.jvm.functions.Function1 onItemClick, List items, String title, int flags) {
        this.kind = 0;
        this.product = product;
        this.gap = gap;
        this.onClick = onClick;
        this.actionClick = actionClick;
        this.onItemClick = onItemClick;
        this.items = items;
        this.title = title;
    }

    public ActiveRegionContentLambda(BestsellerProductVo product, float gap, List items, String title, String actionClick, kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function1 onItemClick, int flags) {
        this.kind = 1;
        this.product = product;
        this.gap = gap;
        this.items = items;
        this.title = title;
        this.actionClick = actionClick;
        this.onClick = onClick;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0: {
                ProductListItemVo product = (ProductListItemVo) this.product;
                kotlin.jvm.functions.Function0 actionClick = (kotlin.jvm.functions.Function0) this.actionClick;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                // The incoming changed argument is not read; a fixed value of 1 goes through
                // updateChangedFlags instead.
                RegionActiveItems.activeRegionItem(product, this.gap, this.onClick, actionClick, this.onItemClick, this.items, this.title, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
            // Reached only through the second constructor, since kind is set to 0 or 1 and nothing
            // else changes it.
            default: {
                BestsellerProductVo product = (BestsellerProductVo) this.product;
                String actionClick = (String) this.actionClick;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                RegionActiveItems.RegionItemCard(product, this.gap, this.items, this.title, actionClick, this.onClick, this.onItemClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
