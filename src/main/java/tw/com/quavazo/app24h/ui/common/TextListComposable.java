/*
 * Stores the arguments for CommonComposables.TextList and calls it when invoked with a Composer
 * and a non-null Integer.
 */
package tw.com.quavazo.app24h.ui.common;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextListComposable implements Function2 {
    public final List items;
    public final String title;
    public final float spacing;
    public final Function2 content;
    public final long color;
    public final long background;
    public final long border;
    public final String caption;

    public TextListComposable(List items, String title, float spacing, Function2 content, long color, long background, long border, String caption, int changed) {
        this.items = items;
        this.title = title;
        this.spacing = spacing;
        this.content = content;
        this.color = color;
        this.background = background;
        this.border = border;
        this.caption = caption;
    }

    @Override public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flag word comes from the fixed constant 12607489, not the 1 used by the sibling
        // wrappers, and it does not depend on any field.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(12607489);
        // The content arguments go in constructor order from items to caption, then the composer
        // and that flag word.
        CommonComposables.TextList(this.items, this.title, this.spacing, this.content, this.color, this.background, this.border, this.caption, composer, changed);
        return Unit.INSTANCE;
    }
}
