/*
 * Both caseIndex branches read the element at the given index and then return null. A call
 * therefore yields null for every valid index and throws IndexOutOfBoundsException for any index
 * outside 0 to size minus 1.
 */
package tw.com.quavazo.app24h.ui.collection;

import java.util.ArrayList;


public final class CollectionItemAccessor implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;
    public final ArrayList items;

    public CollectionItemAccessor(int caseIndex, ArrayList items) {
        this.caseIndex = caseIndex;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.caseIndex) {
            case 0:
                // value must be a Number; intValue truncates, so 2.9 reads index 2.
                int index = ((Number) value).intValue();
                this.items.get(index);
                break;
            default:
                int index2 = ((Number) value).intValue();
                this.items.get(index2);
                break;
        }
        return null;
    }
}
