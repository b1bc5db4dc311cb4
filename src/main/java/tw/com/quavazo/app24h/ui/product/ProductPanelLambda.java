/*
 * Captures 28 values plus two flag words for ProductComposables.ProductPanel, and on invoke calls
 * it with them, the given Composer and three flag ints. The constructor stores arguments in the
 * order they arrive, and invoke passes them back in that same order, so ProductPanel receives them
 * positionally as the constructor got them. Several fields share a type (four Lists, seven
 * Function1s, four Function0s), so reordering either side still compiles but routes values to the
 * wrong parameters.
 */
package tw.com.quavazo.app24h.ui.product;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductPanelLambda implements Function2 {
    public final Function1 $checked;
    public final PopupState $coupon;
    public final Function1 $data;
    public final List $fieldErrors;
    public final O2oDataVo $filter;
    public final Function1 $hasPrev;
    public final Function1 $inputType;
    public final List $items;
    public final ShipEnum $loading;
    public final Function1 $once;
    public final boolean $optional;
    public final CouponVo $product;
    public final List $productItems;
    public final Function1 $shadowColor;
    public final List $shape;
    public final kotlin.jvm.functions.Function0 $spotColor;
    public final Function2 $trailing;
    public final NewFeaturesVo $usePlatformDefault;
    public final Function1 $validate;
    public final kotlin.jvm.functions.Function0 count;
    /**
     * A primitive long, so the value is copied at construction and later changes at the call site
     * never reach this lambda.
     */
    public final long $timestamp;
    public final Function2 $content;
    public final kotlin.jvm.functions.Function0 $clearAction;
    public final boolean $inStoreDiscount;
    public final ButtonVo $buttonVo;
    public final kotlin.jvm.functions.Function5 $recommends;
    public final kotlin.jvm.functions.Function0 $searchAction;
    public final BiddingData $biddingData;
    public final int $$changed;
    public final int $$changed1;

    /**
     * changedDefault is not stored. changed becomes $$changed and changed1 becomes $$changed1.
     */
    public ProductPanelLambda(PopupState popupState, List list, Function1 data, List list2, Function1 hasPrev, Function1 once, List list3, Function1 validate, O2oDataVo o2oDataVo, NewFeaturesVo newFeaturesVo, BiddingData biddingData, CouponVo couponVo, Function1 checked, Function1 inputType, Function1 shadowColor, List list4, Function2 trailing, boolean optional, kotlin.jvm.functions.Function0 clearAction, ButtonVo buttonVo, long timestamp, ShipEnum shipEnum, boolean inStoreDiscount, kotlin.jvm.functions.Function0 spotColor, kotlin.jvm.functions.Function0 count, kotlin.jvm.functions.Function5 recommends, Function2 content, kotlin.jvm.functions.Function0 searchAction, int changedDefault, int changed, int changed1) {
        // Field names don't follow the parameter names, so go by position: $coupon holds the
        // PopupState, $filter the O2oDataVo, $usePlatformDefault the NewFeaturesVo, $product the
        // CouponVo, $loading the ShipEnum and $shape the fourth List.
        this.$coupon = popupState;
        this.$productItems = list;
        this.$data = data;
        this.$fieldErrors = list2;
        this.$hasPrev = hasPrev;
        this.$once = once;
        this.$items = list3;
        this.$validate = validate;
        this.$filter = o2oDataVo;
        this.$usePlatformDefault = newFeaturesVo;
        this.$biddingData = biddingData;
        this.$product = couponVo;
        this.$checked = checked;
        this.$inputType = inputType;
        this.$shadowColor = shadowColor;
        this.$shape = list4;
        this.$trailing = trailing;
        this.$optional = optional;
        this.$clearAction = clearAction;
        this.$buttonVo = buttonVo;
        this.$timestamp = timestamp;
        this.$loading = shipEnum;
        this.$inStoreDiscount = inStoreDiscount;
        this.$spotColor = spotColor;
        this.count = count;
        this.$recommends = recommends;
        this.$content = content;
        this.$searchAction = searchAction;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 must be a non-null Integer or the cast throws, and its value is otherwise unused.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The first flag int is always updateChangedFlags(1), whatever changedDefault was. The
        // second comes from the stored $$changed, and the third, $$changed1, goes on unchanged.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        int updatedFlags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed);
        ProductComposables.ProductPanel(this.$coupon, this.$productItems, this.$data, this.$fieldErrors, this.$hasPrev, this.$once, this.$items, this.$validate, this.$filter, this.$usePlatformDefault, this.$biddingData, this.$product, this.$checked, this.$inputType, this.$shadowColor, this.$shape, this.$trailing, this.$optional, this.$clearAction, this.$buttonVo, this.$timestamp, this.$loading, this.$inStoreDiscount, this.$spotColor, this.count, this.$recommends, this.$content, this.$searchAction, composer, updatedFlags, updatedFlags1, this.$$changed1);
        return Unit.INSTANCE;
    }
}
