/*
 * Captures every argument of one CommonComposables2.BottomSheetContent call, along with its
 * changed word and defaults mask, and replays that call when Compose invokes it with a composer.
 * The changed value from Compose is ignored; the stored word has its lowest bit forced and is
 * normalised instead.
 */
package tw.com.quavazo.app24h.ui.common;

public final class TextButtonLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier $modifier;
    public final String $title;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final long $backgroundColor;
    public final long $textColor;
    public final long $borderColor;
    public final kotlin.jvm.functions.Function2 $leadingIcon;
    public final String $text;
    public final String $subText;
    public final androidx.compose.runtime.internal.ComposableLambda $content;
    public final int $$changed;
    /**
     * $$default is the defaults mask of the original call and is passed on unchanged.
     */
    public final int $$default;

    public TextButtonLambda(androidx.compose.ui.Modifier modifier, String title, kotlin.jvm.functions.Function0 onClick, long backgroundColor, long textColor, long borderColor, kotlin.jvm.functions.Function2 leadingIcon, String text, String subText, androidx.compose.runtime.internal.ComposableLambda content, int changed, int defaults) {
        this.$modifier = modifier;
        this.$title = title;
        this.$onClick = onClick;
        this.$backgroundColor = backgroundColor;
        this.$textColor = textColor;
        this.$borderColor = borderColor;
        this.$leadingIcon = leadingIcon;
        this.$text = text;
        this.$subText = subText;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Number) changedObj).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Three long colour arguments and three String arguments sit close together, so the order
        // must match BottomSheetContent's parameter list, because a swap would still compile.
        CommonComposables2.BottomSheetContent(this.$modifier, this.$title, this.$onClick, this.$backgroundColor, this.$textColor, this.$borderColor, this.$leadingIcon, this.$text, this.$subText, this.$content, composer, changed, this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
