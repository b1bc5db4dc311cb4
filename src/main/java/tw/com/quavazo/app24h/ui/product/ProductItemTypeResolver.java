/*
 * Resolves a position in a list to a type key. invoke receives a Number index, and only variants 9
 * and 10 return a value: "ad" when the ProductSearchVo at that index reports isAdProduct, and
 * "prod" otherwise. Every other variant returns null.
 */
package tw.com.quavazo.app24h.ui.product;

import java.util.List;
import tw.com.quavazo.app24h.ui.common.ProductSearchVo;

public final class ProductItemTypeResolver implements kotlin.jvm.functions.Function1 {
    public final int variant;
    /**
     * Indexed directly by the invoke argument. For variants 9 and 10 its elements must be
     * ProductSearchVo, or the cast throws ClassCastException.
     */
    public final List items;

    public ProductItemTypeResolver(int variant, List list) {
        this.variant = variant;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                // The branches other than 9 and 10 still call get. An index outside 0 to size-1
                // therefore throws IndexOutOfBoundsException, even though the element is discarded
                // and null follows.
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 1: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 2: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 3: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 4: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 5: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 6: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 7: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 8: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 9: {
                int index = ((Number) obj).intValue();
                // Example: with variant 9, an index of 2.7 as a Double truncates to 2. If element
                // 2 isAdProduct, the result is "ad"; otherwise it is "prod".
                return ((ProductSearchVo) this.items.get(index)).isAdProduct() ? "ad" : "prod";
            }
            case 10: {
                int index = ((Number) obj).intValue();
                return ((ProductSearchVo) this.items.get(index)).isAdProduct() ? "ad" : "prod";
            }
            case 11: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            default: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
        }
        // Reached by every variant except 9 and 10.
        return null;
    }
}
