/*
 * Defers a composable call that takes an int, a zero-argument function and flags until Compose
 * supplies the Composer. Variant 0 calls RegionActiveItems.RegionGrid, variant 1 calls
 * HistoryScreenKt.BackIconButton, and any other variant calls SearchScreenKt.SearchIconButton.
 * Each callee takes these arguments in a different order.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

import tw.com.quavazo.app24h.ui.history.HistoryScreenKt;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

public final class RegionGridContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final int value;
    public final kotlin.jvm.functions.Function0 content;
    public final int flags;

    /**
     * This constructor always selects variant 0 and treats its last int as the changed flags.
     */
    public RegionGridContent(int i, kotlin.jvm.functions.Function0 zeroArgAction, int i2) {
        this.variant = 0;
        this.value = i;
        this.content = zeroArgAction;
        this.flags = i2;
    }

    /**
     * Here the caller picks the variant through the last parameter, and the fourth int becomes
     * flags.
     */
    public RegionGridContent(int i, kotlin.jvm.functions.Function0 zeroArgAction, int i2, int i3, int i4) {
        this.variant = i4;
        this.value = i;
        this.content = zeroArgAction;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changedFlags;
        int i = this.variant;
        androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
        Number number = (Number) obj2;
        switch (i) {
            case 0:
                number.intValue();
                // For RegionGrid, flags are the changed bits, with the force bit 1 ORed in.
                changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                RegionActiveItems.RegionGrid(this.value, changedFlags, composerBase, this.content);
                break;
            case 1:
                number.intValue();
                // The icon buttons get a fresh changed value of 1 instead, and receive flags as
                // their final argument.
                changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                HistoryScreenKt.BackIconButton(this.value, this.content, composerBase, changedFlags, this.flags);
                break;
            default:
                number.intValue();
                changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SearchScreenKt.SearchIconButton(this.value, this.content, composerBase, changedFlags, this.flags);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
