/*
 * Captures the arguments of one CommonPager call, together with its two changed words and its
 * defaults mask, and replays that call when Compose invokes it with a composer. Unlike the
 * golden-pager wrapper, it also carries reverseLayout and loopSize. It passes the caller's own
 * flag words on instead of a constant. The fields are set once in the constructor and read only in
 * invoke, so the replay always uses the values captured at creation.
 */
package tw.com.quavazo.app24h.ui.common;

public final class ComposableParamsLambda implements kotlin.jvm.functions.Function2 {
    public final int $count;
    public final androidx.compose.ui.Modifier $modifier;
    public final float $horizontalPadding;
    public final float $verticalPadding;
    public final androidx.compose.foundation.layout.Arrangement.Vertical $arrangement;
    public final float $elevation;
    public final boolean $reverseLayout;
    public final long $containerColor;
    public final long $contentColor;
    public final float $weight;
    public final boolean $isRtl;
    public final long $selectedColor;
    public final boolean $enabled;
    public final androidx.compose.foundation.pager.PagerState $pagerState;
    public final int $loopSize;
    public final kotlin.jvm.functions.Function1 $onPageSelected;
    public final androidx.compose.runtime.internal.ComposableLambda $content;
    /**
     * $$changed and $$changed1 are the first and second changed words handed to CommonPager;
     * $$default is the defaults mask, which is passed on without change.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public ComposableParamsLambda(int count, androidx.compose.ui.Modifier modifier, float horizontalPadding, float verticalPadding, androidx.compose.foundation.layout.Arrangement.Vertical arrangement, float elevation, boolean reverseLayout, long containerColor, long contentColor, float weight, boolean isRtl, long selectedColor, boolean enabled, androidx.compose.foundation.pager.PagerState pagerState, int loopSize, kotlin.jvm.functions.Function1 onPageSelected, androidx.compose.runtime.internal.ComposableLambda content, int changed, int changed1, int defaults) {
        this.$count = count;
        this.$modifier = modifier;
        this.$horizontalPadding = horizontalPadding;
        this.$verticalPadding = verticalPadding;
        this.$arrangement = arrangement;
        this.$elevation = elevation;
        this.$reverseLayout = reverseLayout;
        this.$containerColor = containerColor;
        this.$contentColor = contentColor;
        this.$weight = weight;
        this.$isRtl = isRtl;
        this.$selectedColor = selectedColor;
        this.$enabled = enabled;
        this.$pagerState = pagerState;
        this.$loopSize = loopSize;
        this.$onPageSelected = onPageSelected;
        this.$content = content;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Number) changedObj).intValue();
        // Only the first word gets its lowest bit set before updateChangedFlags.
        // SurfaceContentLambda reads that same bit as its force flag. The second word is
        // normalised without it.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // The order must match CommonPager exactly, because four floats and three longs sit near
        // each other and a swapped argument would still compile. changed, changed1 and $$default
        // come last, after the composer.
        CommonComposables.CommonPager(this.$count, this.$modifier, this.$horizontalPadding, this.$verticalPadding, this.$arrangement, this.$elevation, this.$reverseLayout, this.$containerColor, this.$contentColor, this.$weight, this.$isRtl, this.$selectedColor, this.$enabled, this.$pagerState, this.$loopSize, this.$onPageSelected, this.$content, composer, changed, changed1, this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
