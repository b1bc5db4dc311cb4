/*
 * Runs a TitleText call again with the stored title, subtitle and two colors. It forwards
 * $$changedBits with its lowest bit set, and $$defaultBits. The changed value passed to invoke is
 * only checked to be a non-null Integer.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;

public final class HeaderLambda implements kotlin.jvm.functions.Function2 {
    public final int $$changedBits;
    public final int $$defaultBits;
    public final long color;
    public final long background;
    public final String title;
    public final String subtitle;

    public HeaderLambda(String title, long color, long background, String subtitle, int changedBits, int defaultBits) {
        this.title = title;
        this.color = color;
        this.background = background;
        this.subtitle = subtitle;
        this.$$changedBits = changedBits;
        this.$$defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // OR-ing 1 sets the lowest bit, the same bit that the item lambdas here pass to
        // shouldExecute as its second argument.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changedBits | 1);
        CommonComposables.TitleText(this.title, this.color, this.background, this.subtitle, composer, changed, this.$$defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
