/*
 * A Function2 that, when called with a Composer and an Integer, runs the ProductRow composable
 * again with the row values captured at construction. It returns Unit.
 */
package tw.com.quavazo.app24h.ui.home;

import java.util.List;

public final class HomeRowContent implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final float spacing;
    public final androidx.compose.foundation.layout.PaddingValues contentPadding;
    public final boolean reverseLayout;
    public final kotlin.jvm.functions.Function2 content;
    public final int changed;

    /**
     * Stores every argument as given. changed is the flag word later handed to ProductRow.
     */
    public HomeRowContent(List items, float spacing, androidx.compose.foundation.layout.PaddingValues contentPadding,
            boolean reverseLayout, kotlin.jvm.functions.Function2 content, int changed) {
        this.items = items;
        this.spacing = spacing;
        this.contentPadding = contentPadding;
        this.reverseLayout = reverseLayout;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // changed | 1 sets bit 0 of the captured word before updateChangedFlags. For example, a
        // captured 0 becomes 1, so ProductRow always receives a word with that bit set.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        HomeScreenKt.ProductRow(items, spacing, this.contentPadding, reverseLayout, content, composer, updatedChanged);
        return kotlin.Unit.INSTANCE;
    }
}
