/*
 * Carries every argument of CustomerScreenPartsKt.AnnouncementDialog and calls that composable
 * again with them when invoked with a Composer, so the dialog can be composed from the captured
 * values. Both mode branches make the identical call, so mode does not change the result. p2 is
 * ignored and Unit is returned.
 */
package tw.com.quavazo.app24h.ui.customer.index;

import tw.com.quavazo.app24h.ui.customer.CustomerScreenPartsKt;

import java.util.List;

public final class IndexBannerContent implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final boolean expanded;
    public final AnnouncementVo state;
    public final List items;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onLeft;
    public final kotlin.jvm.functions.Function0 onRight;
    /**
     * Caller's changed flags. Unlike the fixed constants in the sibling content lambdas, these are
     * kept and reused on every call.
     */
    public final int flags;

    public IndexBannerContent(boolean expanded, AnnouncementVo state, List items, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onLeft, kotlin.jvm.functions.Function0 onRight, int flags, int mode) {
        this.mode = mode;
        this.expanded = expanded;
        this.state = state;
        this.items = items;
        this.onSelect = onSelect;
        this.onLeft = onLeft;
        this.onRight = onRight;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // flags | 1 sets the lowest bit whatever was passed: for example, 4 becomes 5 and
                // 5 stays 5. updateChangedFlags then adjusts the value for the callee.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CustomerScreenPartsKt.AnnouncementDialog(this.expanded, this.state, this.items, this.onSelect, this.onLeft, this.onRight, composer, changedFlags);
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CustomerScreenPartsKt.AnnouncementDialog(this.expanded, this.state, this.items, this.onSelect, this.onLeft, this.onRight, composer, changedFlags);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
