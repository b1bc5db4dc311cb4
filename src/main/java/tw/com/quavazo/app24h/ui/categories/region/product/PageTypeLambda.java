/*
 * Wraps one call to CategoryAttributeFilter.sponsoredProductSection as a two-argument function
 * taking a Composer and an Integer. Calling invoke re-runs the section with the captured page
 * type, state, content, block and both click handlers. Both branches of invoke make the identical
 * call, so mode does not change what is drawn.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import tw.com.quavazo.app24h.ui.categories.region.category.PageType;

public final class PageTypeLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final PageType pageType;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function3 block;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    /**
     * Passed second to sponsoredProductSection, right after pageType. The argument order in invoke
     * must match the callee's parameter list.
     */
    public final SponsoredRegionVo state;

    public PageTypeLambda(PageType pageType, SponsoredRegionVo state, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function3 block, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, int changed, int mode) {
        this.mode = mode;
        this.pageType = pageType;
        this.state = state;
        this.content = content;
        this.block = block;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Mode 0 and every other value, including negatives, reach the same call.
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                // The caller's own flags in p2 are not used. The callee always gets
                // updateChangedFlags(1), a fixed value with only bit 0 set on input.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CategoryAttributeFilter.sponsoredProductSection(this.pageType, this.state, this.content, this.block, this.onClick, this.onLongClick, composer, changed);
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CategoryAttributeFilter.sponsoredProductSection(this.pageType, this.state, this.content, this.block, this.onClick, this.onLongClick, composer, changed);
                break;
            }
        }
        // Always returns Unit, because the Kotlin function type needs an object result even though
        // the call produces nothing.
        return kotlin.Unit.INSTANCE;
    }
}
