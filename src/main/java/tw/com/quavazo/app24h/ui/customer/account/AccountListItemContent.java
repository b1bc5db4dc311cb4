package tw.com.quavazo.app24h.ui.customer.account;

import java.util.List;

import tw.com.quavazo.app24h.AppScreen;
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundScreens;
import tw.com.quavazo.app24h.ui.home.RoadSignRegion;
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignBlocks;
import tw.com.quavazo.app24h.util.NavUtilsKt;

/**
 * Row builder for lazy lists and grids. classId fixes both the element type in items and the
 * function shape onItemClick must have. With 0, elements are AccountListEntry; with 1, they are
 * RoadSignRegion; with any other value, they are C8.L_2 and onItemClick takes no argument.
 */
public final class AccountListItemContent implements h7.r_2 {
    // Selects which of the merged lambda bodies runs
    public final int $r8$classId;

    public AccountListItemContent(List items, U6.d_2 onItemClick, int classId) {
        this.$r8$classId = classId;
        this.items = items;
        this.onItemClick = onItemClick;
    }

    public final List items;

    public final U6.d_2 onItemClick;

    @Override
    public Object invoke(Object scopeParam, Object indexParam, Object composerParam, Object changedParam) {
        switch (this.$r8$classId) {
            case 0:
                {
                    androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) scopeParam;
                    // index must lie within items, because List.get throws otherwise.
                    int index = ((Number) indexParam).intValue();
                    androidx.compose.runtime.n_2 composerArg = (androidx.compose.runtime.n_2) composerParam;
                    int changed = ((Number) changedParam).intValue();
                    int dirty;
                    // If the caller leaves bits 1 and 2 unset, they are filled from comparing
                    // itemScope: 4 if it changed, 2 if not. Bits 4 and 5 are filled the same way
                    // for index, with 32 or 16.
                    if ((changed & 6) == 0) {
                        dirty = (((androidx.compose.runtime.s_2) composerArg).g(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 48) == 0) {
                        dirty |= ((androidx.compose.runtime.s_2) composerArg).e(index) ? 32 : 16;
                    }
                    // 147 masks bits 0, 1, 4 and 7. With changed 0 and neither scope nor index
                    // changed, dirty is 2|16 = 18, and 18 & 147 = 18, so the row still renders. It
                    // is skipped only when the caller also sets 128 and leaves bit 0 clear.
                    boolean paramsChanged = (dirty & 147) != 146;
                    int force = dirty & 1;
                    androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerArg;
                    if (composer.S(force, paramsChanged)) {
                        AccountListEntry entry = (AccountListEntry) this.items.get(index);
                        composer.b0(881310729);
                        androidx.compose.material.f.b(NavUtilsKt.drawBottomShadow(androidx.compose.foundation.layout.y0_2.f(androidx.compose.ui.p_2.a,
                                1.0F), 0.0F, NavUtilsKt.scaleWidthFactor(8, AppScreen.designWidth), 3),
                                k8.b_2.c, 0L, null, 0, k0.b_2.e(1298241013, new M0.a_2(13, (h7.l_2) this.onItemClick, entry), composer),
                                composer, 1769520, 28);
                        composer.q(false);
                    } else {
                        composer.V();
                    }
                    return U6.u.a;
                }
            case 1:
                {
                    androidx.compose.foundation.lazy.grid.k_2 itemScope = (androidx.compose.foundation.lazy.grid.k_2) scopeParam;
                    int index = ((Number) indexParam).intValue();
                    androidx.compose.runtime.n_2 composerArg = (androidx.compose.runtime.n_2) composerParam;
                    int changed = ((Number) changedParam).intValue();
                    // Cast up front, because for classId 1 onItemClick must be a one-argument
                    // callback.
                    h7.l_2 onClick = (h7.l_2) this.onItemClick;
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (((androidx.compose.runtime.s_2) composerArg).g(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 48) == 0) {
                        dirty |= ((androidx.compose.runtime.s_2) composerArg).e(index) ? 32 : 16;
                    }
                    boolean paramsChanged = (dirty & 147) != 146;
                    int force = dirty & 1;
                    androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerArg;
                    if (composer.S(force, paramsChanged)) {
                        RoadSignRegion region = (RoadSignRegion) this.items.get(index);
                        composer.b0(321506450);
                        String regionName = region.regionName;
                        // The click action captures both onClick and region, so it is rebuilt when
                        // either one changes.
                        boolean clickChanged = composer.g(onClick) | composer.g(region);
                        Object clickAction = composer.P();
                        if (clickChanged || clickAction == androidx.compose.runtime.m_2.a) {
                            clickAction = new M7.k_2(8, onClick, region);
                            composer.m0(clickAction);
                        }
                        RoadSignBlocks.TabItem(0, composer, (h7.a_2) clickAction, regionName);
                        composer.q(false);
                    } else {
                        composer.V();
                    }
                    return U6.u.a;
                }
            default:
                {
                    androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) scopeParam;
                    int index = ((Number) indexParam).intValue();
                    androidx.compose.runtime.n_2 composerArg = (androidx.compose.runtime.n_2) composerParam;
                    int changed = ((Number) changedParam).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (((androidx.compose.runtime.s_2) composerArg).g(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 48) == 0) {
                        dirty |= ((androidx.compose.runtime.s_2) composerArg).e(index) ? 32 : 16;
                    }
                    boolean paramsChanged = (dirty & 147) != 146;
                    int force = dirty & 1;
                    androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerArg;
                    if (composer.S(force, paramsChanged)) {
                        C8.L_2 refund = (C8.L_2) this.items.get(index);
                        composer.b0(-189000939);
                        CancelRefundScreens.RefundListContent(refund, null,
                                null, null, null, null,
                                (h7.a_2) this.onItemClick, composer,
                                0, 62);
                        composer.q(false);
                    } else {
                        composer.V();
                    }
                    return U6.u.a;
                }
        }
    }
}
