package tw.com.quavazo.app24h.ui.customer.account;

import java.util.List;

import tw.com.quavazo.app24h.AppScreen;
import tw.com.quavazo.app24h.util.NavUtilsKt;

/**
 * Row builder for the member points list. Each row wraps a MemberPointsCard with a scaled bottom
 * shadow, and all rows share one animation composition, play flag and progress.
 */
public final class LottieListItemContent implements h7.r_2 {
    public final List $listOf$delegate;
    public final boolean $animate;
    public final com.airbnb.lottie.compose.b_2 $composition;
    public final boolean $playing;
    public final com.airbnb.lottie.compose.x_2 $progress;
    public final androidx.compose.runtime.e0_2 $selected$delegate;
    public final androidx.compose.runtime.e0_2 $visible$delegate;
    public final androidx.compose.runtime.e0_2 $enabled$delegate;
    public final androidx.compose.runtime.e0_2 $index$delegate;
    public final androidx.compose.runtime.e0_2 $onToggle$delegate;
    public final androidx.compose.runtime.e0_2 $onSelect$delegate;

    public LottieListItemContent(List list, boolean animate, com.airbnb.lottie.compose.b_2 composition, boolean playing, com.airbnb.lottie.compose.x_2 progress, androidx.compose.runtime.e0_2 selected, androidx.compose.runtime.e0_2 visible, androidx.compose.runtime.e0_2 enabled, androidx.compose.runtime.e0_2 index, androidx.compose.runtime.e0_2 onToggle, androidx.compose.runtime.e0_2 onSelect) {
        this.$listOf$delegate = list;
        this.$animate = animate;
        this.$composition = composition;
        this.$playing = playing;
        this.$progress = progress;
        this.$selected$delegate = selected;
        this.$visible$delegate = visible;
        this.$enabled$delegate = enabled;
        this.$index$delegate = index;
        this.$onToggle$delegate = onToggle;
        this.$onSelect$delegate = onSelect;
    }

    @Override
    public final Object invoke(Object scopeParam, Object indexParam, Object composerParam, Object changedParam) {
        androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) scopeParam;
        int index = ((Number) indexParam).intValue();
        androidx.compose.runtime.n_2 composerArg = (androidx.compose.runtime.n_2) composerParam;
        int changed = ((Number) changedParam).intValue();
        int dirty;
        // Dirty bits are filled as in the other row builders: 4 or 2 for a changed or unchanged
        // scope, and 32 or 16 for the index. This happens only when the caller left those bits
        // unset.
        if ((changed & 6) == 0) {
            dirty = (((androidx.compose.runtime.s_2) composerArg).g(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= ((androidx.compose.runtime.s_2) composerArg).e(index) ? 32 : 16;
        }
        androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerArg;
        // The row renders unless bit 0 is clear and dirty holds 2, 16 and 128 together. The 128
        // can only come from the incoming changed value.
        if (composer.S(dirty & 1, (dirty & 147) != 146)) {
            // List elements must be MemberPoints and index must be within bounds, or this throws.
            MemberPoints points = (MemberPoints) this.$listOf$delegate.get(index);
            composer.b0(-1610817308);
            androidx.compose.material.f.b(NavUtilsKt.drawBottomShadow(androidx.compose.foundation.layout.y0_2.f(androidx.compose.ui.p_2.a, 1.0f), 0.0f, NavUtilsKt.scaleWidthFactor(8, AppScreen.designWidth), 3), k8.b_2.c, 0L, null, 0, k0.b_2.e(-708475918, new MemberPointsCard(this.$animate, points, this.$composition, this.$playing, this.$progress, this.$selected$delegate, this.$visible$delegate, this.$enabled$delegate, this.$index$delegate, this.$onToggle$delegate, this.$onSelect$delegate), composer), composer, 1769520, 28);
            composer.q(false);
        } else {
            composer.V();
        }
        return U6.u.a;
    }
}
