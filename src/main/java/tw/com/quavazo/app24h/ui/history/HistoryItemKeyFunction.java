/*
 * Builds the key for the history list item at a given index from the held LazyPagingItems. Mode 0
 * reads the item snapshot list and builds a prefixed key, while other modes read through get and
 * use RouteParams.itemKey, and both fall back to a key built from the index when the item or its
 * id is null.
 */
package tw.com.quavazo.app24h.ui.history;

import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;

import tw.com.quavazo.app24h.ui.common.ProductSearchVo;

public final class HistoryItemKeyFunction implements Function1 {
    public final int mode;
    public final LazyPagingItems items;

    public HistoryItemKeyFunction(LazyPagingItems items, int i) {
        this.mode = i;
        this.items = items;
    }

    @Override // app.functions.ValueCallback2
    public final Object invoke(Object obj) {
        int mode = this.mode;
        // The argument must be a non-null Integer, because unboxing null throws.
        int i = ((Integer) obj).intValue();
        switch (mode) {
            case 0: {
                // Key built from the product id, or from the index alone when there is none
                ProductSearchVo item = (ProductSearchVo) this.items.getItemSnapshotList().get(i);
                // For id A1 at index 3 the key is history_similar_A1_3, and a null item at index 5
                // gives history_similar_5.
                if (item != null) {
                    String id = item.getId();
                    if (id != null) {
                        return "history_similar_" + id + "_" + i;
                    }
                }
                return ("history_similar_" + i);
            }
            default: {
                // Unlike the snapshot read, get also reports the access to Paging, which can start
                // loading further pages.
                ProductSearchVo item = (ProductSearchVo) this.items.get(i);
                if (item != null) {
                    String id = item.getId();
                    if (id != null) {
                        String key = tw.com.quavazo.app24h.util.RouteParams.itemKey(id, i, "_");
                        if (key != null) {
                            return key;
                        }
                    }
                }
                return String.valueOf(i);
            }
        }
    }
}
