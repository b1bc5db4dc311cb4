package tw.com.quavazo.app24h.ui.customer;

import tw.com.quavazo.app24h.R$drawable;
import tw.com.quavazo.app24h.util.NavUtilsKt;

/**
 * Draws a 32-unit icon scaled to screen width. Variant 0 shows the points icon and any other value
 * shows the OTP phone icon; both branches size it the same way.
 */
public final class CustomerIconLambda implements h7.p_2 {
    public final int variant;
    public final int screenWidth;

    /**
     * Width comes first and variant second, the reverse of the field order.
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
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    int changed = ((Number) obj2).intValue();
                    // Worked bits: changed 6 gives 6 & 3 = 2, so shouldRender is false. Changed 7
                    // gives 3, so shouldRender is true and forceFlag is 1.
                    boolean shouldRender = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
                    if (composerImpl.S(forceFlag, shouldRender)) {
                        int width = this.screenWidth;
                        float size = NavUtilsKt.scaledSize(32, width);
                        androidx.compose.ui.s_2 sizeModifier = androidx.compose.foundation.layout.y0_2.n(androidx.compose.ui.p_2.a,
                                size);
                        // Scale against a 375-wide reference screen, capped at 1.4
                        float scale;
                        // 450 gives 1.2 and 525 hits the cap exactly, while 600 would give 1.6 and
                        // is cut to 1.4. Narrow screens have no floor, so 300 gives 0.8. Zero or
                        // negative widths keep 1.0.
                        if (width > 0 && width != 375) {
                            scale = width / 375.0F;
                            if (scale >= 1.4F) {
                                scale = 1.4F;
                            }
                        } else {
                            scale = 1.0F;
                        }
                        androidx.compose.ui.s_2 scaledModifier = androidx.compose.ui.draw.g_2.i(sizeModifier, scale);
                        androidx.compose.material3.n1_2.a(S2.d_2.c(R$drawable.ic_open_points, composerImpl, 0), "", scaledModifier,
                                androidx.compose.ui.graphics.u.i, composerImpl, 3120, 0);
                    } else {
                        composerImpl.V();
                    }
                    return U6.u.a;
                }
            default:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    int changed = ((Number) obj2).intValue();
                    boolean shouldRender = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
                    if (composerImpl.S(forceFlag, shouldRender)) {
                        int width = this.screenWidth;
                        float size = NavUtilsKt.scaledSize(32, width);
                        androidx.compose.ui.s_2 sizeModifier = androidx.compose.foundation.layout.y0_2.n(androidx.compose.ui.p_2.a,
                                size);
                        float scale;
                        // This is the same rule as the first branch, so change both together.
                        if (width > 0 && width != 375) {
                            scale = width / 375.0F;
                            if (scale >= 1.4F) {
                                scale = 1.4F;
                            }
                        } else {
                            scale = 1.0F;
                        }
                        androidx.compose.ui.s_2 scaledModifier = androidx.compose.ui.draw.g_2.i(sizeModifier, scale);
                        androidx.compose.material3.n1_2.b(X4.b_2.b(R$drawable.ic_customer_otp_phone, composerImpl, 6), "", scaledModifier,
                                androidx.compose.ui.graphics.u.i, composerImpl, 3120, 0);
                    } else {
                        composerImpl.V();
                    }
                    return U6.u.a;
                }
        }
    }
}
