/*
 * Calls MemberCentreBlocksKt.NoticeBar with the modifier, items and two callbacks captured at
 * construction whenever it is invoked with a Composer. The two mode branches are identical, so any
 * mode value produces the same call. p2 is ignored and Unit is returned.
 */
package tw.com.quavazo.app24h.ui.customer.index;

import tw.com.quavazo.app24h.ui.customer.index.MemberCentreBlocksKt;

import java.util.List;

public final class IndexSectionWrapper implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final androidx.compose.ui.Modifier modifier;
    public final List items;
    /**
     * Passed through to NoticeBar untouched, as is onAction.
     */
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function0 onAction;

    /**
     * flags is not stored, so a caller cannot influence the flags NoticeBar receives.
     */
    public IndexSectionWrapper(androidx.compose.ui.Modifier modifier, List items, kotlin.jvm.functions.Function1 onItemClick, kotlin.jvm.functions.Function0 onAction, int flags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // The fixed 3457 is the only input to updateChangedFlags here.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3457);
                MemberCentreBlocksKt.NoticeBar(this.modifier, this.items, this.onItemClick, this.onAction, composer, changedFlags);
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3457);
                MemberCentreBlocksKt.NoticeBar(this.modifier, this.items, this.onItemClick, this.onAction, composer, changedFlags);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
