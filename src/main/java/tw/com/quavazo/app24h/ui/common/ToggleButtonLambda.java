package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;
import androidx.compose.ui.s_2;

/**
 * Replays PageIndicator.drawCompactDot with the stored values. It keeps no default-bits word, so
 * none is passed.
 */
public final class ToggleButtonLambda implements h7.p_2 {
    public final int $$changedBits;
    public final float borderWidth;
    public final long backgroundColor;
    public final long contentColor;
    public final float elevation;
    public final s_2 modifier;
    public final boolean checked;

    public ToggleButtonLambda(boolean checked, long backgroundColor, long contentColor, float elevation, float borderWidth, s_2 modifier, int changedBits) {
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
        // Bit 0 is set on the stored flags, so 4 becomes 5. The changed argument itself is only
        // cast.
        int changed = b_2.y(this.$$changedBits | 1);
        boolean checked = this.checked;
        PageIndicator.drawCompactDot(checked, this.backgroundColor, this.contentColor, this.elevation, this.borderWidth, this.modifier, composer, changed);
        return U6.u.a;
    }
}
