/*
 * Supplies the per-item body for three lazy layouts, chosen by $r8$classId: an account entry list
 * (0), a grid of road-sign region tabs (1), and a refund list (any other value). Each branch folds
 * its scope and index flags into a dirty mask and lets the composer decide whether to rebuild the
 * item or skip it. The item is fetched from items by index, so the list must hold the element type
 * that branch casts to. onItemClick is cast per branch, to Function1 for 0 and 1 and to Function0
 * otherwise, so a mismatched pairing fails with ClassCastException.
 */
package tw.com.quavazo.app24h.ui.customer.account;

import java.util.List;

import tw.com.quavazo.app24h.AppScreen;
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundScreens;
import tw.com.quavazo.app24h.ui.home.RoadSignRegion;
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignBlocks;
import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class AccountListItemContent implements kotlin.jvm.functions.Function4 {
    // Selects which of the merged lambda bodies runs
    public final int $r8$classId;

    /**
     * classId stays fixed for the instance, and the caller must pass a list and a callback whose
     * types match the branch it selects.
     */
    public AccountListItemContent(List items, kotlin.Function onItemClick, int classId) {
        this.$r8$classId = classId;
        this.items = items;
        this.onItemClick = onItemClick;
    }

    public final List items;

    /**
     * Typed loosely so one class can carry callbacks of different arities.
     */
    public final kotlin.Function onItemClick;

    @Override
    public Object invoke(Object scopeParam, Object indexParam, Object composerParam, Object changedParam) {
        switch (this.$r8$classId) {
            case 0:
                {
                    androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) scopeParam;
                    int index = ((Number) indexParam).intValue();
                    androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composerParam;
                    int changed = ((Number) changedParam).intValue();
                    int dirty;
                    // Bits 6 of changed describe the scope argument. When the caller leaves them
                    // 0, the composer is asked and adds 4 if the scope changed or 2 if not;
                    // otherwise the caller's bits are kept.
                    if ((changed & 6) == 0) {
                        dirty = (((androidx.compose.runtime.Composer) composerArg).changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    // Bits 48 do the same for index, adding 32 if it changed or 16 if not.
                    if ((changed & 48) == 0) {
                        dirty |= ((androidx.compose.runtime.Composer) composerArg).changed(index) ? 32 : 16;
                    }
                    // The body may skip only when dirty & 147 equals exactly 146. Example: a
                    // caller passing 146 triggers neither changed call, and paramsChanged is
                    // false. With changed = 0 and both values unchanged, dirty is 18, and 18 & 147
                    // = 18, so the body runs.
                    boolean paramsChanged = (dirty & 147) != 146;
                    int force = dirty & 1;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    if (composer.shouldExecute(paramsChanged, force)) {
                        // List.get throws IndexOutOfBoundsException for an index outside items.
                        AccountListEntry entry = (AccountListEntry) this.items.get(index);
                        // This group must be closed by endReplaceGroup before returning; each
                        // branch uses its own key.
                        composer.startReplaceGroup(881310729);
                        // The item body is a composable lambda, remembered under a fixed key, that
                        // captures the Function1 callback and this entry.
                        androidx.compose.material.f.b(NavUtilsKt.drawBottomShadow(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F), 0.0F, NavUtilsKt.scaleWidthFactor(8, AppScreen.designWidth), 3),
                                k8.b_2.c, 0L, null, 0, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1298241013, true, new M0.a_2(13, (kotlin.jvm.functions.Function1) this.onItemClick, entry), composer, 0),
                                composer, 1769520, 28);
                        composer.endReplaceGroup();
                    } else {
                        // When skipping, the composer keeps this item's previously emitted
                        // content.
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.foundation.lazy.grid.LazyGridItemScope itemScope = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) scopeParam;
                    int index = ((Number) indexParam).intValue();
                    androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composerParam;
                    int changed = ((Number) changedParam).intValue();
                    kotlin.jvm.functions.Function1 onClick = (kotlin.jvm.functions.Function1) this.onItemClick;
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (((androidx.compose.runtime.Composer) composerArg).changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 48) == 0) {
                        dirty |= ((androidx.compose.runtime.Composer) composerArg).changed(index) ? 32 : 16;
                    }
                    boolean paramsChanged = (dirty & 147) != 146;
                    int force = dirty & 1;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    if (composer.shouldExecute(paramsChanged, force)) {
                        RoadSignRegion region = (RoadSignRegion) this.items.get(index);
                        composer.startReplaceGroup(321506450);
                        String regionName = region.regionName;
                        // Uses | rather than || so both comparisons run every time. Each changed
                        // call checks and records its own stored value, and skipping one would
                        // misalign the next.
                        boolean clickChanged = composer.changed(onClick) | composer.changed(region);
                        Object clickAction = composer.rememberedValue();
                        // A new click action is built on first composition (empty slot) or when
                        // the callback or region differs. Otherwise the remembered one is reused,
                        // keeping the instance handed to TabItem stable.
                        if (clickChanged || clickAction == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            clickAction = new M7.k_2(8, onClick, region);
                            composer.updateRememberedValue(clickAction);
                        }
                        RoadSignBlocks.TabItem(0, composer, (kotlin.jvm.functions.Function0) clickAction, regionName);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) scopeParam;
                    int index = ((Number) indexParam).intValue();
                    androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composerParam;
                    int changed = ((Number) changedParam).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (((androidx.compose.runtime.Composer) composerArg).changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 48) == 0) {
                        dirty |= ((androidx.compose.runtime.Composer) composerArg).changed(index) ? 32 : 16;
                    }
                    boolean paramsChanged = (dirty & 147) != 146;
                    int force = dirty & 1;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    if (composer.shouldExecute(paramsChanged, force)) {
                        // Elements must be C8.L_2 here; onItemClick goes unchanged to
                        // RefundListContent as a Function0.
                        C8.L_2 refund = (C8.L_2) this.items.get(index);
                        composer.startReplaceGroup(-189000939);
                        CancelRefundScreens.RefundListContent(refund, null,
                                null, null, null, null,
                                (kotlin.jvm.functions.Function0) this.onItemClick, composer,
                                0, 62);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
