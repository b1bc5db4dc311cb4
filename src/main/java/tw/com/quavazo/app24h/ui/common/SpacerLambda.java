/*
 * Runs a GradientDivider call again with a stored color and size. The changed value handed to
 * invoke is only checked to be a non-null Integer. The stored $$changedBits, with its lowest bit
 * set, and $$defaultBits are forwarded instead.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;

public final class SpacerLambda implements kotlin.jvm.functions.Function2 {
    public final int $$changedBits;
    public final int $$defaultBits;
    public final long color;
    public final float size;

    public SpacerLambda(long color, float size, int changedBits, int defaultBits) {
        this.color = color;
        this.size = size;
        this.$$changedBits = changedBits;
        this.$$defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changedBits | 1);
        long color = this.color;
        CommonComposables.GradientDivider(color, this.size, composer, changed, this.$$defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
