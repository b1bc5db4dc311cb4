/*
 * Stores the arguments for RegionActiveItems.RegionItemCard and replays that call when invoked
 * with a Composer, always with changed flags built from 1.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

import java.util.List;

public final class RegionHeaderLambda implements kotlin.jvm.functions.Function2 {
    public final HotSaleProductVo product;
    public final float regionState;
    public final kotlin.jvm.functions.Function1 content;
    public final kotlin.jvm.functions.Function1 hint;
    public final List label;
    public final String width;

    /**
     * The flags argument is not kept, so invoke passes updateChangedFlags(1) regardless of what
     * was given here.
     */
    public RegionHeaderLambda(HotSaleProductVo hotSaleProductVo, float regionState, kotlin.jvm.functions.Function1 content, kotlin.jvm.functions.Function1 hint,
            List label, String width, int flags) {
        this.product = hotSaleProductVo;
        this.regionState = regionState;
        this.content = content;
        this.hint = hint;
        this.label = label;
        this.width = width;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        RegionActiveItems.RegionItemCard(this.product, this.regionState, this.content, this.hint, this.label, this.width, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
