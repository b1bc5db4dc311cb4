/*
 * Binds a two-argument callback to an index and a list so that it can run later with no arguments.
 * Variants 0 and 1 address one image of a pair: they compute a flat position and pass that image's
 * url. Every other variant passes the list and the index as they are.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

import java.util.List;

public final class IndexedItemAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function2 callback;
    public final int index;
    public final List items;

    /**
     * Both constructors store the same fields and differ only in the order of the index and list
     * parameters; the caller supplies the variant.
     */
    public IndexedItemAction(kotlin.jvm.functions.Function2 suspendFunction2, int i, List list, int i2) {
        this.variant = i2;
        this.callback = suspendFunction2;
        this.index = i;
        this.items = list;
    }

    public IndexedItemAction(kotlin.jvm.functions.Function2 suspendFunction2, List list, int i, int i2) {
        this.variant = i2;
        this.callback = suspendFunction2;
        this.items = list;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Row index 3 gives position 6 here and 7 in case 1. items needs at least one entry
            // for case 0 and two for case 1, or get() throws IndexOutOfBoundsException.
            case 0:
                // Left image of the row pair.
                this.callback.invoke(this.index * 2, ((ImageEntry) this.items.get(0)).url);
                break;
            case 1:
                // Right image of the row pair.
                this.callback.invoke((this.index * 2) + 1, ((ImageEntry) this.items.get(1)).url);
                break;
            case 2:
                // The argument order is reversed from cases 0 and 1: the list comes first, then
                // the boxed index.
                this.callback.invoke(this.items, Integer.valueOf(this.index));
                break;
            default:
                this.callback.invoke(this.items, Integer.valueOf(this.index));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
