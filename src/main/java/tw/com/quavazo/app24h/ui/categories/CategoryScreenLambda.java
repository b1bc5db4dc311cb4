/*
 * Packs the arguments of one of several composable calls into one two-argument function object
 * that Compose can run later with a Composer. A constructor stores the arguments in untyped shared
 * fields and fixes mode. invoke then switches on mode, casts each field back to the type that case
 * needs, and calls the matching composable with the Composer from its first argument. The typed
 * constructors set modes 5, 1 and 4. Modes 0, 2 and 3 are reachable only through the generic
 * constructor, which takes the mode from the caller.
 */
package tw.com.quavazo.app24h.ui.categories;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.U_2;
import kotlin.Unit;
import kotlin.Function;
import tw.com.quavazo.app24h.ui.customer.order.OrderBlocksKt;
import tw.com.quavazo.app24h.ui.customer.order.OrderDetailProd;
import tw.com.quavazo.app24h.ui.customer.order.OrderInfoVo;
import tw.com.quavazo.app24h.ui.customer.order.ReceiverInfo;
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeComposables;
import tw.com.quavazo.app24h.ui.product.ProductComposables;
import tw.com.quavazo.app24h.ui.product.ProductSection;

public final class CategoryScreenLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Values 0 to 4 pick a case in invoke. Any other value, including the 5 set by the String
     * constructor, reaches the default branch.
     */
    public final int mode;
    /**
     * The fields are shared across modes, so their runtime type depends on mode. For example,
     * first is a CategoriesVo in mode 0 but an OrderDetailProd in mode 1, and a mismatch only
     * shows up as a ClassCastException in invoke.
     */
    public final Object first;
    public final Object second;
    /**
     * Passed unchanged as the boolean argument of whichever composable the mode selects.
     */
    public final boolean flag;
    public final Function callback;
    /**
     * Holds a String in modes 1 and 5 and a function in the others, which is why it is typed
     * Object.
     */
    public final Object label;

    /**
     * Generic constructor for the modes with no typed constructor. The caller must store in each
     * field the type that invoke casts for that mode.
     */
    public CategoryScreenLambda(Object first, Object second, boolean flag, Function callback, Function label, int flags, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.callback = callback;
        this.label = label;
    }

    /**
     * Builds the default-branch case: first holds the rule text and label holds the coupon id
     * string, matching the casts in that branch.
     */
    public CategoryScreenLambda(String first, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function1 second, boolean flag, String label, int flags) {
        this.mode = 5;
        this.first = first;
        this.callback = callback;
        this.second = second;
        this.flag = flag;
        this.label = label;
    }

    /**
     * Mode 1 takes two Function1 values. second is read back as the first callback and callback as
     * the second, so swapping the arguments swaps the handlers renderOrderProduct receives.
     */
    public CategoryScreenLambda(OrderDetailProd first, boolean flag, kotlin.jvm.functions.Function1 second, kotlin.jvm.functions.Function1 callback, String label, int flags) {
        this.mode = 1;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.callback = callback;
        this.label = label;
    }

    /**
     * Mode 4 stores the Function1 in label and the Function0 in callback. Case 4 reads them back
     * in that same arrangement.
     */
    public CategoryScreenLambda(ProductSection first, boolean flag, kotlin.jvm.functions.Function2 second, kotlin.jvm.functions.Function1 label, kotlin.jvm.functions.Function0 callback, int flags) {
        this.mode = 4;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every case casts obj to the Composer. obj2 must be an Integer, or the unboxing cast
        // throws.
        switch (mode) {
            case 0:
                {
                    CategoriesVo first = (CategoriesVo) this.first;
                    androidx.compose.foundation.lazy.grid.LazyGridState second = (androidx.compose.foundation.lazy.grid.LazyGridState) this.second;
                    kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.callback;
                    kotlin.jvm.functions.Function3 label = (kotlin.jvm.functions.Function3) this.label;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    // The changed mask comes from updateChangedFlags of a fixed constant rather
                    // than from the caller. Its result is always the last argument of the
                    // composable.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);

                    CategoriesPageUi.CategoryGrid(first, second, flag, callback, label, composer, changed);
                    break;
                }
            case 1:
                {
                    OrderDetailProd first = (OrderDetailProd) this.first;
                    kotlin.jvm.functions.Function1 firstCallback5 = (kotlin.jvm.functions.Function1) this.second;
                    // The local named label is read from the callback field and label1 from the
                    // label field, matching how the mode-1 constructor stored them.
                    kotlin.jvm.functions.Function1 label = (kotlin.jvm.functions.Function1) this.callback;
                    String label1 = (String) this.label;

                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);

                    OrderBlocksKt.renderOrderProduct(first, flag, firstCallback5, label, label1, composer, changed);
                    break;
                }
            case 2:
                {
                    // Only reachable through the generic constructor, with first an OrderInfoVo,
                    // second a ReceiverInfo, and both callback and label Function1 values.
                    OrderInfoVo first = (OrderInfoVo) this.first;
                    ReceiverInfo second = (ReceiverInfo) this.second;
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.callback;
                    kotlin.jvm.functions.Function1 label = (kotlin.jvm.functions.Function1) this.label;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);

                    OrderBlocksKt.showOrderInfo(first, second, flag, callback, label, composer, changed);
                    break;
                }
            case 3:
                {
                    // Mode 3 also comes only from the generic constructor: first and second must
                    // be Strings, and callback and label Function0 values.
                    String origin = (String) this.first;
                    String target = (String) this.second;
                    kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.callback;
                    kotlin.jvm.functions.Function0 label1 = (kotlin.jvm.functions.Function0) this.label;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);

                    SubscribeComposables.SubscribeSettingBlock(origin, target, flag, callback, label1, composer, changed);
                    break;
                }
            case 4:
                {
                    ProductSection productSection = (ProductSection) this.first;
                    kotlin.jvm.functions.Function2 lazyItems = (kotlin.jvm.functions.Function2) this.second;
                    kotlin.jvm.functions.Function1 fmpCallback = (kotlin.jvm.functions.Function1) this.label;
                    kotlin.jvm.functions.Function0 printCallback = (kotlin.jvm.functions.Function0) this.callback;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    // This case passes 24577 to updateChangedFlags where the others pass 1, so its
                    // mask differs from theirs.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577);

                    ProductComposables.ProductSectionView(productSection, flag, lazyItems, fmpCallback, printCallback, composer, changed);
                    break;
                }
            default:
                {
                    // first and label are read as Strings here, as the mode-5 constructor stores
                    // them.
                    String ruleText = (String) this.first;
                    kotlin.jvm.functions.Function0 getCallback = (kotlin.jvm.functions.Function0) this.callback;
                    kotlin.jvm.functions.Function1 productsCallback = (kotlin.jvm.functions.Function1) this.second;
                    String couponId = (String) this.label;

                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);

                    U_2.a(ruleText, getCallback, productsCallback, flag, couponId, composer, changed);
                    break;
                }
        }
        // Returns Unit because the Function2 contract requires an Object result.
        return Unit.INSTANCE;
    }
}
