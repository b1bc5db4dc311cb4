/*
 * Replays a call to H7_2.a with the twelve values captured at construction and the composer passed
 * to invoke. The stored change flags have their low bit set and go through updateChangedFlags
 * before the call. The flags argument given to invoke is not read.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.H7_2;

import java.util.List;

import tw.com.quavazo.app24h.ui.product.ProductLocationVo;

public final class PromotionSearchResults implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function1 onItem;
    /**
     * Passed on as the same List reference; nothing here reads or copies it.
     */
    public final List items;
    public final boolean flag;
    public final String secondText;
    public final ProductLocationVo productLocation;
    public final kotlin.jvm.functions.Function1 onSecondItem;
    public final kotlin.jvm.functions.Function1 onThirdItem;
    public final kotlin.jvm.functions.Function0 onSecondAction;
    public final kotlin.jvm.functions.Function1 onFourthItem;
    public final String thirdText;
    /**
     * Flags recorded when the object was built; every invoke derives its flags from this one
     * value.
     */
    public final int changed;

    public PromotionSearchResults(String title, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 onItem, List items, boolean flag,
            String secondText, ProductLocationVo productLocation, kotlin.jvm.functions.Function1 onSecondItem, kotlin.jvm.functions.Function1 onThirdItem,
            kotlin.jvm.functions.Function0 onSecondAction, kotlin.jvm.functions.Function1 onFourthItem, String thirdText, int changed) {
        this.title = title;
        this.onAction = onAction;
        this.onItem = onItem;
        this.items = items;
        this.flag = flag;
        this.secondText = secondText;
        this.productLocation = productLocation;
        this.onSecondItem = onSecondItem;
        this.onThirdItem = onThirdItem;
        this.onSecondAction = onSecondAction;
        this.onFourthItem = onFourthItem;
        this.thirdText = thirdText;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // ORing with 1 sets the lowest bit before conversion; for example, a stored 6 becomes 7
        // and a stored 7 stays 7.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Argument order must match the callee's parameter list exactly, because every value is
        // passed by position.
        H7_2.a(title, onAction, onItem, items, flag, secondText, productLocation, onSecondItem, onThirdItem,
                onSecondAction, onFourthItem, thirdText, composer, updatedChanged);
        return kotlin.Unit.INSTANCE;
    }
}
