/*
 * One Function2 type that, depending on kind, renders a sub-product list through
 * CancelRefundScreens.SubProductList, renders a product list through
 * ProductComposables.renderProductList, or passes a String to L7_2.b. The constructor chosen fixes
 * kind and the type stored in content, and invoke casts content back to that type, so kind and
 * content must stay paired. Each branch reads obj as the Composer and ignores obj2's value.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.L7_2;

import java.util.List;

import tw.com.quavazo.app24h.ui.product.ProductComposables;

public final class CancelRefundListComposable implements kotlin.jvm.functions.Function2 {
    // Selects which composable this lambda invokes.
    public final int kind;
    public final boolean flag;
    public final Object content;
    public final int index;

    /**
     * Builds kind 5, handled by the default branch, with the String in content and the last int as
     * index.
     */
    public CancelRefundListComposable(String str, int i, int i2, boolean z) {
        this.kind = 5;
        this.flag = z;
        this.content = str;
        this.index = i2;
    }

    /**
     * Builds kind 4 for renderProductList; index again comes from the last int.
     */
    public CancelRefundListComposable(List list, boolean z, int i, int i2) {
        this.kind = 4;
        this.content = list;
        this.flag = z;
        this.index = i2;
    }

    /**
     * Here kind is the caller's last int and index is the one before it. Values 0 to 3 route the
     * List to SubProductList, 4 routes it to renderProductList, and any other value reaches the
     * String cast in the default branch.
     */
    public CancelRefundListComposable(boolean z, List list, int i, int i2) {
        this.kind = i2;
        this.flag = z;
        this.content = list;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                List orders = (List) this.content;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // Cases 0 to 3 make the same call. index is ORed with 1 before updateChangedFlags,
                // so index 6 becomes 7 and index 7 stays 7.
                CancelRefundScreens.SubProductList(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.index | 1), composer, orders, this.flag);
                break;
            case 1:
                List orders2 = (List) this.content;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                CancelRefundScreens.SubProductList(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.index | 1), composer2, orders2, this.flag);
                break;
            case 2:
                List orders3 = (List) this.content;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                CancelRefundScreens.SubProductList(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.index | 1), composer3, orders3, this.flag);
                break;
            case 3:
                List orders4 = (List) this.content;
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                CancelRefundScreens.SubProductList(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.index | 1), composer4, orders4, this.flag);
                break;
            case 4:
                List data = (List) this.content;
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Unlike the list cases, the flags here come from the constant 1, and index is
                // passed separately as the last argument.
                ProductComposables.renderProductList(data, flag, composer5, i, index);
                break;
            default:
                String errorMessage = (String) this.content;
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int i2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                L7_2.b(i2, this.index, composer6, errorMessage, flag);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
