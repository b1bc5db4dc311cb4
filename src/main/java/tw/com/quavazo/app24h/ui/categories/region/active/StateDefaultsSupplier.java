package tw.com.quavazo.app24h.ui.categories.region.active;

import java.util.concurrent.ConcurrentHashMap;

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType;
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryItemVo;
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategorySerializerHolder;
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryItemVoSerializer;
import tw.com.quavazo.app24h.ui.categories.region.product.CartItemVoSerializer;

/**
 * Supplies a default value chosen by variant. Every call to invoke builds a fresh object, so
 * callers never share a result.
 */
public final class StateDefaultsSupplier implements h7.a_2 {

    /**
     * Fixed at construction. Values 0 to 28 have their own branch, and any other value takes the
     * default branch.
     */
    public final int variant;

    public StateDefaultsSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return androidx.compose.runtime.b_2.n(1);
            case 1:
                RegionCategorySerializerHolder companion = RegionCategoryItemVo.Companion;
                // Cases 1 and 2 return the same result, built from every CategoryType constant in
                // declaration order.
                return E7.e0_2.f("tw.com.quavazo.app24h.ui.categories.region.category.CategoryType", CategoryType.values());
            case 2:
                return E7.e0_2.f("tw.com.quavazo.app24h.ui.categories.region.category.CategoryType", CategoryType.values());
            case 3:
                return new E7.d_2(RegionCategoryItemVoSerializer.INSTANCE, 0);
            case 4:
                return new E7.d_2(E7.t0_2.a, 0);
            case 5:
                return new E7.d_2(E7.t0_2.a, 0);
            case 6:
                return androidx.compose.runtime.b_2.q(Boolean.FALSE);
            case 7:
                return androidx.compose.runtime.b_2.q(Boolean.FALSE);
            case 8:
                return new E7.d_2(CartItemVoSerializer.INSTANCE, 0);
            case 9:
                return androidx.compose.runtime.b_2.q(Boolean.FALSE);
            case 10:
                return androidx.compose.runtime.b_2.q(Boolean.TRUE);
            case 11:
                // Each call creates a new concurrent set, so each holder gets its own storage that
                // can be updated from several threads.
                return ConcurrentHashMap.newKeySet();
            case 12:
                return ConcurrentHashMap.newKeySet();
            case 13:
                return ConcurrentHashMap.newKeySet();
            case 14:
                return ConcurrentHashMap.newKeySet();
            case 15:
                return androidx.compose.runtime.b_2.q(Boolean.FALSE);
            case 16:
                return ConcurrentHashMap.newKeySet();
            case 17:
                return androidx.compose.runtime.b_2.q(Boolean.FALSE);
            case 18:
                return ConcurrentHashMap.newKeySet();
            case 19:
                return androidx.compose.runtime.b_2.q(Boolean.FALSE);
            case 20:
                return ConcurrentHashMap.newKeySet();
            case 21:
                return androidx.compose.runtime.b_2.q(Boolean.FALSE);
            case 22:
                return androidx.compose.runtime.b_2.q("");
            case 23:
                return androidx.compose.runtime.b_2.q("");
            case 24:
                return androidx.compose.runtime.b_2.q("");
            case 25:
                return ConcurrentHashMap.newKeySet();
            case 26:
                return ConcurrentHashMap.newKeySet();
            case 27:
                return androidx.compose.runtime.b_2.q(Boolean.FALSE);
            case 28:
                return androidx.compose.runtime.b_2.q(Boolean.FALSE);
            default:
                // The text here is the four-letter word null, not a null reference.
                return androidx.compose.runtime.b_2.q("null");
        }
    }
}
