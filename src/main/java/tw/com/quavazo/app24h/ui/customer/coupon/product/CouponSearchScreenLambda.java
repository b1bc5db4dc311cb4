package tw.com.quavazo.app24h.ui.customer.coupon.product;

import android.content.Context;

import androidx.compose.runtime.k1_2;

import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import tw.com.quavazo.app24h.AppScreen;
import tw.com.quavazo.app24h.ui.categories.region.product.AdvancedFilterLambda;
import tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch.PromotionLaunchAction;
import tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch.ToastLambda;
import tw.com.quavazo.app24h.ui.collection.CollectionAction;
import tw.com.quavazo.app24h.ui.common.ProductViewModel;
import tw.com.quavazo.app24h.ui.common.SearchResultParam;
import tw.com.quavazo.app24h.ui.common.ToastState;
import tw.com.quavazo.app24h.ui.customer.account.AccountComposeLambda;
import tw.com.quavazo.app24h.ui.customer.account.AccountStateUpdater;
import tw.com.quavazo.app24h.ui.customer.account.basic.SwitchLambda;
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo;
import tw.com.quavazo.app24h.ui.search.CardPage;
import tw.com.quavazo.app24h.ui.search.SearchResultPresentType;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;
import tw.com.quavazo.app24h.util.NavUtilsKt;

/**
 * Reads the captured states, chooses padding and caches each callback before everything goes to
 * SearchResultContent. cardPage is always COUPON_SEARCH_RESULT here.
 */
public final class CouponSearchScreenLambda implements h7.p_2 {
    public final CoroutineScope scope;

    public final ProductSearchViewModel viewModel;

    public final androidx.compose.runtime.e0_2 extraStateX;

    public final androidx.compose.foundation.gestures.B_2 scrollState;

    public final androidx.compose.runtime.e0_2 extraStateY;

    public final androidx.compose.runtime.e0_2 extraStateZ;

    public final ProductViewModel filterState;

    public final h7.a_2 onRetry;

    public final k1_2 emptyFlag;

    public final h7.l_2 onResult;

    public final ToastState sortState;

    public final androidx.compose.runtime.e0_2 productState;

    public final androidx.compose.runtime.e0_2 resultMap;

    public final k1_2 presentTypeState;

    public final k1_2 keywordState;

    public final k1_2 summaryState;

    public final k1_2 expandedState;

    public final k1_2 paddingState;

    public final androidx.compose.runtime.e0_2 loadingState;

    public final androidx.compose.runtime.e0_2 listState;

    public final Context context;

    public CouponSearchScreenLambda(CoroutineScope scope,
                                    ProductSearchViewModel viewModel,
                                    androidx.compose.runtime.e0_2 keywordState,
                                    androidx.compose.runtime.e0_2 listState,
                                    h7.l_2 onResult,
                                    Context context,
                                    h7.a_2 onRetry,
                                    ProductViewModel filterState,
                                    ToastState sortState,
                                    androidx.compose.runtime.e0_2 productState,
                                    androidx.compose.runtime.e0_2 loadingState,
                                    androidx.compose.runtime.e0_2 resultMap,
                                    androidx.compose.runtime.e0_2 emptyFlag,
                                    k1_2 paddingState,
                                    androidx.compose.runtime.e0_2 presentTypeState,
                                    androidx.compose.runtime.e0_2 summaryState,
                                    androidx.compose.runtime.e0_2 expandedState,
                                    androidx.compose.foundation.gestures.B_2 scrollState,
                                    androidx.compose.runtime.e0_2 extraStateX,
                                    androidx.compose.runtime.e0_2 extraStateY,
                                    androidx.compose.runtime.e0_2 extraStateZ)
    {
        this.scope = scope;
        this.viewModel = viewModel;
        this.keywordState = keywordState;
        this.listState = listState;
        this.onResult = onResult;
        this.context = context;
        this.onRetry = onRetry;
        this.filterState = filterState;
        this.sortState = sortState;
        this.productState = productState;
        this.loadingState = loadingState;
        this.resultMap = resultMap;
        this.emptyFlag = emptyFlag;
        this.paddingState = paddingState;
        this.presentTypeState = presentTypeState;
        this.summaryState = summaryState;
        this.expandedState = expandedState;
        this.scrollState = scrollState;
        this.extraStateX = extraStateX;
        this.extraStateY = extraStateY;
        this.extraStateZ = extraStateZ;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // Same low-two-bit check as in ProductSectionLambda. When it fails, nothing below runs and
        // composer.V() is called.
        if (composer.S(intValue & 1, (intValue & 3) != 2)) {
            // productState must hold a CouponVo and loadingState a Boolean. Any other type fails
            // its cast here, and a null in loadingState throws on unboxing before anything is
            // drawn.
            CouponVo coupon = (CouponVo) productState.getValue();

            boolean loading = (Boolean) loadingState.getValue();

            androidx.compose.foundation.layout.p0_2 paddingSpec;
            // Only an empty result map with emptyFlag false gets the two-value e_2.g form. A
            // non-empty map, or an empty one with emptyFlag true, uses e_2.i with paddingState's
            // current .a as its second argument. Both forms use 8 scaled against
            // AppScreen.designWidth.
            if (((Map) resultMap.getValue()).isEmpty() && !((Boolean) emptyFlag.getValue()).booleanValue()) {
                paddingSpec = androidx.compose.foundation.layout.e_2.g(
                        0.0f,
                        NavUtilsKt.scaleWidthFactor(8, AppScreen.designWidth),
                        1);
            } else {
                paddingSpec = androidx.compose.foundation.layout.e_2.i(
                        0.0f,
                        ((N0.f) paddingState.getValue()).a,
                        0.0f,
                        NavUtilsKt.scaleWidthFactor(8, AppScreen.designWidth),
                        5);
            }

            // resultMap and emptyFlag are read again here through separate getValue() calls rather
            // than reused from the padding test.
            Map resultMapOfSearch = (Map) resultMap.getValue();

            SearchResultPresentType resultPresentType = (SearchResultPresentType) presentTypeState.getValue();

            SearchResultParam resultParam = (SearchResultParam) summaryState.getValue();

            boolean emptyFlagValue = ((Boolean) emptyFlag.getValue()).booleanValue();

            boolean expanded = ((Boolean) expandedState.getValue()).booleanValue();

            CardPage cardPage = CardPage.COUPON_SEARCH_RESULT;

            // Pattern for every callback below. The object stored with m0 is reused on later
            // passes. It is rebuilt only when one of the listed inputs changes or the value read
            // back is emptyMarker. A value that is captured but not listed never triggers a
            // rebuild on its own.
            boolean launchActionChanged = composer.i(this.scope) | composer.i(this.viewModel);
            Object launchActionValue = composer.P();
            androidx.compose.runtime.W_2 emptyMarker = androidx.compose.runtime.m_2.a;
            if (launchActionChanged || launchActionValue == emptyMarker) {
                launchActionValue = new CouponProductLaunchAction(this.scope, this.viewModel, 0);
                composer.m0(launchActionValue);
            }
            h7.a_2 launchAction = (h7.a_2) launchActionValue;

            boolean launchHandlerChanged = composer.i(this.scope) | composer.i(this.viewModel);
            Object launchHandlerValue = composer.P();
            if (launchHandlerChanged || launchHandlerValue == emptyMarker) {
                launchHandlerValue = new CouponProductLaunchHandler(this.scope, this.viewModel, 0);
                composer.m0(launchHandlerValue);
            }
            h7.l_2 launchHandler = (h7.l_2) launchHandlerValue;

            boolean secondLaunchActionChanged = composer.i(this.scope) | composer.i(this.viewModel);
            Object secondLaunchActionValue = composer.P();
            if (secondLaunchActionChanged || secondLaunchActionValue == emptyMarker) {
                // Same class and captures as launchAction, differing only in the trailing 2, so
                // the two are built and cached separately.
                secondLaunchActionValue = new CouponProductLaunchAction(this.scope, this.viewModel, 2);
                composer.m0(secondLaunchActionValue);
            }
            h7.a_2 secondLaunchAction = (h7.a_2) secondLaunchActionValue;

            boolean secondLaunchHandlerChanged = composer.i(this.scope) | composer.i(this.viewModel);
            Object secondLaunchHandlerValue = composer.P();
            if (secondLaunchHandlerChanged || secondLaunchHandlerValue == emptyMarker) {
                // Same class and captures as launchHandler, differing only in the trailing 1.
                secondLaunchHandlerValue = new CouponProductLaunchHandler(this.scope, this.viewModel, 1);
                composer.m0(secondLaunchHandlerValue);
            }
            h7.l_2 secondLaunchHandler = (h7.l_2) secondLaunchHandlerValue;

            // Rebuilt when any of the five captured inputs changes, so a new keywordState,
            // listState or onResult always yields a fresh filter.
            boolean advancedFilterChanged = composer.i(this.scope) | composer.i(this.viewModel)
                    | composer.g(this.keywordState) | composer.g(this.listState) | composer.g(this.onResult);
            Object advancedFilterValue = composer.P();
            if (advancedFilterChanged || advancedFilterValue == emptyMarker) {
                advancedFilterValue = new AdvancedFilterLambda(
                        this.scope,
                        this.onResult,
                        this.viewModel,
                        this.keywordState,
                        this.listState,
                        1);
                composer.m0(advancedFilterValue);
            }
            h7.r_2 advancedFilter = (h7.r_2) advancedFilterValue;

            boolean resultCallbackChanged = composer.g(this.onResult);
            Object resultCallbackValue = composer.P();
            if (resultCallbackChanged || resultCallbackValue == emptyMarker) {
                resultCallbackValue = new androidx.compose.foundation.gestures.e0_2(5, this.onResult);
                composer.m0(resultCallbackValue);
            }
            h7.q_2 resultCallback = (h7.q_2) resultCallbackValue;

            boolean stateActionChanged = composer.i(this.viewModel);
            Object stateActionValue = composer.P();
            if (stateActionChanged || stateActionValue == emptyMarker) {
                stateActionValue = new CouponProductStateAction(this.viewModel, 0);
                composer.m0(stateActionValue);
            }
            h7.a_2 stateAction = (h7.a_2) stateActionValue;

            Context context = this.context;
            boolean collectionActionChanged = composer.i(this.viewModel) | composer.i(context);
            Object collectionActionValue = composer.P();
            if (collectionActionChanged || collectionActionValue == emptyMarker) {
                collectionActionValue = new CollectionAction(21, this.viewModel, context);
                composer.m0(collectionActionValue);
            }
            h7.a_2 collectionAction = (h7.a_2) collectionActionValue;

            boolean promotionLaunchActionChanged = composer.i(this.scope) | composer.g(this.onRetry);
            Object promotionLaunchActionValue = composer.P();
            if (promotionLaunchActionChanged || promotionLaunchActionValue == emptyMarker) {
                // scrollState is captured but not in the check above. A new scrollState alone
                // leaves the earlier action in place until scope or onRetry changes.
                promotionLaunchActionValue = new PromotionLaunchAction(this.scope, this.scrollState, this.onRetry, 1);
                composer.m0(promotionLaunchActionValue);
            }
            h7.a_2 promotionLaunchAction = (h7.a_2) promotionLaunchActionValue;

            boolean toastActionChanged = composer.i(this.sortState) | composer.g(this.onResult);
            Object toastActionValue = composer.P();
            if (toastActionChanged || toastActionValue == emptyMarker) {
                toastActionValue = new ToastLambda(this.sortState, this.onResult, 1);
                composer.m0(toastActionValue);
            }
            h7.q_2 toastAction = (h7.q_2) toastActionValue;

            boolean thirdLaunchActionChanged = composer.i(this.scope) | composer.i(this.viewModel);
            Object thirdLaunchActionValue = composer.P();
            if (thirdLaunchActionChanged || thirdLaunchActionValue == emptyMarker) {
                // Third instance of CouponProductLaunchAction. The trailing 1 sets it apart from
                // the 0 and 2 built earlier.
                thirdLaunchActionValue = new CouponProductLaunchAction(this.scope, this.viewModel, 1);
                composer.m0(thirdLaunchActionValue);
            }
            h7.a_2 thirdLaunchAction = (h7.a_2) thirdLaunchActionValue;

            boolean resultPaneHandlerChanged = composer.i(this.scope) | composer.i(this.viewModel)
                    | composer.i(context) | composer.g(this.onResult);
            Object resultPaneHandlerValue = composer.P();
            if (resultPaneHandlerChanged || resultPaneHandlerValue == emptyMarker) {
                // extraStateX and extraStateY are captured but not checked. Only a change in
                // scope, viewModel, context or onResult rebuilds this handler.
                resultPaneHandlerValue = new androidx.compose.foundation.layout.r_2(this.scope, this.viewModel, context, this.onResult, this.extraStateX, this.extraStateY, 7);
                composer.m0(resultPaneHandlerValue);
            }
            h7.l_2 resultPaneHandler = (h7.l_2) resultPaneHandlerValue;

            // Nothing is checked here. The updater is built once with the first extraStateZ and
            // kept for as long as that stored value stays in place.
            Object stateUpdaterValue = composer.P();
            if (stateUpdaterValue == emptyMarker) {
                stateUpdaterValue = new AccountStateUpdater(this.extraStateZ, 25);
                composer.m0(stateUpdaterValue);
            }
            h7.l_2 stateUpdater = (h7.l_2) stateUpdaterValue;

            // listState is both captured and checked, so replacing it rebuilds the switch action.
            boolean switchActionChanged = composer.i(this.scope) | composer.i(this.viewModel) | composer.g(this.listState);
            Object switchActionValue = composer.P();
            if (switchActionChanged || switchActionValue == emptyMarker) {
                switchActionValue = new SwitchLambda(this.listState, this.scope, this.viewModel, 7);
                composer.m0(switchActionValue);
            }
            h7.a_2 switchAction = (h7.a_2) switchActionValue;

            boolean accountContentChanged = composer.i(this.viewModel);
            Object accountContentValue = composer.P();
            if (accountContentChanged || accountContentValue == emptyMarker) {
                accountContentValue = new AccountComposeLambda(this.viewModel);
                composer.m0(accountContentValue);
            }
            h7.p_2 accountContent = (h7.p_2) accountContentValue;

            // The argument order must match SearchResultContent's parameters exactly. Neighbours
            // share types: launch actions are h7.a_2, handlers h7.l_2, and emptyFlagValue and
            // expanded are boolean. A swap among them still compiles.
            SearchScreenKt.SearchResultContent(paddingSpec,
                    resultMapOfSearch,
                    resultPresentType,
                    resultParam,
                    null,
                    launchAction,
                    launchHandler,
                    secondLaunchAction,
                    secondLaunchHandler,
                    advancedFilter,
                    resultCallback,
                    emptyFlagValue,
                    stateAction,
                    expanded,
                    collectionAction,
                    promotionLaunchAction,
                    filterState,
                    toastAction,
                    thirdLaunchAction,
                    onResult,
                    null,
                    null,
                    false,
                    coupon,
                    loading,
                    resultPaneHandler,
                    stateUpdater,
                    null,
                    switchAction,
                    accountContent,
                    null,
                    null,
                    null,
                    false,
                    false,
                    cardPage,
                    composer,
                    // Compose changed and default flags
                    0,
                    1572864,
                    199680,
                    1215299600,
                    11);
        } else {
            // Reached when the bit check fails. None of the callbacks above are read or rebuilt on
            // this pass.
            composer.V();
        }

        return U6.u.a;
    }
}
