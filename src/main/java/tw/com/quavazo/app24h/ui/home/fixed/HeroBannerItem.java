/*
 * Composable item body that draws the banner at a given index of the banners list. Invoke reads
 * the index, picks that BannerVo, builds a padded modifier carrying a test tag formatted from the
 * index, attaches a horizontal visibility callback and a click handler, then passes the modifier
 * and the banner image to CommonComposables.ProductImage. The visibility callback is a
 * BlockSelectAction of kind 0 over enabled, onClick and the index; the click handler is a
 * BannerItemAction of kind 0 over onBannerClick, the banner and the index. Each handler is read
 * back from the composer and rebuilt when an input check is true or the value read equals the
 * m_2.a marker.
 */
package tw.com.quavazo.app24h.ui.home.fixed;

import android.content.Context;

import androidx.compose.foundation.layout.y0_2;
import androidx.compose.runtime.W_2;

import java.util.List;

import tw.com.quavazo.app24h.service.ComposeUtilsKt;
import tw.com.quavazo.app24h.ui.common.BannerVo;
import tw.com.quavazo.app24h.ui.common.CommonComposables;
import tw.com.quavazo.app24h.util.NavUtilsKt;
import tw.com.quavazo.app24h.util.VisibleDirection;

public final class HeroBannerItem implements h7.q_2 {
    public final List banners;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final boolean enabled;
    public final h7.p_2 onClick;
    public final Context context;
    public final h7.q_2 onBannerClick;

    public HeroBannerItem(List list, float f, float f5, boolean z, h7.p_2 suspendFunction2, Context context, h7.q_2 function3) {
        this.banners = list;
        this.horizontalPadding = f;
        this.verticalPadding = f5;
        this.enabled = z;
        this.onClick = suspendFunction2;
        this.context = context;
        this.onBannerClick = function3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The index is the first argument; a non-Integer throws ClassCastException, and an index
        // outside the banners list throws at the get call below.
        Integer num = (Integer) obj;
        int intValue = num.intValue();
        androidx.compose.runtime.n_2 composerBase = (androidx.compose.runtime.n_2) obj2;
        int intValue2 = ((Integer) obj3).intValue();
        // When bits 1 and 2 (mask 6) are both clear, the flags gain 4 if the composer's check on
        // the index returns true, else 2.
        if ((intValue2 & 6) == 0) {
            intValue2 |= ((androidx.compose.runtime.s_2) composerBase).e(intValue) ? 4 : 2;
        }
        boolean z1 = true;
        // shouldRun is false only when masking with 19 leaves exactly 18: flags 18 or 22 give
        // false, while flags 20 give true since 20 & 19 is 16.
        boolean shouldRun = (intValue2 & 19) != 18;
        int i = intValue2 & 1;
        androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composerBase;
        if (composerImpl.S(i, shouldRun)) {
            BannerVo bannerVo = (BannerVo) this.banners.get(intValue);
            String str = bannerVo.bannerImage;
            androidx.compose.ui.s_2 h5 = y0_2.h(y0_2.r(androidx.compose.ui.p_2.a, this.horizontalPadding), this.verticalPadding);
            Object[] objArr = new Object[1];
            Integer num2 = num;
            objArr[0] = num2;
            // The pattern takes the one-element array holding the index as its argument, so each
            // banner's tag differs by its index.
            androidx.compose.ui.s_2 modifierWithConfiguration = ComposeUtilsKt.testTagFormattedModifier(objArr, 1, "home_herobanner_%s", h5);
            VisibleDirection visibleDirection = VisibleDirection.HORIZONTAL;
            boolean z = this.enabled;
            Boolean bool = z;
            boolean h6 = composerImpl.h(z);
            h7.p_2 suspendFunction2 = this.onClick;
            boolean g = h6 | composerImpl.g(suspendFunction2);
            // i1 is the low pair of flag bits; it equals 4 when bit 4 was set above, and that
            // alone forces both handlers to be rebuilt.
            int i1 = intValue2 & 14;
            boolean g2 = g | i1 == 4;

            Object P2 = composerImpl.P();
            W_2 statePolicy = androidx.compose.runtime.m_2.a;
            // Kind 0 makes this action report HERO2's value; since it stores enabled, an enabled
            // banner gets an action that does nothing when run.
            if (g2 || P2 == statePolicy) {
                P2 = new BlockSelectAction(z, suspendFunction2, intValue, 0);
                composerImpl.m0(P2);
            }
            // The same enabled value is passed here boxed, so the modifier and the action it
            // receives see the same flag.
            androidx.compose.ui.s_2 onVisibleDirection = NavUtilsKt.onVisibleDirection(modifierWithConfiguration, 0.0f, bool, visibleDirection, (h7.a_2) P2, 15);
            h7.q_2 function3 = this.onBannerClick;
            boolean g6 = composerImpl.g(function3);
            boolean g7 = composerImpl.g(bannerVo);
            boolean g10 = g6 | g7 | (i1 != 4 ? false : z1);
            Object P4 = composerImpl.P();
            if (g10 || P4 == statePolicy) {
                // Kind 0 makes a click send this banner, its index and HERO2's value to
                // onBannerClick.
                P4 = new BannerItemAction(function3, bannerVo, intValue, 0);
                composerImpl.m0(P4);
            }
            h7.a_2 bannerItemAction = (h7.a_2) P4;
            CommonComposables.ProductImage(NavUtilsKt.clickableWithEventDefaults(onVisibleDirection, this.context, null, bannerItemAction, 2), str, null, null, null,
                    androidx.compose.ui.layout.j_2.a, null, null, 0L, false, true, composerImpl, 196608, 6, 988);
        } else {
            composerImpl.V();
        }
        return U6.u.a;
    }
}
