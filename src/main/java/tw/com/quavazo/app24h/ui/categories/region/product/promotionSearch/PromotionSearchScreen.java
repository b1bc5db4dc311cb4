package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

import android.content.Context;

import androidx.compose.runtime.k1_2;

import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import tw.com.quavazo.app24h.AppScreen;
import tw.com.quavazo.app24h.ContextActions;
import tw.com.quavazo.app24h.ui.categories.region.product.ProductUiState;
import tw.com.quavazo.app24h.ui.categories.region.product.Promotion;
import tw.com.quavazo.app24h.ui.common.BaseViewModel;
import tw.com.quavazo.app24h.ui.common.SearchResultParam;
import tw.com.quavazo.app24h.ui.common.ToastState;
import tw.com.quavazo.app24h.ui.search.CardPage;
import tw.com.quavazo.app24h.ui.search.SearchResultPresentType;
import tw.com.quavazo.app24h.ui.search.SearchScreen;
import tw.com.quavazo.app24h.util.NavUtilsKt;

/**
 * Renders the promotion search results. It reads every state it needs, caches one callback per
 * dependency set, and passes all of them positionally into SearchScreen.SearchResultContent.
 */
public final class PromotionSearchScreen implements h7.p_2 {
    public final CoroutineScope scope;
    public final PromotionSearchViewModel viewModel;
    public final k1_2 filterSelectionState;
    public final androidx.compose.runtime.e0_2 uiState;
    public final androidx.compose.runtime.e0_2 filterState;
    public final h7.l_2 onEvent;
    public final Context context;
    public final h7.a_2 onDismiss;
    public final BaseViewModel baseViewModel;
    public final ToastState toastState;
    public final k1_2 promotionVisibleState;
    public final androidx.compose.runtime.e0_2 selectedListMapState;
    public final k1_2 headerVisibleState;
    public final k1_2 headerHeightState;
    public final k1_2 presentTypeState;
    public final k1_2 resultParamState;
    public final k1_2 refreshingState;
    public final androidx.compose.foundation.gestures.B_2 dragState;

    public PromotionSearchScreen(CoroutineScope scope, PromotionSearchViewModel viewModel,
            androidx.compose.runtime.e0_2 filterSelectionState, androidx.compose.runtime.e0_2 uiState,
            androidx.compose.runtime.e0_2 filterState, h7.l_2 onEvent, Context context, h7.a_2 onDismiss,
            BaseViewModel baseViewModel, ToastState toastState, androidx.compose.runtime.e0_2 promotionVisibleState,
            androidx.compose.runtime.e0_2 selectedListMapState, androidx.compose.runtime.e0_2 headerVisibleState,
            k1_2 headerHeightState, androidx.compose.runtime.e0_2 presentTypeState,
            androidx.compose.runtime.e0_2 resultParamState, androidx.compose.runtime.e0_2 refreshingState,
            androidx.compose.foundation.gestures.B_2 dragState) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.filterSelectionState = filterSelectionState;
        this.uiState = uiState;
        this.filterState = filterState;
        this.onEvent = onEvent;
        this.context = context;
        this.onDismiss = onDismiss;
        this.baseViewModel = baseViewModel;
        this.toastState = toastState;
        this.promotionVisibleState = promotionVisibleState;
        this.selectedListMapState = selectedListMapState;
        this.headerVisibleState = headerVisibleState;
        this.headerHeightState = headerHeightState;
        this.presentTypeState = presentTypeState;
        this.resultParamState = resultParamState;
        this.refreshingState = refreshingState;
        this.dragState = dragState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        int changed = (Integer) changedArg;
        boolean notSkippable = (changed & 3) != 2;
        int changedBit = changed & 1;
        androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
        if (composerImpl.S(changedBit, notSkippable)) {
            // Unboxing throws NullPointerException if promotionVisibleState holds null. The same
            // holds for the other Boolean states read below.
            boolean promotionVisible = (Boolean) this.promotionVisibleState.getValue();
            androidx.compose.runtime.e0_2 uiState = this.uiState;
            Promotion promotion = ((ProductUiState) uiState.getValue()).promotionData;
            k1_2 selectedListMapState = this.selectedListMapState;
            // selectedListMapState must hold a non-null Map, since isEmpty is called on it
            // directly.
            boolean empty = ((Map) selectedListMapState.getValue()).isEmpty();
            k1_2 headerVisibleState = this.headerVisibleState;
            androidx.compose.foundation.layout.p0_2 contentPadding;
            // Without selected filters and header only a bottom spacing is kept; otherwise the header height is reserved on top.
            if (empty && !(Boolean) headerVisibleState.getValue()) {
                // The bottom spacing is the same 8-unit value scaled by AppScreen.designWidth in
                // both branches. Only the top padding changes with header height.
                contentPadding = androidx.compose.foundation.layout.e_2.g(0.0F,
                        NavUtilsKt.scaleWidthFactor(8, AppScreen.designWidth), 1);
            } else {
                contentPadding = androidx.compose.foundation.layout.e_2.i(0.0F,
                        ((N0.f) headerHeightState.getValue()).a, 0.0F,
                        NavUtilsKt.scaleWidthFactor(8, AppScreen.designWidth), 5);
            }
            Map selectedListMap = (Map) selectedListMapState.getValue();
            SearchResultPresentType presentType = (SearchResultPresentType) presentTypeState.getValue();
            SearchResultParam resultParam = (SearchResultParam) resultParamState.getValue();
            boolean headerVisible = (Boolean) headerVisibleState.getValue();
            boolean refreshing = (Boolean) refreshingState.getValue();
            CardPage page = CardPage.PROMOTION;
            CoroutineScope scope = this.scope;
            // Each key joins its checks with | rather than ||, so every i or g call runs on each
            // pass whatever the earlier results were.
            boolean scopeChanged = composerImpl.i(scope);
            PromotionSearchViewModel viewModel = this.viewModel;
            boolean scopedActionChanged = scopeChanged | composerImpl.i(viewModel);
            Object scopedActionValue = composerImpl.P();
            androidx.compose.runtime.W_2 emptyValue = androidx.compose.runtime.m_2.a;
            // This is rebuilt when the scope or viewModel check reports a change, or when P()
            // returns the sentinel.
            if (scopedActionChanged || scopedActionValue == emptyValue) {
                scopedActionValue = new ScopedViewModelAction(scope, viewModel, 0);
                composerImpl.m0(scopedActionValue);
            }
            h7.a_2 scopedAction = (h7.a_2) scopedActionValue;
            boolean scopedCallbackChanged = composerImpl.i(scope) | composerImpl.i(viewModel);
            Object scopedCallbackValue = composerImpl.P();
            if (scopedCallbackChanged || scopedCallbackValue == emptyValue) {
                scopedCallbackValue = new ScopedViewModelCallback(scope, viewModel, 0);
                composerImpl.m0(scopedCallbackValue);
            }
            h7.l_2 scopedCallback = (h7.l_2) scopedCallbackValue;
            boolean secondScopedActionChanged = composerImpl.i(scope) | composerImpl.i(viewModel);
            Object secondScopedActionValue = composerImpl.P();
            if (secondScopedActionChanged || secondScopedActionValue == emptyValue) {
                // The three ScopedViewModelAction objects use indices 0, 2 and 1, in that order,
                // and are passed in that order. Swapping an index swaps which behaviour lands in
                // which argument.
                secondScopedActionValue = new ScopedViewModelAction(scope, viewModel, 2);
                composerImpl.m0(secondScopedActionValue);
            }
            h7.a_2 secondScopedAction = (h7.a_2) secondScopedActionValue;
            boolean secondScopedCallbackChanged = composerImpl.i(scope) | composerImpl.i(viewModel);
            Object secondScopedCallbackValue = composerImpl.P();
            if (secondScopedCallbackChanged || secondScopedCallbackValue == emptyValue) {
                secondScopedCallbackValue = new ScopedViewModelCallback(scope, viewModel, 1);
                composerImpl.m0(secondScopedCallbackValue);
            }
            h7.l_2 secondScopedCallback = (h7.l_2) secondScopedCallbackValue;
            boolean stateHandlerScopeChanged = composerImpl.i(scope) | composerImpl.i(viewModel);
            k1_2 filterSelectionState = this.filterSelectionState;
            boolean stateHandlerStatesChanged = stateHandlerScopeChanged | composerImpl.g(filterSelectionState)
                    | composerImpl.g(uiState);
            androidx.compose.runtime.e0_2 filterState = this.filterState;
            boolean stateHandlerFilterChanged = stateHandlerStatesChanged | composerImpl.g(filterState);
            h7.l_2 onEvent = this.onEvent;
            boolean stateHandlerChanged = stateHandlerFilterChanged | composerImpl.g(onEvent);
            Object stateHandlerValue = composerImpl.P();
            if (stateHandlerChanged || stateHandlerValue == emptyValue) {
                // The key covers all six captured values, so a change to any one of them rebuilds
                // the handler.
                SearchStateHandler handler = new SearchStateHandler(scope, onEvent, viewModel, filterSelectionState,
                        uiState, filterState);
                composerImpl.m0(handler);
                stateHandlerValue = handler;
            }
            h7.r_2 stateHandler = (h7.r_2) stateHandlerValue;
            boolean eventChanged = composerImpl.g(onEvent);
            Object eventHandlerValue = composerImpl.P();
            if (eventChanged || eventHandlerValue == emptyValue) {
                // This is keyed only on onEvent, the only value passed in.
                eventHandlerValue = new androidx.compose.foundation.gestures.e0_2(3, onEvent);
                composerImpl.m0(eventHandlerValue);
            }
            h7.q_2 eventHandler = (h7.q_2) eventHandlerValue;
            boolean viewModelChanged = composerImpl.i(viewModel);
            Object viewModelActionValue = composerImpl.P();
            if (viewModelChanged || viewModelActionValue == emptyValue) {
                viewModelActionValue = new ViewModelAction(viewModel, 0);
                composerImpl.m0(viewModelActionValue);
            }
            h7.a_2 viewModelAction = (h7.a_2) viewModelActionValue;
            boolean contextViewModelChanged = composerImpl.i(viewModel);
            Context context = this.context;
            boolean contextActionChanged = contextViewModelChanged | composerImpl.i(context);
            Object contextActionValue = composerImpl.P();
            if (contextActionChanged || contextActionValue == emptyValue) {
                // This is keyed on viewModel and context, the two values it captures.
                contextActionValue = new ContextActions(23, viewModel, context);
                composerImpl.m0(contextActionValue);
            }
            h7.a_2 contextAction = (h7.a_2) contextActionValue;
            boolean dragScopeChanged = composerImpl.i(scope);
            h7.a_2 onDismiss = this.onDismiss;
            boolean dragActionChanged = dragScopeChanged | composerImpl.g(onDismiss);
            Object dragActionValue = composerImpl.P();
            if (dragActionChanged || dragActionValue == emptyValue) {
                // The key covers scope and onDismiss but not dragState. A new dragState alone
                // therefore does not rebuild this action.
                dragActionValue = new DragStateAction(scope, dragState, onDismiss, 0);
                composerImpl.m0(dragActionValue);
            }
            h7.a_2 dragAction = (h7.a_2) dragActionValue;
            ToastState toastState = this.toastState;
            boolean toastCallbackChanged = composerImpl.i(toastState) | composerImpl.g(onEvent);
            Object toastCallbackValue = composerImpl.P();
            if (toastCallbackChanged || toastCallbackValue == emptyValue) {
                // This is keyed on toastState and onEvent, the two values passed in.
                toastCallbackValue = new ToastCallback(toastState, onEvent, 0);
                composerImpl.m0(toastCallbackValue);
            }
            h7.q_2 toastCallback = (h7.q_2) toastCallbackValue;
            boolean thirdScopedActionChanged = composerImpl.i(scope) | composerImpl.i(viewModel);
            Object thirdScopedActionValue = composerImpl.P();
            if (thirdScopedActionChanged || thirdScopedActionValue == emptyValue) {
                thirdScopedActionValue = new ScopedViewModelAction(scope, viewModel, 1);
                composerImpl.m0(thirdScopedActionValue);
            }
            h7.a_2 thirdScopedAction = (h7.a_2) thirdScopedActionValue;
            boolean filterActionChanged = composerImpl.i(scope) | composerImpl.i(viewModel)
                    | composerImpl.g(filterState);
            Object filterActionValue = composerImpl.P();
            if (filterActionChanged || filterActionValue == emptyValue) {
                // This is keyed on filterState, scope and viewModel, matching its three
                // constructor arguments.
                filterActionValue = new FilterStateAction(filterState, scope, viewModel);
                composerImpl.m0(filterActionValue);
            }
            h7.a_2 filterAction = (h7.a_2) filterActionValue;
            boolean viewModelHandlerChanged = composerImpl.i(viewModel);
            Object viewModelHandlerValue = composerImpl.P();
            if (viewModelHandlerChanged || viewModelHandlerValue == emptyValue) {
                // This is keyed only on viewModel.
                viewModelHandlerValue = new C0.a_2(viewModel, 27);
                composerImpl.m0(viewModelHandlerValue);
            }
            h7.p_2 viewModelHandler = (h7.p_2) viewModelHandlerValue;
            // Arguments are positional. The null and false entries and the trailing int constants
            // must stay aligned with the SearchResultContent parameter list, and page is fixed to
            // CardPage.PROMOTION.
            SearchScreen.SearchResultContent(contentPadding, selectedListMap, presentType, resultParam, null,
                    scopedAction, scopedCallback, secondScopedAction, secondScopedCallback, stateHandler, eventHandler,
                    headerVisible, viewModelAction, refreshing, contextAction, dragAction, baseViewModel,
                    toastCallback, thirdScopedAction, onEvent, null, promotion, promotionVisible, null, false, null,
                    null, null, filterAction, viewModelHandler, null, null, null, false, false, page, composerImpl,
                    0, 0, 199680, 1334837264, 11);
        } else {
            composerImpl.V();
        }
        return U6.u.a;
    }
}
