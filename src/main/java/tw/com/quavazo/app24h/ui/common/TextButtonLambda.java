package tw.com.quavazo.app24h.ui.common;

/**
 * Replays a BottomSheetContent call with the captured arguments.
 */
public final class TextButtonLambda implements h7.p_2 {
    public final androidx.compose.ui.s_2 $modifier;
    public final String $title;
    public final h7.a_2 $onClick;
    public final long $backgroundColor;
    public final long $textColor;
    public final long $borderColor;
    public final h7.p_2 $leadingIcon;
    public final String $text;
    public final String $subText;
    public final k0.a_2 $content;
    public final int $$changed;
    public final int $$default;

    /**
     * Order must match BottomSheetContent. Title, text and subText are all Strings and the three
     * colors are all longs, so a swap still compiles.
     */
    public TextButtonLambda(androidx.compose.ui.s_2 modifier, String title, h7.a_2 onClick, long backgroundColor, long textColor, long borderColor, h7.p_2 leadingIcon, String text, String subText, k0.a_2 content, int changed, int defaults) {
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
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerObj;
        ((Number) changedObj).intValue();
        // Only the low bit is added to the stored flags. $$default passes unchanged and the
        // incoming value is ignored.
        int changed = androidx.compose.runtime.b_2.y(this.$$changed | 1);
        CommonComposables2.BottomSheetContent(this.$modifier, this.$title, this.$onClick, this.$backgroundColor, this.$textColor, this.$borderColor, this.$leadingIcon, this.$text, this.$subText, this.$content, composer, changed, this.$$default);
        return U6.u.a;
    }
}
