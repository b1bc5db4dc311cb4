package tw.com.quavazo.app24h.ui.search.registerActivity;

import android.content.Context;

import androidx.compose.material.J1_2;
import androidx.compose.runtime.k1_2;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import tw.com.quavazo.app24h.ComposeContentLambda;
import tw.com.quavazo.app24h.SizeConfig;
import tw.com.quavazo.app24h.ui.categories.region.product.AdvancedFilterLambda;
import tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch.ToastLambda;
import tw.com.quavazo.app24h.ui.common.ProductViewModel;
import tw.com.quavazo.app24h.ui.common.SearchResultParam;
import tw.com.quavazo.app24h.ui.common.ToastState;
import tw.com.quavazo.app24h.ui.customer.scanner.ScannerActionLambda;
import tw.com.quavazo.app24h.ui.notification.DispatchAction;
import tw.com.quavazo.app24h.ui.product.ProductActionHandler2;
import tw.com.quavazo.app24h.ui.search.AttributeVo;
import tw.com.quavazo.app24h.ui.search.CardPage;
import tw.com.quavazo.app24h.ui.search.CategoryAllVo;
import tw.com.quavazo.app24h.ui.search.FilterAttributeBarParams;
import tw.com.quavazo.app24h.ui.search.SearchOrderState;
import tw.com.quavazo.app24h.ui.search.SearchResultPresentType;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;
import tw.com.quavazo.app24h.ui.search.SearchUiCallback;
import tw.com.quavazo.app24h.util.SizeUtils;

/**
 * Holds the states, callbacks and view model captured from the enclosing screen and renders the
 * search result list for the register activity page when invoked. Every field is assigned once in
 * the constructor and never reassigned.
 */
public final class RegisterScreenContent implements h7.p_2 {
    public final k1_2 resultState;
    public final CoroutineScope scope;
    public final SearchViewModel controller;
    public final k1_2 presentType;
    public final androidx.compose.runtime.e0_2 filterState;
    public final k1_2 loadingState;
    public final androidx.compose.runtime.e0_2 expandedState;
    public final h7.l_2 onItemSelected;
    public final androidx.compose.runtime.e0_2 uiState;
    public final Context context;
    public final ProductViewModel router;
    public final ToastState host;
    public final k1_2 productMap;
    public final k1_2 showFilter;
    public final k1_2 showSort;
    public final k1_2 orderState;
    public final k1_2 hasMore;
    public final androidx.compose.runtime.e0_2 listState;
    public final androidx.compose.runtime.e0_2 items;
    public final k1_2 isBusy;
    public final androidx.compose.runtime.e0_2 callbackState;
    public final androidx.compose.runtime.e0_2 selectedItem;
    public final androidx.compose.runtime.e0_2 selectedLabel;
    public final androidx.compose.runtime.e0_2 pendingTag;
    public final androidx.compose.runtime.e0_2 tagState;
    public final androidx.compose.runtime.e0_2 sortState;
    public final androidx.compose.runtime.e0_2 filterTag;
    public final androidx.compose.runtime.e0_2 hiddenState;
    public final androidx.compose.foundation.gestures.B_2 scrollableState;

    public RegisterScreenContent(androidx.compose.runtime.e0_2 resultState, CoroutineScope coroutineScope,
            SearchViewModel searchViewModel, androidx.compose.runtime.e0_2 mutableState,
            androidx.compose.runtime.e0_2 mutableState2, androidx.compose.runtime.e0_2 mutableState3,
            androidx.compose.runtime.e0_2 mutableState4, h7.l_2 valueCallback2,
            androidx.compose.runtime.e0_2 mutableState5, Context context, ProductViewModel productViewModel,
            ToastState toastState, androidx.compose.runtime.e0_2 mutableState6,
            androidx.compose.runtime.e0_2 mutableState7, androidx.compose.runtime.e0_2 mutableState8,
            androidx.compose.runtime.e0_2 mutableState9, k1_2 composeReadableState,
            androidx.compose.runtime.e0_2 mutableState10, androidx.compose.runtime.e0_2 mutableState11,
            k1_2 composeReadableState2, androidx.compose.runtime.e0_2 mutableState12,
            androidx.compose.runtime.e0_2 mutableState13, androidx.compose.runtime.e0_2 mutableState14,
            androidx.compose.runtime.e0_2 mutableState15, androidx.compose.runtime.e0_2 mutableState16,
            androidx.compose.runtime.e0_2 mutableState17, androidx.compose.runtime.e0_2 mutableState18,
            androidx.compose.runtime.e0_2 mutableState19,
            androidx.compose.foundation.gestures.B_2 scrollableState) {
        this.resultState = resultState;
        this.scope = coroutineScope;
        this.controller = searchViewModel;
        this.presentType = mutableState;
        this.filterState = mutableState2;
        this.loadingState = mutableState3;
        this.expandedState = mutableState4;
        this.onItemSelected = valueCallback2;
        this.uiState = mutableState5;
        this.context = context;
        this.router = productViewModel;
        this.host = toastState;
        this.productMap = mutableState6;
        this.showFilter = mutableState7;
        this.showSort = mutableState8;
        this.orderState = mutableState9;
        this.hasMore = composeReadableState;
        this.listState = mutableState10;
        this.items = mutableState11;
        this.isBusy = composeReadableState2;
        this.callbackState = mutableState12;
        this.selectedItem = mutableState13;
        this.selectedLabel = mutableState14;
        this.pendingTag = mutableState15;
        this.tagState = mutableState16;
        this.sortState = mutableState17;
        this.filterTag = mutableState18;
        this.hiddenState = mutableState19;
        this.scrollableState = scrollableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is a bit field. When its low two bits equal 2, changed is false; for
        // example 2 gives changed false and skipFlag 0, while 3 gives changed true and skipFlag 1.
        androidx.compose.runtime.n_2 composerBase = (androidx.compose.runtime.n_2) obj;
        int intValue = (Integer) obj2;
        boolean changed = (intValue & 3) != 2;
        int skipFlag = intValue & 1;
        androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerBase;
        // When this check fails, the else branch runs instead and no content is produced on this
        // pass.
        if (composer.S(skipFlag, changed)) {
            k1_2 uiState = this.uiState;
            RegisterActivityVo registerActivityVo = (RegisterActivityVo) uiState.getValue();
            androidx.compose.foundation.layout.p0_2 contentPadding = androidx.compose.foundation.layout.e_2.i(0.0F,
                    SizeUtils.scaled(16, SizeConfig.current), 0.0F,
                    SizeUtils.scaled(4, SizeConfig.current), 5);
            // All state values are read up front so the argument list below uses one consistent
            // snapshot of them for this pass.
            Map productValue = (Map) this.productMap.getValue();
            k1_2 presentType = this.presentType;
            SearchResultPresentType currentPresentType = (SearchResultPresentType) presentType.getValue();
            k1_2 resultState = this.resultState;
            SearchResultParam resultValue = (SearchResultParam) resultState.getValue();
            boolean showFilterValue = (Boolean) this.showFilter.getValue();
            boolean showSortValue = (Boolean) this.showSort.getValue();
            SearchOrderState orderValue = (SearchOrderState) this.orderState.getValue();
            // This reads presentType a second time, separately from currentPresentType. Both come
            // from the same state, so the two agree within a single pass.
            SearchResultPresentType queryPresent = (SearchResultPresentType) presentType.getValue();
            boolean queryHasMore = (Boolean) this.hasMore.getValue();
            androidx.compose.runtime.snapshots.t_2 listStateVo =
                    (androidx.compose.runtime.snapshots.t_2) this.listState.getValue();
            SnapshotStateList snapshotValue = (SnapshotStateList) this.items.getValue();
            // seenIds.add returns false for an id already seen, so later duplicates are dropped
            // and the first-seen order is kept. For example, ids a, b, a give a list of a, b. An
            // empty list gives an empty result.
            HashSet seenIds = new HashSet<>();
            ArrayList list = new ArrayList<>();
            ListIterator iterator = snapshotValue.listIterator();
            // Keep only the first attribute for each id
            while (true) {
                V6.a_2 stateIterator = (V6.a_2) iterator;
                if (!stateIterator.hasNext()) {
                    break;
                }
                Object item = stateIterator.next();
                if (seenIds.add(((AttributeVo) item).attrId)) {
                    list.add(item);
                }
            }
            ArrayList filterList = kotlin.collections.p_2.B0(list);
            androidx.compose.runtime.e0_2 filterState = this.filterState;
            CategoryAllVo categoryValue = (CategoryAllVo) filterState.getValue();
            boolean busyValue = (Boolean) this.isBusy.getValue();
            CoroutineScope scope = this.scope;
            SearchViewModel controller = this.controller;
            // The single | evaluates every check, so none is skipped by short-circuiting. The
            // stored object is rebuilt when any check reports a change or when the stored value is
            // still the empty marker.
            boolean changedInstance = composer.g(resultState) | composer.i(scope) | composer.i(controller);
            Object scanCallbackValue = composer.P();
            androidx.compose.runtime.W_2 empty = androidx.compose.runtime.m_2.a;
            if (changedInstance || scanCallbackValue == empty) {
                scanCallbackValue = new ScannerActionLambda(scope, this.callbackState, resultState, controller, 13);
                composer.m0(scanCallbackValue);
            }
            h7.l_2 scanCallback = (h7.l_2) scanCallbackValue;
            boolean didInstance2 = composer.g(presentType) | composer.i(controller);
            Object searchTextValue = composer.P();
            if (didInstance2 || searchTextValue == empty) {
                searchTextValue = new ProductActionHandler2(16, controller, presentType);
                composer.m0(searchTextValue);
            }
            h7.a_2 searchText = (h7.a_2) searchTextValue;
            // No input checks guard this block, so this handler is built only when nothing is
            // stored yet and is then kept across passes.
            Object backHandlerValue = composer.P();
            if (backHandlerValue == empty) {
                backHandlerValue = new StateResetAction(this.selectedItem, 2);
                composer.m0(backHandlerValue);
            }
            h7.a_2 backHandler = (h7.a_2) backHandlerValue;
            k1_2 loadingState = this.loadingState;
            // This is rebuilt only on changes to filterState, controller or loadingState. The
            // other states it captures are passed as the same state objects each time.
            boolean didInstance4 = composer.g(filterState) | composer.i(controller) | composer.g(loadingState);
            Object filterAttrTextValue = composer.P();
            if (didInstance4 || filterAttrTextValue == empty) {
                filterAttrTextValue = new ComposeContentLambda(controller, this.selectedLabel, this.pendingTag,
                        this.tagState, this.sortState, filterState, this.filterTag, this.hiddenState, loadingState, 7);
                composer.m0(filterAttrTextValue);
            }
            h7.q_2 filterAttrText = (h7.q_2) filterAttrTextValue;
            // This has the same trigger as the block above except filterState. It keeps its own
            // stored slot, separate from filterAttrText.
            boolean didInstance5 = composer.i(controller) | composer.g(loadingState);
            Object filterAttrTextValue2 = composer.P();
            if (didInstance5 || filterAttrTextValue2 == empty) {
                filterAttrTextValue2 = new J1_2(controller, this.selectedLabel, this.pendingTag, this.sortState,
                        this.hiddenState, loadingState, 18);
                composer.m0(filterAttrTextValue2);
            }
            h7.p_2 selectFilterAttr = (h7.p_2) filterAttrTextValue2;
            // The argument order must match the FilterAttributeBarParams constructor. filterList
            // is the de-duplicated attribute list built above, not the raw items.
            FilterAttributeBarParams filterAttributeBarParams = new FilterAttributeBarParams(orderValue, queryPresent,
                    queryHasMore, listStateVo, filterList, categoryValue, busyValue, scanCallback, searchText,
                    backHandler, filterAttrText, selectFilterAttr);
            CardPage cardPage = CardPage.REGISTER_ACTIVITY;
            // The blocks that create ActivityLaunchTask and SearchTextHandler differ only in their
            // trailing number. Each keeps its own stored object, so reordering them changes which
            // stored object each callback gets.
            boolean instance = composer.i(scope) | composer.i(controller);
            Object pageValue = composer.P();
            if (instance || pageValue == empty) {
                pageValue = new ActivityLaunchTask(scope, controller, 1);
                composer.m0(pageValue);
            }
            h7.a_2 onOrderCardClick = (h7.a_2) pageValue;
            boolean instance2 = composer.i(scope) | composer.i(controller);
            Object propertyOptionValue = composer.P();
            if (instance2 || propertyOptionValue == empty) {
                propertyOptionValue = new SearchTextHandler(scope, controller, 0);
                composer.m0(propertyOptionValue);
            }
            h7.l_2 onPropertyCardClick = (h7.l_2) propertyOptionValue;
            boolean instance3 = composer.i(scope) | composer.i(controller);
            Object modeHandle = composer.P();
            if (instance3 || modeHandle == empty) {
                modeHandle = new ActivityLaunchTask(scope, controller, 2);
                composer.m0(modeHandle);
            }
            h7.a_2 modeHandler = (h7.a_2) modeHandle;
            boolean instance4 = composer.i(scope) | composer.i(controller);
            Object instanceCache = composer.P();
            if (instance4 || instanceCache == empty) {
                instanceCache = new SearchTextHandler(scope, controller, 1);
                composer.m0(instanceCache);
            }
            h7.l_2 filterCallback = (h7.l_2) instanceCache;
            // loadingState, expandedState and onItemSelected are all captured by
            // AdvancedFilterLambda, so a change in any of them rebuilds it.
            boolean instance5 = composer.i(scope) | composer.i(controller) | composer.g(loadingState);
            androidx.compose.runtime.e0_2 expandedState = this.expandedState;
            boolean changedInstance2 = instance5 | composer.g(expandedState);
            h7.l_2 onItemSelected = this.onItemSelected;
            boolean didInstance6 = changedInstance2 | composer.g(onItemSelected);
            Object valueCallbackValue = composer.P();
            if (didInstance6 || valueCallbackValue == empty) {
                valueCallbackValue = new AdvancedFilterLambda(scope, onItemSelected, controller, loadingState,
                        expandedState, 2);
                composer.m0(valueCallbackValue);
            }
            h7.r_2 composeContent = (h7.r_2) valueCallbackValue;
            boolean didInstance7 = composer.g(onItemSelected);
            Object filterCloseValue = composer.P();
            if (didInstance7 || filterCloseValue == empty) {
                filterCloseValue = new androidx.compose.foundation.gestures.e0_2(9, onItemSelected);
                composer.m0(filterCloseValue);
            }
            h7.q_2 clickCallback = (h7.q_2) filterCloseValue;
            boolean oldState = composer.i(controller);
            Object filterDismissValue = composer.P();
            if (oldState || filterDismissValue == empty) {
                filterDismissValue = new SearchResetAction(controller, 0);
                composer.m0(filterDismissValue);
            }
            h7.a_2 activeLabel = (h7.a_2) filterDismissValue;
            // The context is a checked input here, so a new Context instance causes a new
            // DispatchAction to be built.
            boolean prev = composer.i(controller) | composer.g(uiState);
            Context facetText = this.context;
            boolean prevBusy = prev | composer.i(facetText);
            Object oneTimeProductActionIds = composer.P();
            if (prevBusy || oneTimeProductActionIds == empty) {
                oneTimeProductActionIds = new DispatchAction(21, controller, facetText, uiState, false);
                composer.m0(oneTimeProductActionIds);
            }
            h7.a_2 searchQuery = (h7.a_2) oneTimeProductActionIds;
            // Only scope is checked. scrollableState is captured but does not trigger a rebuild.
            boolean didInstance8 = composer.i(scope);
            Object attrHandle = composer.P();
            if (didInstance8 || attrHandle == empty) {
                attrHandle = new ProductActionHandler2(15, scope, this.scrollableState);
                composer.m0(attrHandle);
            }
            h7.a_2 propertyCardClick = (h7.a_2) attrHandle;
            ToastState propertyProductActionRefresh = this.host;
            // This is rebuilt when the toast host or onItemSelected changes. onItemSelected is
            // also passed directly to SearchResultContent further down.
            boolean didInstance9 = composer.i(propertyProductActionRefresh) | composer.g(onItemSelected);
            Object propertyProductActionIds = composer.P();
            if (didInstance9 || propertyProductActionIds == empty) {
                propertyProductActionIds = new ToastLambda(propertyProductActionRefresh, onItemSelected, 4);
                composer.m0(propertyProductActionIds);
            }
            h7.q_2 propertyProductActionResult = (h7.q_2) propertyProductActionIds;
            boolean didInstance10 = composer.i(scope) | composer.i(controller);
            Object pageValue2 = composer.P();
            if (didInstance10 || pageValue2 == empty) {
                pageValue2 = new ActivityLaunchTask(scope, controller, 0);
                composer.m0(pageValue2);
            }
            h7.a_2 onCardClick = (h7.a_2) pageValue2;
            boolean instance6 = composer.i(scope) | composer.i(controller) | composer.g(expandedState);
            Object searchQueryValue = composer.P();
            if (instance6 || searchQueryValue == empty) {
                searchQueryValue = new ActivityLaunchAction(expandedState, scope, controller);
                composer.m0(searchQueryValue);
            }
            h7.a_2 cardClick = (h7.a_2) searchQueryValue;
            boolean costValue = composer.i(controller);
            Object callbackValue = composer.P();
            if (costValue || callbackValue == empty) {
                callbackValue = new SearchUiCallback(controller);
                composer.m0(callbackValue);
            }
            h7.p_2 onPropertyCardLoadEvent = (h7.p_2) callbackValue;
            // Every argument here is positional. The nulls, false values and trailing integers
            // must stay in step with the SearchResultContent parameter list. cardPage is always
            // REGISTER_ACTIVITY on this screen.
            SearchScreenKt.SearchResultContent(contentPadding, productValue, currentPresentType, resultValue, null,
                    onOrderCardClick, onPropertyCardClick, modeHandler, filterCallback, composeContent, clickCallback,
                    showFilterValue, activeLabel, showSortValue, searchQuery, propertyCardClick, this.router,
                    propertyProductActionResult, onCardClick, onItemSelected, filterAttributeBarParams, null, false,
                    null, false, null, null, registerActivityVo, cardClick, onPropertyCardLoadEvent, null, null, null,
                    false, false, cardPage, composer, 0, 0, 199680, 1205862416, 11);
        } else {
            composer.V();
        }
        return U6.u.a;
    }
}
