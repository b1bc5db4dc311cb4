/*
 * Restart callback that re-renders one member card composable with the same card, index and
 * content lambda it was created with. The changed bits given at construction are kept and, on each
 * invoke, combined with bit 1 before Compose adjusts them. Mode 0 calls the AccountComposables
 * card item composable, and any other mode calls AccountComposables.MemberInfoCard.
 */
package tw.com.quavazo.app24h.ui.customer.account;

import androidx.compose.runtime.Composer;

public final class ComposeBlockUpdater implements kotlin.jvm.functions.Function2 {
    public final MemberCreditCardVo $card;
    public final kotlin.jvm.functions.Function1 $content;
    public final int $index;
    /**
     * Changed bits captured at construction. They are reused on every invoke in place of the
     * changedArg that Compose supplies.
     */
    public final int $$changed;
    public final int mode;

    public ComposeBlockUpdater(MemberCreditCardVo card, int index, kotlin.jvm.functions.Function1 content, int changed, int mode) {
        this.mode = mode;
        this.$card = card;
        this.$index = index;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg is unboxed only so that a null or non-Integer fails early; its value is then
        // discarded.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.mode) {
            case 0: {
                // OR-ing with 1 sets the lowest bit and leaves the rest: a captured 6 becomes 7,
                // and a captured 7 stays 7.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AccountComposables.CitiCardItem(this.$card, this.$index, this.$content, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AccountComposables.MemberInfoCard(this.$card, this.$index, this.$content, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
