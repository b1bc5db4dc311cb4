/*
 * Holds the modifier, items, value and two callbacks for MemberCentreBlocksKt.GuessYouLikeBlock,
 * and calls that composable with them when invoked with a Composer. Either mode makes the same
 * call with the same fixed flag value, so mode has no effect. p2 is ignored and Unit is returned.
 */
package tw.com.quavazo.app24h.ui.customer.index;

import tw.com.quavazo.app24h.ui.customer.index.MemberCentreBlocksKt;

import java.util.List;

public final class IndexHeaderContent implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final androidx.compose.ui.Modifier modifier;
    public final List items;
    /**
     * Untyped and passed through to GuessYouLikeBlock as is; this class never inspects it.
     */
    public final Object value;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onDismiss;

    /**
     * flags is not kept; the changed flags used on each call come from the constant 3073.
     */
    public IndexHeaderContent(androidx.compose.ui.Modifier modifier, List items, Object value, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onDismiss, int flags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.items = items;
        this.value = value;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // Because the constant is fixed, every invocation hands GuessYouLikeBlock the same
                // flags, regardless of what changed.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
                MemberCentreBlocksKt.GuessYouLikeBlock(this.modifier, this.items, this.value, this.onSelect, this.onDismiss, composer, changedFlags);
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
                MemberCentreBlocksKt.GuessYouLikeBlock(this.modifier, this.items, this.value, this.onSelect, this.onDismiss, composer, changedFlags);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
