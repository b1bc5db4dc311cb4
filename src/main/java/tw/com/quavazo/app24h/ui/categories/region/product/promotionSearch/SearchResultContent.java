/*
 * Captures ten values for a search-result section and re-runs a composable with them. Mode 0 calls
 * H7_2.e, and every other mode calls H7_2.d, each with the same arguments in the same order. The
 * first constructor fixes mode at 0, while the second takes it from the caller. The stored changed
 * flags are reused on every call with bit 0 added.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.H7_2;

import java.util.List;

import tw.com.quavazo.app24h.ui.product.ProductLocationVo;

public final class SearchResultContent implements kotlin.jvm.functions.Function2 {
    /**
     * Only 0 versus any other value matters: 0 reaches H7_2.e and anything else reaches H7_2.d.
     */
    public final int $$default;
    public final boolean $onBack;
    public final kotlin.jvm.functions.Function2 content;
    public final ProductLocationVo entries;
    public final List flags;
    public final String keywords;
    public final String label;
    public final kotlin.jvm.functions.Function0 onClose;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 updater;
    /**
     * Flags captured when the object is built, not the ones passed later in p2. For example, a
     * stored 6 is sent as 6 | 1 = 7.
     */
    public final int changed;

    /**
     * Puts content first. Otherwise it takes the same values as the second constructor and stores
     * every field; mode is always 0.
     */
    public SearchResultContent(kotlin.jvm.functions.Function2 content, List flags, boolean onBack, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onClose, kotlin.jvm.functions.Function1 updater, String keywords, ProductLocationVo entries, String label, int changed) {
        this.$$default = 0;
        this.content = content;
        this.flags = flags;
        this.$onBack = onBack;
        this.onSelect = onSelect;
        this.onClose = onClose;
        this.updater = updater;
        this.keywords = keywords;
        this.entries = entries;
        this.label = label;
        this.changed = changed;
    }

    /**
     * Puts content after updater and adds mode. Modes 1 and 2, or any non-zero value, behave
     * alike.
     */
    public SearchResultContent(List flags, boolean onBack, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onClose, kotlin.jvm.functions.Function1 updater, kotlin.jvm.functions.Function2 content, String keywords, ProductLocationVo entries, String label, int changed, int mode) {
        this.$$default = mode;
        this.content = content;
        this.flags = flags;
        this.$onBack = onBack;
        this.onSelect = onSelect;
        this.onClose = onClose;
        this.updater = updater;
        this.keywords = keywords;
        this.entries = entries;
        this.label = label;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$$default) {
            case 0: {
                ((Integer) p2).intValue();
                // OR with 1 sets bit 0 without touching the other bits. A value that already has
                // it, such as 5, stays 5.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The argument order is onClose, onSelect, updater, content, keywords, label,
                // flags, entries, $onBack. It differs from the field order and must match the
                // target's parameter list.
                com.google.android.gms.internal.mlkit_vision_internal_vkp.H7_2.e(changedFlags, (androidx.compose.runtime.Composer) p1, this.onClose, this.onSelect, this.updater, this.content, this.keywords, this.label, this.flags, this.entries, this.$onBack);
                break;
            }
            case 1: {
                ((Integer) p2).intValue();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Same arguments and flags as mode 0. Only the target differs.
                com.google.android.gms.internal.mlkit_vision_internal_vkp.H7_2.d(changedFlags, (androidx.compose.runtime.Composer) p1, this.onClose, this.onSelect, this.updater, this.content, this.keywords, this.label, this.flags, this.entries, this.$onBack);
                break;
            }
            default: {
                ((Integer) p2).intValue();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.google.android.gms.internal.mlkit_vision_internal_vkp.H7_2.d(changedFlags, (androidx.compose.runtime.Composer) p1, this.onClose, this.onSelect, this.updater, this.content, this.keywords, this.label, this.flags, this.entries, this.$onBack);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
