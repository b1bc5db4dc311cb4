package tw.com.quavazo.app24h.ui.categories;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.U_2;
import text.KotlinUnitHolder;
import text.SimilarProductsSerializer;
import tw.com.quavazo.app24h.ui.customer.order.OrderBlocksKt;
import tw.com.quavazo.app24h.ui.customer.order.OrderDetailProd;
import tw.com.quavazo.app24h.ui.customer.order.OrderInfoVo;
import tw.com.quavazo.app24h.ui.customer.order.ReceiverInfo;
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeComposables;
import tw.com.quavazo.app24h.ui.product.ProductComposables;
import tw.com.quavazo.app24h.ui.product.ProductSection;

/**
 * Carries a mode, a flag and up to four Object slots, and renders the composable chosen by mode.
 * Slots are cast back per branch, so the types a constructor stores must match the casts of the
 * mode it sets, or invoke throws ClassCastException.
 */
public final class CategoryScreenLambda implements functions.SuspendFunction2 {

    public final int mode;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final SimilarProductsSerializer callback;
    public final Object label;

    /**
     * Generic constructor where the caller picks mode, so the slots must already suit that mode's
     * casts.
     */
    public CategoryScreenLambda(Object first, Object second, boolean flag, SimilarProductsSerializer callback, SimilarProductsSerializer label, int flags, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.callback = callback;
        this.label = label;
    }

    /**
     * Sets mode 5, which reaches the default branch: first is the rule text and label the coupon
     * id.
     */
    public CategoryScreenLambda(String first, functions.ZeroArgAction callback, functions.ValueCallback2 second, boolean flag, String label, int flags) {
        this.mode = 5;
        this.first = first;
        this.callback = callback;
        this.second = second;
        this.flag = flag;
        this.label = label;
    }

    /**
     * Sets mode 1; callback holds the second ValueCallback2 and label a String.
     */
    public CategoryScreenLambda(OrderDetailProd first, boolean flag, functions.ValueCallback2 second, functions.ValueCallback2 callback, String label, int flags) {
        this.mode = 1;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.callback = callback;
        this.label = label;
    }

    /**
     * Sets mode 4; here label, not second, holds the ValueCallback2, and second holds the
     * SuspendFunction2.
     */
    public CategoryScreenLambda(ProductSection first, boolean flag, functions.SuspendFunction2 second, functions.ValueCallback2 label, functions.ZeroArgAction callback, int flags) {
        this.mode = 4;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any mode other than 0 to 4 takes the default branch, so its slots must have the mode-5
        // types.
        switch (mode) {
            case 0:
                {
                    CategoriesVo first = (CategoriesVo) this.first;
                    androidx.compose.foundation.lazy.grid.B_2 second = (androidx.compose.foundation.lazy.grid.B_2) this.second;
                    functions.ZeroArgAction callback = (functions.ZeroArgAction) this.callback;
                    functions.ThreeArgCallback label = (functions.ThreeArgCallback) this.label;
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    ((Integer) obj2).intValue();
                    int changed = androidx.compose.runtime.b_2.y(1);

                    CategoriesPageUi.CategoryGrid(first, second, flag, callback, label, composer, changed);
                    break;
                }
            case 1:
                {
                    OrderDetailProd first = (OrderDetailProd) this.first;
                    functions.ValueCallback2 firstCallback5 = (functions.ValueCallback2) this.second;
                    // The field callback supplies the fourth argument and label the String after
                    // it.
                    functions.ValueCallback2 label = (functions.ValueCallback2) this.callback;
                    String label1 = (String) this.label;

                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    ((Integer) obj2).intValue();
                    int changed = androidx.compose.runtime.b_2.y(1);

                    OrderBlocksKt.renderOrderProduct(first, flag, firstCallback5, label, label1, composer, changed);
                    break;
                }
            case 2:
                {
                    OrderInfoVo first = (OrderInfoVo) this.first;
                    ReceiverInfo second = (ReceiverInfo) this.second;
                    functions.ValueCallback2 callback = (functions.ValueCallback2) this.callback;
                    functions.ValueCallback2 label = (functions.ValueCallback2) this.label;
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    ((Integer) obj2).intValue();
                    int changed = androidx.compose.runtime.b_2.y(1);

                    OrderBlocksKt.showOrderInfo(first, second, flag, callback, label, composer, changed);
                    break;
                }
            case 3:
                {
                    String origin = (String) this.first;
                    String target = (String) this.second;
                    functions.ZeroArgAction callback = (functions.ZeroArgAction) this.callback;
                    functions.ZeroArgAction label1 = (functions.ZeroArgAction) this.label;
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    ((Integer) obj2).intValue();
                    int changed = androidx.compose.runtime.b_2.y(1);

                    SubscribeComposables.SubscribeSettingBlock(origin, target, flag, callback, label1, composer, changed);
                    break;
                }
            case 4:
                {
                    ProductSection productSection = (ProductSection) this.first;
                    functions.SuspendFunction2 lazyItems = (functions.SuspendFunction2) this.second;
                    // label and callback are read crosswise, matching how the mode-4 constructor
                    // fills them.
                    functions.ValueCallback2 fmpCallback = (functions.ValueCallback2) this.label;
                    functions.ZeroArgAction printCallback = (functions.ZeroArgAction) this.callback;
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    ((Integer) obj2).intValue();
                    // Only this branch passes 24577 to b_2.y; the others pass 1.
                    int changed = androidx.compose.runtime.b_2.y(24577);

                    ProductComposables.ProductSectionView(productSection, flag, lazyItems, fmpCallback, printCallback, composer, changed);
                    break;
                }
            default:
                {
                    String ruleText = (String) this.first;
                    functions.ZeroArgAction getCallback = (functions.ZeroArgAction) this.callback;
                    functions.ValueCallback2 productsCallback = (functions.ValueCallback2) this.second;
                    String couponId = (String) this.label;

                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    ((Integer) obj2).intValue();
                    int changed = androidx.compose.runtime.b_2.y(1);

                    U_2.a(ruleText, getCallback, productsCallback, flag, couponId, composer, changed);
                    break;
                }
        }
        return KotlinUnitHolder.INSTANCE;
    }
}
