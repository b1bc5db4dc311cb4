package tw.com.quavazo.app24h.ui.categories.region;

import U6.u;

import androidx.compose.foundation.layout.o0_2;
import androidx.compose.foundation.pager.F_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s_2;

import com.google.android.gms.internal.mlkit_vision_barcode.I6;

import h7.p_2;

import java.util.List;

// Composable lambda for the region pager, or its recomposition, chosen by kind.
public final class RegionPagerContent implements p_2 {
    public final int kind;
    public final F_2 pagerState;
    public final o0_2 paddingValues;
    public final List items;

    public RegionPagerContent(F_2 pagerState, o0_2 paddingValues, List items) {
        this.kind = 0;
        this.pagerState = pagerState;
        this.paddingValues = paddingValues;
        this.items = items;
    }

    /**
     * Kind 1, the recomposition path: changed is accepted but not stored, and invoke uses the
     * constant 1.
     */
    public RegionPagerContent(List tabs, F_2 pagerState, o0_2 paddingValues, int changed) {
        this.kind = 1;
        this.items = tabs;
        this.pagerState = pagerState;
        this.paddingValues = paddingValues;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                n_2 pagerComposer = (n_2) composer;
                int flags = (Integer) changed;
                // Compose only when the low two bits are not exactly 2. For example, flags 2 gives
                // false and flags 3 gives true; bit 0 is passed on separately.
                boolean shouldCompose = (flags & 3) != 2;
                int forceFlag = flags & 1;
                s_2 composerImpl = (s_2) pagerComposer;
                // Compose the pager unless the group can be skipped
                if (composerImpl.S(forceFlag, shouldCompose)) {
                    // The page lambda receives the same item list, wrapped with kind 0.
                    k0.a_2 pageContent = k0.b_2.e(-1355479769, new RegionPagerContent2(0, this.items), composerImpl);
                    I6.a(this.pagerState, null, this.paddingValues, null, 0, 0.0F, null, null, false, null, null, null, pageContent, composerImpl, 100663296, 16122);
                } else {
                    // When the group is skipped, nothing is emitted.
                    composerImpl.V();
                }

                return u.a;
            default:
                n_2 recomposer = (n_2) composer;
                ((Integer) changed).getClass();
                // Flags come from the constant 1, whatever value changed holds.
                int updatedFlags = androidx.compose.runtime.b_2.y(1);
                RegionScreenKt.RegionPager(this.items, this.pagerState, this.paddingValues, recomposer, updatedFlags);
                return u.a;
        }

    }
}
