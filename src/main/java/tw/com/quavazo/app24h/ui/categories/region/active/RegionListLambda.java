/*
 * Captures the arguments of RegionActiveItems.activeRegionList and replays the call for a given
 * Composer. The Integer argument is only unboxed, so a null throws, and is otherwise unused; label
 * supplies the changed flags with bit 1 forced on, and hint is passed unchanged as the final
 * argument.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

import java.util.List;

public final class RegionListLambda implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final kotlin.jvm.functions.Function0 width;
    public final kotlin.jvm.functions.Function1 content;
    public final kotlin.jvm.functions.Function0 regionState;
    public final kotlin.jvm.functions.Function1 regions;
    public final List onSelect;
    public final String placeholder;
    /**
     * Holds the changed flags for the replayed call, not display text.
     */
    public final int label;
    public final int hint;

    public RegionListLambda(List items, kotlin.jvm.functions.Function0 width, kotlin.jvm.functions.Function1 content, kotlin.jvm.functions.Function0 regionState, kotlin.jvm.functions.Function1 regions,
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 1 first means, e.g., label 4 goes in as 5, while an odd label is unchanged.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(label | 1);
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
        return kotlin.Unit.INSTANCE;
    }
}
