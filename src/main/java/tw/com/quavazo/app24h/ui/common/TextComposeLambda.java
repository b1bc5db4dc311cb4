/*
 * Replays one CommonComposables.LoadingIndicator call with the stored width, height and text. It
 * forces the lowest bit of the stored changed word and passes the defaults mask on unchanged.
 */
package tw.com.quavazo.app24h.ui.common;

public final class TextComposeLambda implements kotlin.jvm.functions.Function2 {
    public final float $width;
    public final float $height;
    public final String $text;
    public final int $$changed;
    public final int $$default;

    public TextComposeLambda(float width, float height, String text, int changed, int defaults) {
        this.$width = width;
        this.$height = height;
        this.$text = text;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Number) changedObj).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        CommonComposables.LoadingIndicator(this.$width, this.$height, this.$text, composer, changed, this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
