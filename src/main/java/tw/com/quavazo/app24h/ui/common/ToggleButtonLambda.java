/*
 * Runs a PageIndicator.drawCompactDot call again with a stored checked flag, two colors,
 * elevation, border width and modifier. Unlike most of the lambdas here it keeps no $$defaultBits.
 * invoke only checks that the passed changed value is a non-null Integer, then forwards
 * $$changedBits with its lowest bit set.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;

public final class ToggleButtonLambda implements kotlin.jvm.functions.Function2 {
    public final int $$changedBits;
    public final float borderWidth;
    public final long backgroundColor;
    public final long contentColor;
    public final float elevation;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean checked;

    /**
     * The constructor's order matches the argument order of drawCompactDot, so each field passes
     * through in place.
     */
    public ToggleButtonLambda(boolean checked, long backgroundColor, long contentColor, float elevation, float borderWidth, androidx.compose.ui.Modifier modifier, int changedBits) {
        this.checked = checked;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.borderWidth = borderWidth;
        this.modifier = modifier;
        this.$$changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changedBits | 1);
        boolean checked = this.checked;
        PageIndicator.drawCompactDot(checked, this.backgroundColor, this.contentColor, this.elevation, this.borderWidth, this.modifier, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
