/*
 * One-argument lookup over a captured list: each call unboxes its argument as a Number index,
 * reads that element, and either returns a value derived from it or returns null. The variant
 * fixed at construction selects the branch, and every branch performs the same index conversion
 * and list read before deciding what to return.
 */
package tw.com.quavazo.app24h.ui.customer.account;

import java.util.List;

import tw.com.quavazo.app24h.ui.home.HomeBlockVo;

// Item key/content-type lookup by index; only variant 8 yields a value.
public final class IndexedItemAction implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the switch branch in invoke; values 0 to 28 have their own case and any other value,
     * including negative ones, falls to default.
     */
    public final int variant;
    /**
     * Read by index in every branch; its element type is only checked in case 8, which casts to
     * HomeBlockVo.
     */
    public final List items;

    public IndexedItemAction(int i, List list) {
        this.variant = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                {
                    // The argument must be a Number, otherwise the cast throws ClassCastException;
                    // intValue truncates, so a Long or Double index is narrowed before the list
                    // read.
                    int index = ((Number) obj).intValue();
                    // Even in branches that return null this read checks bounds, so an index
                    // outside 0 to size minus 1 throws IndexOutOfBoundsException; e.g. index 3 on
                    // a three-item list fails.
                    this.items.get(index);
                    return null;
                }
            case 1:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 2:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 3:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 4:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 5:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 6:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 7:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 8:
                {
                    // Here the element must be a HomeBlockVo, otherwise the cast throws
                    // ClassCastException, and the value of getStyleId becomes the result.
                    int index = ((Number) obj).intValue();
                    return ((HomeBlockVo) this.items.get(index)).getStyleId();
                }
            case 9:
                {
                    // Cases 9 to 28 repeat the null-returning pattern of cases 0 to 7; for an
                    // in-range index they differ from each other only in the variant number.
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 10:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 11:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 12:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 13:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 14:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 15:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 16:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 17:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 18:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 19:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 20:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 21:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 22:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 23:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 24:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 25:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 26:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 27:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            case 28:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
            default:
                {
                    // Default handles every variant not listed above and behaves like the
                    // null-returning cases, so an unexpected variant number yields null rather
                    // than an error, provided the index is in range.
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
        }
    }
}
