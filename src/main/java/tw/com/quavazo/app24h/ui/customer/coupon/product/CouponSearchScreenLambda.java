/*
 * Builds the coupon product search results pane for Compose. When the composer says to run, it
 * reads its state holders, picks padding, builds or reuses callback objects from the composer's
 * remembered slots, and passes them to SearchScreenKt.SearchResultContent with
 * CardPage.COUPON_SEARCH_RESULT. The object only keeps what its constructor receives, and every
 * state read happens inside invoke, so each recomposition sees current values. All the remembered
 * callbacks share the composer's slot table, so the order in which they are created has to match
 * between compositions.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product;

import android.content.Context;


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
 * Compose calls this as a composable body with a Composer and an Integer of changed bits. Any
 * other argument types make the casts in invoke throw ClassCastException.
 */
public final class CouponSearchScreenLambda implements kotlin.jvm.functions.Function2 {
    public final CoroutineScope scope;

    public final ProductSearchViewModel viewModel;

    public final androidx.compose.runtime.MutableState extraStateX;

    /**
     * Captured by PromotionLaunchAction but not part of that callback's keys. Only scope and
     * onRetry decide when it is rebuilt.
     */
    public final androidx.compose.foundation.gestures.AnchoredDraggableState scrollState;

    public final androidx.compose.runtime.MutableState extraStateY;

    /**
     * Only captured by the AccountStateUpdater, which is remembered with no keys. The first
     * instance seen stays in that slot for as long as the slot lives.
     */
    public final androidx.compose.runtime.MutableState extraStateZ;

    public final ProductViewModel filterState;

    public final kotlin.jvm.functions.Function0 onRetry;

    /**
     * Stored as State although the constructor receives a MutableState. It is read twice per
     * composition: once to choose padding and once for the flag handed to SearchResultContent.
     */
    public final androidx.compose.runtime.State emptyFlag;

    /**
     * Captured by the advanced filter, result callback, toast action and result pane handler, and
     * also passed straight to SearchResultContent. A change, judged by equals, rebuilds all four
     * of those remembered callbacks.
     */
    public final kotlin.jvm.functions.Function1 onResult;

    public final ToastState sortState;

    /**
     * Holds the CouponVo passed on as the coupon argument. A null value casts without error and is
     * passed on as null.
     */
    public final androidx.compose.runtime.MutableState productState;

    public final androidx.compose.runtime.MutableState resultMap;

    public final androidx.compose.runtime.State presentTypeState;

    public final androidx.compose.runtime.State keywordState;

    public final androidx.compose.runtime.State summaryState;

    public final androidx.compose.runtime.State expandedState;

    /**
     * Holds a Dp that is used only by the second padding branch.
     */
    public final androidx.compose.runtime.State paddingState;

    public final androidx.compose.runtime.MutableState loadingState;

    public final androidx.compose.runtime.MutableState listState;

    /**
     * A key for both the collection action and the result pane handler, compared by reference.
     */
    public final Context context;

    /**
     * Parameter order differs from field order, and many neighbouring parameters share the
     * MutableState type, so a swapped argument at a call site still compiles. keywordState,
     * emptyFlag, presentTypeState, summaryState and expandedState arrive as MutableState but are
     * kept as read-only State.
     */
    public CouponSearchScreenLambda(CoroutineScope scope,
                                    ProductSearchViewModel viewModel,
                                    androidx.compose.runtime.MutableState keywordState,
                                    androidx.compose.runtime.MutableState listState,
                                    kotlin.jvm.functions.Function1 onResult,
                                    Context context,
                                    kotlin.jvm.functions.Function0 onRetry,
                                    ProductViewModel filterState,
                                    ToastState sortState,
                                    androidx.compose.runtime.MutableState productState,
                                    androidx.compose.runtime.MutableState loadingState,
                                    androidx.compose.runtime.MutableState resultMap,
                                    androidx.compose.runtime.MutableState emptyFlag,
                                    androidx.compose.runtime.State paddingState,
                                    androidx.compose.runtime.MutableState presentTypeState,
                                    androidx.compose.runtime.MutableState summaryState,
                                    androidx.compose.runtime.MutableState expandedState,
                                    androidx.compose.foundation.gestures.AnchoredDraggableState scrollState,
                                    androidx.compose.runtime.MutableState extraStateX,
                                    androidx.compose.runtime.MutableState extraStateY,
                                    androidx.compose.runtime.MutableState extraStateZ)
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // obj2 is unboxed before the check, so a null there throws NullPointerException.
        int intValue = ((Integer) obj2).intValue();
        // Same low-two-bit check as in ProductSectionLambda. When it fails, nothing below runs and
        // composer.skipToGroupEnd() is called.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Reading state values during composition subscribes this body to them. The Boolean
            // casts unbox, so a null in loadingState, emptyFlag or expandedState throws
            // NullPointerException.
            CouponVo coupon = (CouponVo) productState.getValue();

            boolean loading = (Boolean) loadingState.getValue();

            androidx.compose.foundation.layout.PaddingValues paddingSpec;
            // Example: an empty result map with emptyFlag false takes the first branch, which
            // passes 0.0f, the scaled 8 and 1. A map with any entry, or emptyFlag true, takes the
            // second branch, which also passes the current Dp from paddingState.
            if (((Map) resultMap.getValue()).isEmpty() && !((Boolean) emptyFlag.getValue()).booleanValue()) {
                paddingSpec = androidx.compose.foundation.layout.e_2.g(
                        0.0f,
                        NavUtilsKt.scaleWidthFactor(8, AppScreen.designWidth),
                        1);
            } else {
                paddingSpec = androidx.compose.foundation.layout.e_2.i(
                        0.0f,
                        ((androidx.compose.ui.unit.Dp) paddingState.getValue()).getValue(),
                        0.0f,
                        NavUtilsKt.scaleWidthFactor(8, AppScreen.designWidth),
                        5);
            }

            // resultMap is read a second time rather than reusing the value tested above. Both
            // reads happen in the same composition pass.
            Map resultMapOfSearch = (Map) resultMap.getValue();

            SearchResultPresentType resultPresentType = (SearchResultPresentType) presentTypeState.getValue();

            SearchResultParam resultParam = (SearchResultParam) summaryState.getValue();

            boolean emptyFlagValue = ((Boolean) emptyFlag.getValue()).booleanValue();

            boolean expanded = ((Boolean) expandedState.getValue()).booleanValue();

            CardPage cardPage = CardPage.COUPON_SEARCH_RESULT;

            // Every remember block below follows one pattern: test its keys, read the next slot,
            // and build a new object only when a key changed or the slot still holds the empty
            // marker, as on first composition. Keys are joined with | rather than ||, so every
            // changed or changedInstance call runs; each one consumes a slot, and skipping one
            // would shift all later reads. changedInstance compares references, while changed uses
            // equals.
            boolean launchActionChanged = composer.changedInstance(this.scope) | composer.changedInstance(this.viewModel);
            // rememberedValue hands back slots in call order. These blocks must run in the same
            // order on every composition, because a conditional or reordered block would receive
            // another block's cached object.
            Object launchActionValue = composer.rememberedValue();
            java.lang.Object emptyMarker = androidx.compose.runtime.Composer.Companion.getEmpty();
            // Example: on a recomposition where scope and viewModel are the same instances as
            // before, the earlier CouponProductLaunchAction is kept, so SearchResultContent
            // receives the same reference again.
            if (launchActionChanged || launchActionValue == emptyMarker) {
                launchActionValue = new CouponProductLaunchAction(this.scope, this.viewModel, 0);
                composer.updateRememberedValue(launchActionValue);
            }
            kotlin.jvm.functions.Function0 launchAction = (kotlin.jvm.functions.Function0) launchActionValue;

            boolean launchHandlerChanged = composer.changedInstance(this.scope) | composer.changedInstance(this.viewModel);
            Object launchHandlerValue = composer.rememberedValue();
            if (launchHandlerChanged || launchHandlerValue == emptyMarker) {
                launchHandlerValue = new CouponProductLaunchHandler(this.scope, this.viewModel, 0);
                composer.updateRememberedValue(launchHandlerValue);
            }
            kotlin.jvm.functions.Function1 launchHandler = (kotlin.jvm.functions.Function1) launchHandlerValue;

            boolean secondLaunchActionChanged = composer.changedInstance(this.scope) | composer.changedInstance(this.viewModel);
            Object secondLaunchActionValue = composer.rememberedValue();
            if (secondLaunchActionChanged || secondLaunchActionValue == emptyMarker) {
                // The three CouponProductLaunchAction instances differ only in their trailing int:
                // 0 for launchAction, 2 here and 1 for thirdLaunchAction. The variable names
                // follow their place in the argument list, not that value.
                secondLaunchActionValue = new CouponProductLaunchAction(this.scope, this.viewModel, 2);
                composer.updateRememberedValue(secondLaunchActionValue);
            }
            kotlin.jvm.functions.Function0 secondLaunchAction = (kotlin.jvm.functions.Function0) secondLaunchActionValue;

            boolean secondLaunchHandlerChanged = composer.changedInstance(this.scope) | composer.changedInstance(this.viewModel);
            Object secondLaunchHandlerValue = composer.rememberedValue();
            if (secondLaunchHandlerChanged || secondLaunchHandlerValue == emptyMarker) {
                // The two handlers are likewise built alike apart from the trailing int, 0 and 1.
                secondLaunchHandlerValue = new CouponProductLaunchHandler(this.scope, this.viewModel, 1);
                composer.updateRememberedValue(secondLaunchHandlerValue);
            }
            kotlin.jvm.functions.Function1 secondLaunchHandler = (kotlin.jvm.functions.Function1) secondLaunchHandlerValue;

            boolean advancedFilterChanged = composer.changedInstance(this.scope) | composer.changedInstance(this.viewModel)
                    | composer.changed(this.keywordState) | composer.changed(this.listState) | composer.changed(this.onResult);
            Object advancedFilterValue = composer.rememberedValue();
            if (advancedFilterChanged || advancedFilterValue == emptyMarker) {
                advancedFilterValue = new AdvancedFilterLambda(
                        this.scope,
                        this.onResult,
                        this.viewModel,
                        this.keywordState,
                        this.listState,
                        1);
                composer.updateRememberedValue(advancedFilterValue);
            }
            kotlin.jvm.functions.Function4 advancedFilter = (kotlin.jvm.functions.Function4) advancedFilterValue;

            boolean resultCallbackChanged = composer.changed(this.onResult);
            Object resultCallbackValue = composer.rememberedValue();
            // Keyed on onResult alone, which is the only field this callback captures.
            if (resultCallbackChanged || resultCallbackValue == emptyMarker) {
                resultCallbackValue = new androidx.compose.foundation.gestures.e0_2(5, this.onResult);
                composer.updateRememberedValue(resultCallbackValue);
            }
            kotlin.jvm.functions.Function3 resultCallback = (kotlin.jvm.functions.Function3) resultCallbackValue;

            boolean stateActionChanged = composer.changedInstance(this.viewModel);
            Object stateActionValue = composer.rememberedValue();
            // Depends only on the viewModel instance, so a new context or onResult leaves it in
            // place.
            if (stateActionChanged || stateActionValue == emptyMarker) {
                stateActionValue = new CouponProductStateAction(this.viewModel, 0);
                composer.updateRememberedValue(stateActionValue);
            }
            kotlin.jvm.functions.Function0 stateAction = (kotlin.jvm.functions.Function0) stateActionValue;

            Context context = this.context;
            boolean collectionActionChanged = composer.changedInstance(this.viewModel) | composer.changedInstance(context);
            Object collectionActionValue = composer.rememberedValue();
            // Rebuilt when either viewModel or context becomes a different instance.
            if (collectionActionChanged || collectionActionValue == emptyMarker) {
                collectionActionValue = new CollectionAction(21, this.viewModel, context);
                composer.updateRememberedValue(collectionActionValue);
            }
            kotlin.jvm.functions.Function0 collectionAction = (kotlin.jvm.functions.Function0) collectionActionValue;

            boolean promotionLaunchActionChanged = composer.changedInstance(this.scope) | composer.changed(this.onRetry);
            Object promotionLaunchActionValue = composer.rememberedValue();
            if (promotionLaunchActionChanged || promotionLaunchActionValue == emptyMarker) {
                promotionLaunchActionValue = new PromotionLaunchAction(this.scope, this.scrollState, this.onRetry, 1);
                composer.updateRememberedValue(promotionLaunchActionValue);
            }
            kotlin.jvm.functions.Function0 promotionLaunchAction = (kotlin.jvm.functions.Function0) promotionLaunchActionValue;

            boolean toastActionChanged = composer.changedInstance(this.sortState) | composer.changed(this.onResult);
            Object toastActionValue = composer.rememberedValue();
            // sortState is compared by reference and onResult by equals; either one changing
            // rebuilds the ToastLambda.
            if (toastActionChanged || toastActionValue == emptyMarker) {
                toastActionValue = new ToastLambda(this.sortState, this.onResult, 1);
                composer.updateRememberedValue(toastActionValue);
            }
            kotlin.jvm.functions.Function3 toastAction = (kotlin.jvm.functions.Function3) toastActionValue;

            boolean thirdLaunchActionChanged = composer.changedInstance(this.scope) | composer.changedInstance(this.viewModel);
            Object thirdLaunchActionValue = composer.rememberedValue();
            if (thirdLaunchActionChanged || thirdLaunchActionValue == emptyMarker) {
                thirdLaunchActionValue = new CouponProductLaunchAction(this.scope, this.viewModel, 1);
                composer.updateRememberedValue(thirdLaunchActionValue);
            }
            kotlin.jvm.functions.Function0 thirdLaunchAction = (kotlin.jvm.functions.Function0) thirdLaunchActionValue;

            boolean resultPaneHandlerChanged = composer.changedInstance(this.scope) | composer.changedInstance(this.viewModel)
                    | composer.changedInstance(context) | composer.changed(this.onResult);
            Object resultPaneHandlerValue = composer.rememberedValue();
            if (resultPaneHandlerChanged || resultPaneHandlerValue == emptyMarker) {
                resultPaneHandlerValue = new androidx.compose.foundation.layout.r_2(this.scope, this.viewModel, context, this.onResult, this.extraStateX, this.extraStateY, 7);
                composer.updateRememberedValue(resultPaneHandlerValue);
            }
            kotlin.jvm.functions.Function1 resultPaneHandler = (kotlin.jvm.functions.Function1) resultPaneHandlerValue;

            Object stateUpdaterValue = composer.rememberedValue();
            // Has no keys, so it is created on first composition only. An extraStateZ supplied by
            // a later instance of this class is not captured while this slot lives.
            if (stateUpdaterValue == emptyMarker) {
                stateUpdaterValue = new AccountStateUpdater(this.extraStateZ, 25);
                composer.updateRememberedValue(stateUpdaterValue);
            }
            kotlin.jvm.functions.Function1 stateUpdater = (kotlin.jvm.functions.Function1) stateUpdaterValue;

            // listState is compared by equals alongside the references of scope and viewModel.
            boolean switchActionChanged = composer.changedInstance(this.scope) | composer.changedInstance(this.viewModel) | composer.changed(this.listState);
            Object switchActionValue = composer.rememberedValue();
            if (switchActionChanged || switchActionValue == emptyMarker) {
                switchActionValue = new SwitchLambda(this.listState, this.scope, this.viewModel, 7);
                composer.updateRememberedValue(switchActionValue);
            }
            kotlin.jvm.functions.Function0 switchAction = (kotlin.jvm.functions.Function0) switchActionValue;

            boolean accountContentChanged = composer.changedInstance(this.viewModel);
            Object accountContentValue = composer.rememberedValue();
            // Rebuilt only when the viewModel instance changes.
            if (accountContentChanged || accountContentValue == emptyMarker) {
                accountContentValue = new AccountComposeLambda(this.viewModel);
                composer.updateRememberedValue(accountContentValue);
            }
            kotlin.jvm.functions.Function2 accountContent = (kotlin.jvm.functions.Function2) accountContentValue;

            // The argument order must match SearchResultContent's parameters exactly. Neighbours
            // share types: launch actions are kotlin.jvm.functions.Function0, handlers kotlin.jvm.functions.Function1, and emptyFlagValue and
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
            // Skipping leaves the previously emitted content and the remembered callbacks
            // untouched.
            composer.skipToGroupEnd();
        }

        // Both branches return Unit, because Function2 must return an Object.
        return kotlin.Unit.INSTANCE;
    }
}
