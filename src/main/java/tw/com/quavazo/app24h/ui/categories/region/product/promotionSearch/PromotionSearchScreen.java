/*
 * Composes the promotion search results by collecting state and callbacks and passing them to
 * SearchScreen.SearchResultContent under CardPage.PROMOTION. Each run reads promotion visibility,
 * UI data, the selected-list map, header visibility and height, presentation type, result
 * parameters and the refresh flag. It then builds its callbacks, keeping each in a remembered slot
 * that is rebuilt only when the values checked for it change. Those checked values include the
 * coroutine scope, view model, filter states, event sink, context, toast state and dismiss
 * callback. The body is skipped when the composer reports the group unchanged.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

import android.content.Context;


import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import tw.com.quavazo.app24h.AppScreen;
import tw.com.quavazo.app24h.ContextActions;
import tw.com.quavazo.app24h.ui.categories.region.product.ProductUiState;
import pageapi.Promotion;
import tw.com.quavazo.app24h.ui.common.BaseViewModel;
import tw.com.quavazo.app24h.ui.common.SearchResultParam;
import tw.com.quavazo.app24h.ui.common.ToastState;
import tw.com.quavazo.app24h.ui.search.CardPage;
import tw.com.quavazo.app24h.ui.search.SearchResultPresentType;
import tw.com.quavazo.app24h.ui.search.SearchScreen;
import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class PromotionSearchScreen implements kotlin.jvm.functions.Function2 {
    /**
     * Checked by instance identity in most remembered blocks below; a new scope rebuilds every
     * callback keyed on it.
     */
    public final CoroutineScope scope;
    public final PromotionSearchViewModel viewModel;
    /**
     * Only handed to SearchStateHandler and used as one of its keys; never read directly here.
     */
    public final androidx.compose.runtime.State filterSelectionState;
    public final androidx.compose.runtime.MutableState uiState;
    public final androidx.compose.runtime.MutableState filterState;
    public final kotlin.jvm.functions.Function1 onEvent;
    public final Context context;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final BaseViewModel baseViewModel;
    public final ToastState toastState;
    /**
     * Expected to hold a Boolean that is unboxed each run and passed on as promotionVisible.
     */
    public final androidx.compose.runtime.State promotionVisibleState;
    /**
     * Expected to hold a Map; it is read twice per run, once to test for emptiness and once to
     * pass the map on.
     */
    public final androidx.compose.runtime.MutableState selectedListMapState;
    public final androidx.compose.runtime.State headerVisibleState;
    /**
     * Expected to hold a Dp whose raw value becomes the top padding when the header or filters are
     * shown.
     */
    public final androidx.compose.runtime.State headerHeightState;
    public final androidx.compose.runtime.State presentTypeState;
    public final androidx.compose.runtime.State resultParamState;
    public final androidx.compose.runtime.State refreshingState;
    /**
     * Given only to DragStateAction and never used as a key, so that action keeps the drag state
     * from its last rebuild.
     */
    public final androidx.compose.foundation.gestures.AnchoredDraggableState dragState;

    /**
     * Several parameters are typed MutableState but are stored into fields declared as read-only
     * State.
     */
    public PromotionSearchScreen(CoroutineScope scope, PromotionSearchViewModel viewModel,
            androidx.compose.runtime.MutableState filterSelectionState, androidx.compose.runtime.MutableState uiState,
            androidx.compose.runtime.MutableState filterState, kotlin.jvm.functions.Function1 onEvent, Context context, kotlin.jvm.functions.Function0 onDismiss,
            BaseViewModel baseViewModel, ToastState toastState, androidx.compose.runtime.MutableState promotionVisibleState,
            androidx.compose.runtime.MutableState selectedListMapState, androidx.compose.runtime.MutableState headerVisibleState,
            androidx.compose.runtime.State headerHeightState, androidx.compose.runtime.MutableState presentTypeState,
            androidx.compose.runtime.MutableState resultParamState, androidx.compose.runtime.MutableState refreshingState,
            androidx.compose.foundation.gestures.AnchoredDraggableState dragState) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = (Integer) changedArg;
        boolean notSkippable = (changed & 3) != 2;
        int changedBit = changed & 1;
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        if (composerImpl.shouldExecute(notSkippable, changedBit)) {
            boolean promotionVisible = (Boolean) this.promotionVisibleState.getValue();
            androidx.compose.runtime.MutableState uiState = this.uiState;
            // The promotion data is taken from the current UI state and passed down as the
            // promotion argument.
            Promotion promotion = ((ProductUiState) uiState.getValue()).promotionData;
            androidx.compose.runtime.State selectedListMapState = this.selectedListMapState;
            boolean empty = ((Map) selectedListMapState.getValue()).isEmpty();
            androidx.compose.runtime.State headerVisibleState = this.headerVisibleState;
            androidx.compose.foundation.layout.PaddingValues contentPadding;
            // Without selected filters and header only a bottom spacing is kept; otherwise the header height is reserved on top.
            if (empty && !(Boolean) headerVisibleState.getValue()) {
                contentPadding = androidx.compose.foundation.layout.e_2.g(0.0F,
                        NavUtilsKt.scaleWidthFactor(8, AppScreen.designWidth), 1);
            } else {
                // The bottom value uses the same scaled spacing as the other branch; the top value
                // is the header height as a plain float.
                contentPadding = androidx.compose.foundation.layout.e_2.i(0.0F,
                        ((androidx.compose.ui.unit.Dp) headerHeightState.getValue()).getValue(), 0.0F,
                        NavUtilsKt.scaleWidthFactor(8, AppScreen.designWidth), 5);
            }
            Map selectedListMap = (Map) selectedListMapState.getValue();
            SearchResultPresentType presentType = (SearchResultPresentType) presentTypeState.getValue();
            SearchResultParam resultParam = (SearchResultParam) resultParamState.getValue();
            boolean headerVisible = (Boolean) headerVisibleState.getValue();
            boolean refreshing = (Boolean) refreshingState.getValue();
            // Tags the results as the promotion page for the shared result content.
            CardPage page = CardPage.PROMOTION;
            CoroutineScope scope = this.scope;
            // Each changedInstance or changed call uses its own slot, so the sequence of checks
            // and remembered reads must stay the same on every composition, or values get compared
            // against the wrong slots.
            boolean scopeChanged = composerImpl.changedInstance(scope);
            PromotionSearchViewModel viewModel = this.viewModel;
            boolean scopedActionChanged = scopeChanged | composerImpl.changedInstance(viewModel);
            Object scopedActionValue = composerImpl.rememberedValue();
            Object emptyValue = androidx.compose.runtime.Composer.Companion.getEmpty();
            // Rebuilt when scope or view model is a different instance, or on first composition
            // when the slot holds Empty.
            if (scopedActionChanged || scopedActionValue == emptyValue) {
                // Three ScopedViewModelAction objects are built with indexes 0, 2 and 1, bound to
                // scopedAction, secondScopedAction and thirdScopedAction in that order.
                scopedActionValue = new ScopedViewModelAction(scope, viewModel, 0);
                composerImpl.updateRememberedValue(scopedActionValue);
            }
            kotlin.jvm.functions.Function0 scopedAction = (kotlin.jvm.functions.Function0) scopedActionValue;
            boolean scopedCallbackChanged = composerImpl.changedInstance(scope) | composerImpl.changedInstance(viewModel);
            Object scopedCallbackValue = composerImpl.rememberedValue();
            if (scopedCallbackChanged || scopedCallbackValue == emptyValue) {
                // The two ScopedViewModelCallback objects use indexes 0 and 1 and are keyed on the
                // same scope and view model.
                scopedCallbackValue = new ScopedViewModelCallback(scope, viewModel, 0);
                composerImpl.updateRememberedValue(scopedCallbackValue);
            }
            kotlin.jvm.functions.Function1 scopedCallback = (kotlin.jvm.functions.Function1) scopedCallbackValue;
            boolean secondScopedActionChanged = composerImpl.changedInstance(scope) | composerImpl.changedInstance(viewModel);
            Object secondScopedActionValue = composerImpl.rememberedValue();
            if (secondScopedActionChanged || secondScopedActionValue == emptyValue) {
                secondScopedActionValue = new ScopedViewModelAction(scope, viewModel, 2);
                composerImpl.updateRememberedValue(secondScopedActionValue);
            }
            kotlin.jvm.functions.Function0 secondScopedAction = (kotlin.jvm.functions.Function0) secondScopedActionValue;
            boolean secondScopedCallbackChanged = composerImpl.changedInstance(scope) | composerImpl.changedInstance(viewModel);
            Object secondScopedCallbackValue = composerImpl.rememberedValue();
            if (secondScopedCallbackChanged || secondScopedCallbackValue == emptyValue) {
                secondScopedCallbackValue = new ScopedViewModelCallback(scope, viewModel, 1);
                composerImpl.updateRememberedValue(secondScopedCallbackValue);
            }
            kotlin.jvm.functions.Function1 secondScopedCallback = (kotlin.jvm.functions.Function1) secondScopedCallbackValue;
            boolean stateHandlerScopeChanged = composerImpl.changedInstance(scope) | composerImpl.changedInstance(viewModel);
            androidx.compose.runtime.State filterSelectionState = this.filterSelectionState;
            // The keys accumulate with a non-short-circuit OR, so every check runs and records its
            // slot even after an earlier one has reported a change.
            boolean stateHandlerStatesChanged = stateHandlerScopeChanged | composerImpl.changed(filterSelectionState)
                    | composerImpl.changed(uiState);
            androidx.compose.runtime.MutableState filterState = this.filterState;
            boolean stateHandlerFilterChanged = stateHandlerStatesChanged | composerImpl.changed(filterState);
            kotlin.jvm.functions.Function1 onEvent = this.onEvent;
            boolean stateHandlerChanged = stateHandlerFilterChanged | composerImpl.changed(onEvent);
            Object stateHandlerValue = composerImpl.rememberedValue();
            if (stateHandlerChanged || stateHandlerValue == emptyValue) {
                // Rebuilt when any of scope, view model, filter selection state, UI state, filter
                // state or onEvent changes.
                SearchStateHandler handler = new SearchStateHandler(scope, onEvent, viewModel, filterSelectionState,
                        uiState, filterState);
                composerImpl.updateRememberedValue(handler);
                stateHandlerValue = handler;
            }
            kotlin.jvm.functions.Function4 stateHandler = (kotlin.jvm.functions.Function4) stateHandlerValue;
            boolean eventChanged = composerImpl.changed(onEvent);
            Object eventHandlerValue = composerImpl.rememberedValue();
            if (eventChanged || eventHandlerValue == emptyValue) {
                // Keyed only on onEvent.
                eventHandlerValue = new androidx.compose.foundation.gestures.e0_2(3, onEvent);
                composerImpl.updateRememberedValue(eventHandlerValue);
            }
            kotlin.jvm.functions.Function3 eventHandler = (kotlin.jvm.functions.Function3) eventHandlerValue;
            boolean viewModelChanged = composerImpl.changedInstance(viewModel);
            Object viewModelActionValue = composerImpl.rememberedValue();
            if (viewModelChanged || viewModelActionValue == emptyValue) {
                viewModelActionValue = new ViewModelAction(viewModel, 0);
                composerImpl.updateRememberedValue(viewModelActionValue);
            }
            kotlin.jvm.functions.Function0 viewModelAction = (kotlin.jvm.functions.Function0) viewModelActionValue;
            boolean contextViewModelChanged = composerImpl.changedInstance(viewModel);
            Context context = this.context;
            boolean contextActionChanged = contextViewModelChanged | composerImpl.changedInstance(context);
            Object contextActionValue = composerImpl.rememberedValue();
            if (contextActionChanged || contextActionValue == emptyValue) {
                // Keyed on the view model and context; the constant 23 is passed to ContextActions
                // unchanged.
                contextActionValue = new ContextActions(23, viewModel, context);
                composerImpl.updateRememberedValue(contextActionValue);
            }
            kotlin.jvm.functions.Function0 contextAction = (kotlin.jvm.functions.Function0) contextActionValue;
            boolean dragScopeChanged = composerImpl.changedInstance(scope);
            kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
            boolean dragActionChanged = dragScopeChanged | composerImpl.changed(onDismiss);
            Object dragActionValue = composerImpl.rememberedValue();
            if (dragActionChanged || dragActionValue == emptyValue) {
                // Keyed on scope and onDismiss only; a different dragState alone does not rebuild
                // this action.
                dragActionValue = new DragStateAction(scope, dragState, onDismiss, 0);
                composerImpl.updateRememberedValue(dragActionValue);
            }
            kotlin.jvm.functions.Function0 dragAction = (kotlin.jvm.functions.Function0) dragActionValue;
            ToastState toastState = this.toastState;
            boolean toastCallbackChanged = composerImpl.changedInstance(toastState) | composerImpl.changed(onEvent);
            Object toastCallbackValue = composerImpl.rememberedValue();
            if (toastCallbackChanged || toastCallbackValue == emptyValue) {
                // Rebuilt when the toast state instance or onEvent changes.
                toastCallbackValue = new ToastCallback(toastState, onEvent, 0);
                composerImpl.updateRememberedValue(toastCallbackValue);
            }
            kotlin.jvm.functions.Function3 toastCallback = (kotlin.jvm.functions.Function3) toastCallbackValue;
            boolean thirdScopedActionChanged = composerImpl.changedInstance(scope) | composerImpl.changedInstance(viewModel);
            Object thirdScopedActionValue = composerImpl.rememberedValue();
            if (thirdScopedActionChanged || thirdScopedActionValue == emptyValue) {
                thirdScopedActionValue = new ScopedViewModelAction(scope, viewModel, 1);
                composerImpl.updateRememberedValue(thirdScopedActionValue);
            }
            kotlin.jvm.functions.Function0 thirdScopedAction = (kotlin.jvm.functions.Function0) thirdScopedActionValue;
            boolean filterActionChanged = composerImpl.changedInstance(scope) | composerImpl.changedInstance(viewModel)
                    | composerImpl.changed(filterState);
            Object filterActionValue = composerImpl.rememberedValue();
            if (filterActionChanged || filterActionValue == emptyValue) {
                // Keyed on scope, view model and filter state together.
                filterActionValue = new FilterStateAction(filterState, scope, viewModel);
                composerImpl.updateRememberedValue(filterActionValue);
            }
            kotlin.jvm.functions.Function0 filterAction = (kotlin.jvm.functions.Function0) filterActionValue;
            boolean viewModelHandlerChanged = composerImpl.changedInstance(viewModel);
            Object viewModelHandlerValue = composerImpl.rememberedValue();
            if (viewModelHandlerChanged || viewModelHandlerValue == emptyValue) {
                // Keyed only on the view model; the constant 27 is passed unchanged.
                viewModelHandlerValue = new C0.a_2(viewModel, 27);
                composerImpl.updateRememberedValue(viewModelHandlerValue);
            }
            kotlin.jvm.functions.Function2 viewModelHandler = (kotlin.jvm.functions.Function2) viewModelHandlerValue;
            // Every argument is positional; the nulls and false values fill positions this screen
            // leaves unset, and the trailing integers are passed as given.
            SearchScreen.SearchResultContent(contentPadding, selectedListMap, presentType, resultParam, null,
                    scopedAction, scopedCallback, secondScopedAction, secondScopedCallback, stateHandler, eventHandler,
                    headerVisible, viewModelAction, refreshing, contextAction, dragAction, baseViewModel,
                    toastCallback, thirdScopedAction, onEvent, null, promotion, promotionVisible, null, false, null,
                    null, null, filterAction, viewModelHandler, null, null, null, false, false, page, composerImpl,
                    0, 0, 199680, 1334837264, 11);
        } else {
            // Skipping leaves every remembered callback in place for the next run.
            composerImpl.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
