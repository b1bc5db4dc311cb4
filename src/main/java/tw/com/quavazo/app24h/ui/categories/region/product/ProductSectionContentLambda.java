/*
 * Stores the inputs of a region recommend section and replays them as a two-argument Compose
 * function that renders the section with a supplied Composer. Every kind, including values outside
 * 0 and 1, makes the same RegionRecommendSection call, so kind changes nothing about the output.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import java.util.List;

import tw.com.quavazo.app24h.ui.categories.region.category.PageType;

public final class ProductSectionContentLambda implements kotlin.jvm.functions.Function2 {
    public final PageType type;
    public final kotlin.jvm.functions.Function3 renderer;
    public final List items;
    public final kotlin.jvm.functions.Function2 onClick;
    public final kotlin.jvm.functions.Function4 item;
    public final int kind;

    /**
     * Parameter order differs from field order; the distinct function arities of item, renderer
     * and onClick make a swapped call fail to compile rather than misbehave.
     */
    public ProductSectionContentLambda(PageType type, List items, kotlin.jvm.functions.Function4 item, kotlin.jvm.functions.Function3 renderer, kotlin.jvm.functions.Function2 onClick, int flags, int kind) {
        this.kind = kind;
        this.type = type;
        this.items = items;
        this.item = item;
        this.renderer = renderer;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                // Passes the values in the order the section expects and ignores the incoming
                // changed argument, using a fixed 1 through updateChangedFlags.
                CategoryAttributeFilter.RegionRecommendSection(this.type, this.items, this.item, this.renderer, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            case 1:
                composer = (androidx.compose.runtime.Composer) composerArg;
                CategoryAttributeFilter.RegionRecommendSection(this.type, this.items, this.item, this.renderer, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            default:
                composer = (androidx.compose.runtime.Composer) composerArg;
                CategoryAttributeFilter.RegionRecommendSection(this.type, this.items, this.item, this.renderer, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
