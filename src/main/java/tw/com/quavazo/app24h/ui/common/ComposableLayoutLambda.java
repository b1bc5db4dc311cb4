/*
 * Holds every argument of one CommonGoldenPager call so that the pager can be composed again later
 * with the same values. Compose calls invoke with a composer and a changed int. invoke ignores
 * that int, builds its own flags from a constant and replays the stored arguments in their
 * original order. All fields are final and set once in the constructor, so each replay uses
 * exactly the values captured when the wrapper was created.
 */
package tw.com.quavazo.app24h.ui.common;

public final class ComposableLayoutLambda implements kotlin.jvm.functions.Function2 {
    public final int $count;
    public final androidx.compose.ui.Modifier $modifier;
    public final float $horizontalPadding;
    public final float $verticalPadding;
    public final androidx.compose.foundation.layout.Arrangement.Vertical $arrangement;
    public final float $elevation;
    public final long $containerColor;
    public final long $contentColor;
    public final float $weight;
    public final boolean $isRtl;
    public final long $selectedColor;
    public final boolean $enabled;
    public final androidx.compose.foundation.pager.PagerState $pagerState;
    public final kotlin.jvm.functions.Function1 $onPageSelected;
    public final androidx.compose.runtime.internal.ComposableLambda $content;

    /**
     * Each argument is copied into the field of the same name, and invoke later passes them back
     * to CommonGoldenPager in this same order.
     */
    public ComposableLayoutLambda(int count, androidx.compose.ui.Modifier modifier, float horizontalPadding, float verticalPadding, androidx.compose.foundation.layout.Arrangement.Vertical arrangement, float elevation, long containerColor, long contentColor, float weight, boolean isRtl, long selectedColor, boolean enabled, androidx.compose.foundation.pager.PagerState pagerState, kotlin.jvm.functions.Function1 onPageSelected, androidx.compose.runtime.internal.ComposableLambda content, int unusedFlags) {
        this.$count = count;
        this.$modifier = modifier;
        this.$horizontalPadding = horizontalPadding;
        this.$verticalPadding = verticalPadding;
        this.$arrangement = arrangement;
        this.$elevation = elevation;
        this.$containerColor = containerColor;
        this.$contentColor = contentColor;
        this.$weight = weight;
        this.$isRtl = isRtl;
        this.$selectedColor = selectedColor;
        this.$enabled = enabled;
        this.$pagerState = pagerState;
        this.$onPageSelected = onPageSelected;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Number) changedObj).intValue();
        // updateChangedFlags normalises the fixed constant before it is handed on as the single
        // changed word that CommonGoldenPager takes after the composer.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1572865);
        // The argument order must match CommonGoldenPager's parameter list exactly. Several
        // neighbours share a type (four floats and three longs), so a swapped pair would still
        // compile.
        CommonComposables.CommonGoldenPager(this.$count, this.$modifier, this.$horizontalPadding, this.$verticalPadding, this.$arrangement, this.$elevation, this.$containerColor, this.$contentColor, this.$weight, this.$isRtl, this.$selectedColor, this.$enabled, this.$pagerState, this.$onPageSelected, this.$content, composer, changed);
        // Returns Unit because Function2 must return an object; the composable's work happens as a
        // side effect on the composer.
        return kotlin.Unit.INSTANCE;
    }
}
