/*
 * Defers a RegionActiveItems.RegionSection call with a list, an index and a zero-argument action
 * until Compose invokes it with a Composer. Both branches make the identical call, so the variant
 * never changes what is drawn.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

import java.util.List;

public final class RegionSectionContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final List items;
    public final int index;
    public final kotlin.jvm.functions.Function0 action;
    public final int defaults;

    /**
     * The fifth int becomes defaults, and the variant comes from the last parameter.
     */
    public RegionSectionContent(List list, int i, kotlin.jvm.functions.Function0 zeroArgAction, int i2, int i3, int i4) {
        this.variant = i4;
        this.items = list;
        this.index = i;
        this.action = zeroArgAction;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // A fresh changed value of 1 is used rather than a stored one, and defaults is
                // passed last.
                RegionActiveItems.RegionSection(this.items, this.index, this.action, composerBase, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.defaults);
                break;
            default:
                androidx.compose.runtime.Composer composerBase2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                RegionActiveItems.RegionSection(this.items, this.index, this.action, composerBase2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.defaults);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
