/*
 * Replays a guess-product block as a Function2: invoke takes a composer and calls either
 * GuessProductGrid or GuessProductRow with the stored items, content slot and four callbacks. Only
 * GuessProductGrid also receives the title. Both calls pass the callbacks in the order onAdd,
 * onDelete, onReload, content, onSave, whichever constructor stored them.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import tw.com.quavazo.app24h.ui.home.fixed.GuessBlocksKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AutoListComposable implements Function2 {
    public final Function2 $content;
    public final int $variant;
    public final Function0 $onAdd;
    public final Function0 $onDelete;
    public final Function1 $onReload;
    public final Function2 $onSave;
    /**
     * Changed flags from the original call; bit 0 is ORed in before each call, which forces the
     * callee to run under Compose's convention. Example: 4 becomes 5.
     */
    public final int $$changed;
    public final String $title;
    public final List $items;

    /**
     * Both constructors set the same fields. Their callback parameters come in different orders
     * with different Function types, so Java picks one by the argument types at the call site.
     */
    public AutoListComposable(String title, List items, Function2 content, Function0 onAdd, Function0 onDelete, Function2 onSave, Function1 onReload, int changed, int variant) {
        this.$variant = variant;
        this.$title = title;
        this.$items = items;
        this.$content = content;
        this.$onAdd = onAdd;
        this.$onDelete = onDelete;
        this.$onSave = onSave;
        this.$onReload = onReload;
        this.$$changed = changed;
    }

    /**
     * Here the callbacks come in the order onReload, onSave, onAdd, onDelete, which gives a
     * Function1, Function2, Function0, Function0 parameter sequence.
     */
    public AutoListComposable(String title, List items, Function2 content, Function1 onReload, Function2 onSave, Function0 onAdd, Function0 onDelete, int changed, int variant) {
        this.$variant = variant;
        this.$title = title;
        this.$items = items;
        this.$content = content;
        this.$onReload = onReload;
        this.$onSave = onSave;
        this.$onAdd = onAdd;
        this.$onDelete = onDelete;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variants 0 and 1 make the same GuessProductGrid call. Variant 2 and every other value make the
        // same GuessProductRow call.
        switch (this.$variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // In this call the title sits after onSave and before items; keep that position if
                // GuessProductGrid's parameters change.
                GuessBlocksKt.GuessProductGrid(this.$onAdd, this.$onDelete, this.$onReload, this.$content, this.$onSave, this.$title, this.$items, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                GuessBlocksKt.GuessProductGrid(this.$onAdd, this.$onDelete, this.$onReload, this.$content, this.$onSave, this.$title, this.$items, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike the grid branches, this call leaves out $title, so a title stored for
                // variant 2 or higher is not passed on.
                GuessBlocksKt.GuessProductRow(this.$onAdd, this.$onDelete, this.$onReload, this.$content, this.$onSave, this.$items, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                GuessBlocksKt.GuessProductRow(this.$onAdd, this.$onDelete, this.$onReload, this.$content, this.$onSave, this.$items, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
