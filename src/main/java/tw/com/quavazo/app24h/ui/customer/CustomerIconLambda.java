/*
 * A two-argument Compose callback that draws one of two fixed icons, sized and scaled for the
 * captured screen width. Variant 0 draws the points icon through one painter and helper, and any
 * other variant draws the phone icon through another. Both paths run the same skip check, sizing
 * and clamped scaling.
 */
package tw.com.quavazo.app24h.ui.customer;

import tw.com.quavazo.app24h.R;
import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class CustomerIconLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final int screenWidth;

    /**
     * The first int is the screen width and the second is the variant, the reverse of field order;
     * for example, CustomerIconLambda(375, 0) draws the points icon for width 375.
     */
    public CustomerIconLambda(int i, int i2) {
        this.variant = i2;
        this.screenWidth = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    int changed = ((Number) obj2).intValue();
                    // For example, changed 6 gives 6 & 3 = 2, so shouldRender is false, while 7
                    // gives 3, so it is true. The composer combines this with bit 0 to choose
                    // between drawing and skipToGroupEnd.
                    boolean shouldRender = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.shouldExecute(shouldRender, forceFlag)) {
                        int width = this.screenWidth;
                        // The base size of 32 is adjusted by NavUtilsKt.scaledSize for the width,
                        // and the scale below is then applied on top of that size.
                        float size = NavUtilsKt.scaledSize(32, width);
                        androidx.compose.ui.Modifier sizeModifier = androidx.compose.foundation.layout.y0_2.n(androidx.compose.ui.Modifier.Companion,
                                size);
                        // Scale against a 375-wide reference screen, capped at 1.4
                        float scale;
                        // Width 300 gives 0.8, and nothing raises it to a minimum. Width 600 gives
                        // 1.6, clamped to 1.4. A width of 0, a negative width, or exactly 375
                        // gives 1.0.
                        if (width > 0 && width != 375) {
                            scale = width / 375.0F;
                            if (scale >= 1.4F) {
                                scale = 1.4F;
                            }
                        } else {
                            scale = 1.0F;
                        }
                        androidx.compose.ui.Modifier scaledModifier = androidx.compose.ui.draw.ScaleKt.scale(sizeModifier, scale);
                        androidx.compose.material3.n1_2.a(S2.d_2.c(R.drawable.ic_open_points, composerImpl, 0), "", scaledModifier,
                                androidx.compose.ui.graphics.u.i, composerImpl, 3120, 0);
                    } else {
                        // When the composer allows skipping, nothing is recomposed here and the
                        // group's earlier output is kept.
                        composerImpl.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            // Reached for every variant except 0. The steps match variant 0 except for the
            // drawable and the painter and draw helpers used.
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    int changed = ((Number) obj2).intValue();
                    boolean shouldRender = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.shouldExecute(shouldRender, forceFlag)) {
                        int width = this.screenWidth;
                        float size = NavUtilsKt.scaledSize(32, width);
                        androidx.compose.ui.Modifier sizeModifier = androidx.compose.foundation.layout.y0_2.n(androidx.compose.ui.Modifier.Companion,
                                size);
                        float scale;
                        // The same clamped scale as variant 0; for example, width 450 gives 1.2
                        // and width 700 gives 1.4.
                        if (width > 0 && width != 375) {
                            scale = width / 375.0F;
                            if (scale >= 1.4F) {
                                scale = 1.4F;
                            }
                        } else {
                            scale = 1.0F;
                        }
                        androidx.compose.ui.Modifier scaledModifier = androidx.compose.ui.draw.ScaleKt.scale(sizeModifier, scale);
                        androidx.compose.material3.n1_2.b(androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.ic_customer_otp_phone, composerImpl, 6), "", scaledModifier,
                                androidx.compose.ui.graphics.u.i, composerImpl, 3120, 0);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
