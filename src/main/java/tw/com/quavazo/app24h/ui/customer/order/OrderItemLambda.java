/*
 * A two-argument Compose callback that draws one of two composables from the same stored title,
 * subtitle, enabled, selection and flags values. The constructor used fixes mode, and mode decides
 * how onClickOrText is cast. Mode 0 comes from the constructor that takes a String and calls
 * showProductTags. Mode 1 comes from the constructor that takes a Function0 and calls
 * WebPageSheet.
 */
package tw.com.quavazo.app24h.ui.customer.order;

public final class OrderItemLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Only the constructors write this field, so it always matches the runtime type held in
     * onClickOrText. Changing one without the other makes the cast in invoke throw
     * ClassCastException.
     */
    public final int mode;

    public final String title;

    public final String subtitle;

    public final boolean enabled;

    // Holds a click action in mode 1 and a text in mode 0.
    public final Object onClickOrText;

    public final kotlin.jvm.functions.Function1 onSelect;

    public final boolean selected;

    public final int flags;

    public OrderItemLambda(String title, String subtitle, boolean enabled, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function1 onSelect, boolean selected, int flags) {
        this.mode = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onClickOrText = onClick;
        this.onSelect = onSelect;
        this.selected = selected;
        this.flags = flags;
    }

    public OrderItemLambda(String title, String subtitle, boolean enabled, boolean selected, kotlin.jvm.functions.Function1 onSelect, String text, int flags) {
        this.mode = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.selected = selected;
        this.onSelect = onSelect;
        this.onClickOrText = text;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (mode) {
            case 0: {
                String text = (String) onClickOrText;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Integer) changedObject).intValue();
                // flags | 1 sets bit 0 of the stored mask before updateChangedFlags adjusts it;
                // with flags 6, the value passed in is 7.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Here selected comes before onSelect, whereas WebPageSheet below takes onClick,
                // then onSelect, then selected.
                OrderBlocksKt.showProductTags(title, subtitle, enabled, selected, onSelect, text, composer, updateChangedFlags);
                break;
            }
            default: {
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) onClickOrText;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                tw.com.quavazo.app24h.ui.webview.WebPopupsKt.WebPageSheet(title, subtitle, enabled, onClick, onSelect, selected, composer, updateChangedFlags2);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
