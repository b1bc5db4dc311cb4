package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.H7_2;

import java.util.List;

import tw.com.quavazo.app24h.ui.product.ProductLocationVo;

/**
 * Holds the arguments and forwards them unchanged to H7_2.a on each invoke.
 */
public final class PromotionSearchResults implements h7.p_2 {
    public final String title;
    public final h7.a_2 onAction;
    public final h7.l_2 onItem;
    public final List items;
    public final boolean flag;
    public final String secondText;
    public final ProductLocationVo productLocation;
    public final h7.l_2 onSecondItem;
    public final h7.l_2 onThirdItem;
    public final h7.a_2 onSecondAction;
    public final h7.l_2 onFourthItem;
    public final String thirdText;
    public final int changed;

    public PromotionSearchResults(String title, h7.a_2 onAction, h7.l_2 onItem, List items, boolean flag,
            String secondText, ProductLocationVo productLocation, h7.l_2 onSecondItem, h7.l_2 onThirdItem,
            h7.a_2 onSecondAction, h7.l_2 onFourthItem, String thirdText, int changed) {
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
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        // The stored changed value gets its lowest bit set before going through b_2.y. For
        // example, 4 becomes 5 and 5 stays 5.
        int updatedChanged = androidx.compose.runtime.b_2.y(changed | 1);
        H7_2.a(title, onAction, onItem, items, flag, secondText, productLocation, onSecondItem, onThirdItem,
                onSecondAction, onFourthItem, thirdText, composer, updatedChanged);
        return U6.u.a;
    }
}
