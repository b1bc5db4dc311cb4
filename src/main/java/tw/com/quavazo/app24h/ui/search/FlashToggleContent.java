/*
 * Renders one of two composable bodies depending on which constructor built it. Kind 0 draws a
 * resource icon at a scaled size, and kind 1 hands the stored values to
 * TestLogComposablesKt.renderPager.
 */
package tw.com.quavazo.app24h.ui.search;

import tw.com.quavazo.app24h.ui.testlog.TestLogComposablesKt;
import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class FlashToggleContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int iconRes;
    public final int size;
    public Object invoke( Object composer,  Object changed) {
        switch (this.kind)  {
            case 0: {
                int flags = (Integer) changed;
                // Composing is skipped only when the low two bits of flags are exactly 2 and bit 0
                // does not force it; flags 2 skips, while flags 0 or 3 composes.
                boolean shouldCompose = (flags & 3) != 2;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                if (composerImpl.shouldExecute(shouldCompose, flags & 1)) {
                    androidx.compose.ui.graphics.painter.Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(this.iconRes, composerImpl, 0);
                    long tint = androidx.compose.ui.graphics.u.d;
                    // The size given to the icon's modifier comes from NavUtilsKt.scaleWidthFactor
                    // with base 25 and the stored size.
                    float iconSize = NavUtilsKt.scaleWidthFactor(25, this.size);
                    androidx.compose.material3.n1_2.a(painter, "Flash Toggle",
                            androidx.compose.foundation.layout.y0_2.n(androidx.compose.ui.Modifier.Companion, iconSize), tint, composerImpl, 3120, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // The incoming changed value is not read here; fresh flags built from 1 are passed
                // instead.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                TestLogComposablesKt.renderPager(this.iconRes, this.size, updatedFlags, (androidx.compose.runtime.Composer) composer);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
    public FlashToggleContent(int iconRes, int size) {
        this.kind = 0;
        this.iconRes = iconRes;
        this.size = size;
    }
    /**
     * Sets kind 1, so invoke takes the renderPager branch with iconRes and size.
     */
    public FlashToggleContent(int iconRes, int size, int bodyRes) {
        this.kind = 1;
        this.iconRes = iconRes;
        this.size = size;
    }
}
