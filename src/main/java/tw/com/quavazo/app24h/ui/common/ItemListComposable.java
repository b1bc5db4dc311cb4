/*
 * Packs the arguments of CommonComposables.ItemList into an object that can be invoked later with
 * a Composer and an Integer. Every stored field is forwarded unchanged, in constructor order.
 */
package tw.com.quavazo.app24h.ui.common;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The fields are final and set once, so each invoke draws the same items, columns, spacing,
 * colours and padding.
 */
public final class ItemListComposable implements Function2 {
    public final List items;
    public final int columns;
    public final float spacing;
    public final Function2 content;
    public final long color;
    public final long background;
    public final long border;
    public final List padding;

    public ItemListComposable(List items, int columns, float spacing, Function2 content, long color, long background, long border, List padding, int changed) {
        this.items = items;
        this.columns = columns;
        this.spacing = spacing;
        this.content = content;
        this.color = color;
        this.background = background;
        this.border = border;
        this.padding = padding;
    }

    /**
     * The second argument must be a non-null Integer but is otherwise ignored. The flags passed on
     * are always updateChangedFlags(1).
     */
    @Override public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // The composer comes from the invoke argument. Only the flag word is computed here, from
        // the constant 1.
        CommonComposables.ItemList(this.items, this.columns, this.spacing, this.content, this.color, this.background, this.border, this.padding, composer, changed);
        return Unit.INSTANCE;
    }
}
