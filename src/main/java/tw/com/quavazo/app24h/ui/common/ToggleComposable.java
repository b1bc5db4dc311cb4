/*
 * Holds the arguments of PageIndicator.drawAnimatedDot and calls it when invoked with a Composer
 * and a non-null Integer.
 */
package tw.com.quavazo.app24h.ui.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleComposable implements Function2 {
    public final boolean enabled;
    public final long color;
    public final long background;
    public final float width;
    public final float height;
    public final float elevation;
    public final boolean checked;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * The stored flag word; invoke ORs bit 1 into it before passing it to updateChangedFlags.
     */
    public final int changedFlags;

    public ToggleComposable(boolean enabled, long color, long background, float width, float height, float elevation, boolean checked, androidx.compose.ui.Modifier modifier, int changedFlags) {
        this.enabled = enabled;
        this.color = color;
        this.background = background;
        this.width = width;
        this.height = height;
        this.elevation = elevation;
        this.checked = checked;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // changedFlags 0 becomes updateChangedFlags(1) and 6 becomes updateChangedFlags(7). A
        // value that is already odd is unchanged by the OR.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PageIndicator.drawAnimatedDot(this.enabled, this.color, this.background, this.width, this.height, this.elevation, this.checked, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
