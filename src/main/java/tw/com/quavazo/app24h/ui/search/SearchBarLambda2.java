/*
 * Keeps the arguments of one showAttributeFilter call and composes it again when invoked with a
 * Composer and an int, handing over the stored values and the captured change flags.
 */
package tw.com.quavazo.app24h.ui.search;

import java.util.List;

public final class SearchBarLambda2 implements kotlin.jvm.functions.Function2 {
    public final int count;
    public final int total;
    public final AttributeVo key;
    public final List items;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onClear;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function2 content;
    public final int flags;
    /**
     * changed comes from the caller at construction and is the only source of the change flags
     * computed in invoke.
     */
    private final int changed;

    public SearchBarLambda2(int count, int total, AttributeVo attributeVo, List items, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onClear, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function2 content, int changed, int flags) {
        this.count = count;
        this.total = total;
        this.key = attributeVo;
        this.items = items;
        this.onSelect = onSelect;
        this.onClear = onClear;
        this.onConfirm = onConfirm;
        this.content = content;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj_1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj_1).intValue();
        // The value handed to b_2.y is derived from the caller's change flags captured at construction,
        // with the force bit set.
        int yUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int count = this.count;
        int total = this.total;
        AttributeVo attributeVo = this.key;
        List list = this.items;
        kotlin.jvm.functions.Function1 select = this.onSelect;
        kotlin.jvm.functions.Function1 clear = this.onClear;
        kotlin.jvm.functions.Function0 confirm = this.onConfirm;
        kotlin.jvm.functions.Function2 content = this.content;
        // flags is passed last, after the composer and the computed change flags, unlike count and
        // total, which lead the list.
        tw.com.quavazo.app24h.ui.search.SearchScreenKt.showAttributeFilter(count, total, attributeVo, list, select, clear, confirm, content, composer, yUpdateChangedFlags, this.flags);
        return kotlin.Unit.INSTANCE;
    }
}
