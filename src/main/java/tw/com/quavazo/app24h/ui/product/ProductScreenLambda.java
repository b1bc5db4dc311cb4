/*
 * Captures 44 values for ProductComposables.ProductScreen and, when invoked with a Composer and an
 * Integer, calls ProductScreen with all of them, the Composer and that Integer. Nothing is
 * computed here: the constructor copies arguments into fields, and invoke reads them back in the
 * same positional order, so the constructor's parameter order and ProductScreen's must stay
 * matched. Unlike the flag handling in the panel and block lambdas, the Integer from invoke is
 * unboxed and forwarded as is, without updateChangedFlags.
 */
package tw.com.quavazo.app24h.ui.product;

import android.content.Context;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import tw.com.quavazo.app24h.ui.common.CommonUiState;

public final class ProductScreenLambda implements Function2 {
    public final androidx.compose.animation.core.MutableTransitionState $animationSpec;
    public final int $delayMillis;
    public final NewFeaturesVo $newFeatures;
    public final BiddingData $biddingData;
    public final ButtonVo $buttonVo;
    public final List $items;
    public final Function2 $onOpen;
    public final kotlin.jvm.functions.Function0 $onRefresh;
    /**
     * The MutableState and MutableIntState fields keep references to state holders owned by
     * whoever built this lambda. Values ProductScreen writes into them are visible to that owner
     * and to later invokes, and nothing here copies or resets them.
     */
    public final androidx.compose.runtime.MutableState $scrollState;
    public final List $sortOptions;
    public final O2oDataVo $o2oData;
    public final boolean $isPullRefreshing;
    public final androidx.compose.runtime.MutableState $toastState;
    public final androidx.compose.runtime.MutableState $bannerState;
    public final kotlin.jvm.functions.Function0 $onSelect;
    public final List $allProduct;
    public final CommonUiState $commonUiState;
    public final List $recommends;
    public final androidx.compose.runtime.MutableState $mapState;
    public final androidx.compose.runtime.MutableIntState $listState;
    public final androidx.compose.runtime.MutableIntState $errorState;
    public final Function1 $onScroll;
    public final androidx.compose.runtime.MutableIntState $totalState;
    public final androidx.compose.runtime.MutableState $floatingState;
    public final androidx.compose.runtime.MutableState $distanceState;
    public final androidx.compose.runtime.MutableIntState $bidAmountState;
    public final androidx.compose.runtime.MutableState $statusState;
    public final androidx.compose.runtime.MutableState $loadingState;
    public final androidx.compose.runtime.MutableState $snackbarState;
    public final Function2 $onConfirm;
    /**
     * $taxInclusive, $isPullRefreshing, $delayMillis and $timestamp are primitives captured by
     * value, so a later change at the creation site does not reach an existing instance, and a new
     * lambda must be built to pass a new value.
     */
    public final boolean $taxInclusive;
    public final ShipEnum $shipEnum;
    public final long $timestamp;
    public final androidx.compose.runtime.MutableState $selectedSellerState;
    public final androidx.compose.runtime.MutableState $sellerInfoState;
    public final androidx.compose.runtime.MutableState $exitConfirmedState;
    public final kotlin.jvm.functions.Function0 $onBack;
    public final Function1 $onDismiss;
    public final Function1 $onTap;
    /**
     * The Context stays referenced for as long as this lambda is reachable, and it goes to
     * ProductScreen as the fortieth argument.
     */
    public final Context $context;
    public final Function1 $onItemClick;
    public final Function1 $onLoad;
    public final Function1 $onError;
    public final Function1 $onRetry;

    /**
     * Twelve MutableState, four MutableIntState and seven Function1 parameters share types, so
     * swapping two of the same type compiles but wires the wrong state or callback into
     * ProductScreen. Keep this list aligned with the argument list in invoke.
     */
    public ProductScreenLambda(androidx.compose.animation.core.MutableTransitionState animationSpec, int delayMillis, NewFeaturesVo newFeatures, BiddingData biddingData, ButtonVo buttonVo, List items, Function2 onOpen, kotlin.jvm.functions.Function0 onRefresh,
            androidx.compose.runtime.MutableState scrollState, List sortOptions, O2oDataVo o2oData, boolean isPullRefreshing, androidx.compose.runtime.MutableState toastState,
            androidx.compose.runtime.MutableState bannerState, kotlin.jvm.functions.Function0 onSelect, List allProduct, CommonUiState commonUiState,
            List recommends, androidx.compose.runtime.MutableState mapState, androidx.compose.runtime.MutableIntState listState,
            androidx.compose.runtime.MutableIntState errorState, Function1 onScroll, androidx.compose.runtime.MutableIntState totalState,
            androidx.compose.runtime.MutableState floatingState, androidx.compose.runtime.MutableState distanceState, androidx.compose.runtime.MutableIntState bidAmountState,
            androidx.compose.runtime.MutableState statusState, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState snackbarState,
            Function2 onConfirm, boolean taxInclusive, ShipEnum shipEnum, long timestamp, androidx.compose.runtime.MutableState selectedSellerState,
            androidx.compose.runtime.MutableState sellerInfoState, androidx.compose.runtime.MutableState exitConfirmedState, kotlin.jvm.functions.Function0 onBack, Function1 onDismiss, Function1 onTap,
            Context context, Function1 onItemClick, Function1 onLoad, Function1 onError, Function1 onRetry) {
        // Each assignment only stores the reference or primitive it is given, and no argument is
        // checked for null, so nulls reach ProductScreen on invoke.
        this.$animationSpec = animationSpec;
        this.$delayMillis = delayMillis;
        this.$newFeatures = newFeatures;
        this.$biddingData = biddingData;
        this.$buttonVo = buttonVo;
        this.$items = items;
        this.$onOpen = onOpen;
        this.$onRefresh = onRefresh;
        this.$scrollState = scrollState;
        this.$sortOptions = sortOptions;
        this.$o2oData = o2oData;
        this.$isPullRefreshing = isPullRefreshing;
        this.$toastState = toastState;
        this.$bannerState = bannerState;
        this.$onSelect = onSelect;
        this.$allProduct = allProduct;
        this.$commonUiState = commonUiState;
        this.$recommends = recommends;
        this.$mapState = mapState;
        this.$listState = listState;
        this.$errorState = errorState;
        this.$onScroll = onScroll;
        this.$totalState = totalState;
        this.$floatingState = floatingState;
        this.$distanceState = distanceState;
        this.$bidAmountState = bidAmountState;
        this.$statusState = statusState;
        this.$loadingState = loadingState;
        this.$snackbarState = snackbarState;
        this.$onConfirm = onConfirm;
        this.$taxInclusive = taxInclusive;
        this.$shipEnum = shipEnum;
        this.$timestamp = timestamp;
        this.$selectedSellerState = selectedSellerState;
        this.$sellerInfoState = sellerInfoState;
        this.$exitConfirmedState = exitConfirmedState;
        this.$onBack = onBack;
        this.$onDismiss = onDismiss;
        this.$onTap = onTap;
        this.$context = context;
        this.$onItemClick = onItemClick;
        this.$onLoad = onLoad;
        this.$onError = onError;
        this.$onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer, and a different type fails the cast before any field is read.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Unboxing throws NullPointerException if obj2 is null, and the cast throws
        // ClassCastException if it isn't an Integer. The value then goes straight to ProductScreen
        // as its last argument.
        int changed = (Integer) obj2;
        // The Composer and changed follow the 44 captured values. Any result is discarded, and
        // Unit is returned so the class fits Function2.
        ProductComposables.ProductScreen(this.$animationSpec, this.$delayMillis, this.$newFeatures, this.$biddingData, this.$buttonVo, this.$items, this.$onOpen, this.$onRefresh, this.$scrollState, this.$sortOptions, this.$o2oData, this.$isPullRefreshing, this.$toastState, this.$bannerState, this.$onSelect, this.$allProduct, this.$commonUiState, this.$recommends, this.$mapState, this.$listState, this.$errorState, this.$onScroll, this.$totalState, this.$floatingState, this.$distanceState, this.$bidAmountState, this.$statusState, this.$loadingState, this.$snackbarState, this.$onConfirm, this.$taxInclusive,
                this.$shipEnum, this.$timestamp, this.$selectedSellerState, this.$sellerInfoState, this.$exitConfirmedState, this.$onBack, this.$onDismiss, this.$onTap, this.$context, this.$onItemClick, this.$onLoad, this.$onError, this.$onRetry, composer, changed);
        return Unit.INSTANCE;
    }
}
