package tw.com.quavazo.app24h.ui.categories.region.active;

import java.util.List;

/**
 * Forwards its stored fields unchanged to activeRegionList. Only label is altered before the call.
 */
public final class RegionListLambda implements h7.p_2 {
    public final List items;
    public final h7.a_2 width;
    public final h7.l_2 content;
    public final h7.a_2 regionState;
    public final h7.l_2 regions;
    public final List onSelect;
    public final String placeholder;
    public final int label;
    public final int hint;

    public RegionListLambda(List items, h7.a_2 width, h7.l_2 content, h7.a_2 regionState, h7.l_2 regions,
            List onSelect, String placeholder, int label, int hint) {
        this.items = items;
        this.width = width;
        this.content = content;
        this.regionState = regionState;
        this.regions = regions;
        this.onSelect = onSelect;
        this.placeholder = placeholder;
        this.label = label;
        this.hint = hint;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).getClass();
        // obj2 must be a non-null Integer, though its value is ignored. label | 1 always sets bit
        // 0: 6 becomes 7 and 7 stays 7. hint is passed as given.
        int changed = androidx.compose.runtime.b_2.y(label | 1);
        RegionActiveItems.activeRegionList(
                this.items,
                this.width,
                this.content,
                this.regionState,
                this.regions,
                this.onSelect,
                this.placeholder,
                composer,
                changed,
                hint);
        return U6.u.a;
    }
}
