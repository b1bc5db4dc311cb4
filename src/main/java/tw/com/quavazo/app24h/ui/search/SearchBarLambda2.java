package tw.com.quavazo.app24h.ui.search;

import java.util.List;

/**
 * Replays showAttributeFilter with the captured arguments and a composer from invoke.
 */
public final class SearchBarLambda2 implements h7.p_2 {
    public final int count;
    public final int total;
    public final AttributeVo key;
    public final List items;
    public final h7.l_2 onSelect;
    public final h7.l_2 onClear;
    public final h7.a_2 onConfirm;
    public final h7.p_2 content;
    public final int flags;

    public SearchBarLambda2(int count, int total, AttributeVo attributeVo, List items, h7.l_2 onSelect, h7.l_2 onClear, h7.a_2 onConfirm, h7.p_2 content, int changed, int flags) {
        this.count = count;
        this.total = total;
        this.key = attributeVo;
        this.items = items;
        this.onSelect = onSelect;
        this.onClear = onClear;
        this.onConfirm = onConfirm;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj_1) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj_1).intValue();
        // The value handed to b_2.y is a fixed constant, not derived from any field, so it is the
        // same for every instance.
        int yUpdateChangedFlags = androidx.compose.runtime.b_2.y(199681);
        int count = this.count;
        int total = this.total;
        AttributeVo attributeVo = this.key;
        List list = this.items;
        h7.l_2 select = this.onSelect;
        h7.l_2 clear = this.onClear;
        h7.a_2 confirm = this.onConfirm;
        h7.p_2 content = this.content;
        // flags goes in as the final argument, after the composer and the computed value.
        tw.com.quavazo.app24h.ui.search.SearchScreenKt.showAttributeFilter(count, total, attributeVo, list, select, clear, confirm, content, composer, yUpdateChangedFlags, this.flags);
        return U6.u.a;
    }
}
