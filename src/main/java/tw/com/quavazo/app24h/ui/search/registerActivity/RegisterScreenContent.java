/*
 * Composable body for a search-result screen: each pass reads the shared Compose states, builds
 * callbacks over a SearchViewModel and a CoroutineScope, and passes all of it to
 * SearchScreenKt.SearchResultContent. Every state and handler comes in through the constructor and
 * is kept in a final field, so the caller and this body share the same objects. invoke runs the
 * body only when the composer says it must, and otherwise skips the group. Callbacks are cached in
 * the composer's remembered slots in a fixed order and rebuilt only when one of their keys
 * changes.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity;

import android.content.Context;

import androidx.compose.material.J1_2;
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
import tw.com.quavazo.app24h.ui.product.AttributeVo;
import tw.com.quavazo.app24h.ui.search.CardPage;
import tw.com.quavazo.app24h.ui.search.CategoryAllVo;
import tw.com.quavazo.app24h.ui.search.FilterAttributeBarParams;
import tw.com.quavazo.app24h.ui.search.SearchOrderState;
import tw.com.quavazo.app24h.ui.search.SearchResultPresentType;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;
import tw.com.quavazo.app24h.ui.search.SearchUiCallback;
import tw.com.quavazo.app24h.util.SizeUtils;

/**
 * Implements Function2 so it can serve as composable content: the first argument is the Composer,
 * the second is an int of change flags, and the result is always Unit.
 */
public final class RegisterScreenContent implements kotlin.jvm.functions.Function2 {
    /**
     * Only read here, for the SearchResultParam given to the screen, and also used as a key for
     * the scanner callback.
     */
    public final androidx.compose.runtime.State resultState;
    public final CoroutineScope scope;
    public final SearchViewModel controller;
    public final androidx.compose.runtime.State presentType;
    /**
     * Holds the CategoryAllVo shown in the filter bar; a change to it rebuilds the three-argument
     * filter callback.
     */
    public final androidx.compose.runtime.MutableState filterState;
    /**
     * Never read directly in invoke; it serves as a key for three cached callbacks and is captured
     * by each of them.
     */
    public final androidx.compose.runtime.State loadingState;
    public final androidx.compose.runtime.MutableState expandedState;
    /**
     * Passed straight to SearchResultContent and also captured by three cached callbacks, each of
     * which is rebuilt when a different function instance arrives.
     */
    public final kotlin.jvm.functions.Function1 onItemSelected;
    public final androidx.compose.runtime.MutableState uiState;
    public final Context context;
    public final ProductViewModel router;
    public final ToastState host;
    public final androidx.compose.runtime.State productMap;
    public final androidx.compose.runtime.State showFilter;
    public final androidx.compose.runtime.State showSort;
    public final androidx.compose.runtime.State orderState;
    public final androidx.compose.runtime.State hasMore;
    /**
     * Its SnapshotStateList goes to the filter bar unchanged, unlike items, whose attributes are
     * deduplicated first.
     */
    public final androidx.compose.runtime.MutableState listState;
    /**
     * Holds a SnapshotStateList of AttributeVo that may repeat ids; invoke keeps only the first
     * occurrence of each.
     */
    public final androidx.compose.runtime.MutableState items;
    public final androidx.compose.runtime.State isBusy;
    /**
     * This field and the seven after it are never read in invoke; they are only handed to cached
     * callbacks when those callbacks are built.
     */
    public final androidx.compose.runtime.MutableState callbackState;
    public final androidx.compose.runtime.MutableState selectedItem;
    public final androidx.compose.runtime.MutableState selectedLabel;
    public final androidx.compose.runtime.MutableState pendingTag;
    public final androidx.compose.runtime.MutableState tagState;
    public final androidx.compose.runtime.MutableState sortState;
    public final androidx.compose.runtime.MutableState filterTag;
    public final androidx.compose.runtime.MutableState hiddenState;
    /**
     * Handed only to the cached ProductActionHandler2, which is keyed on the scope alone.
     */
    public final androidx.compose.foundation.gestures.AnchoredDraggableState scrollableState;

    /**
     * Assigns each argument to the field in the same position, so callers must pass the states in
     * field order; for example, the fourth argument becomes presentType, the ninth becomes uiState
     * and the seventeenth becomes hasMore. No argument is checked for null.
     */
    public RegisterScreenContent(androidx.compose.runtime.MutableState resultState, CoroutineScope coroutineScope,
            SearchViewModel searchViewModel, androidx.compose.runtime.MutableState mutableState,
            androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3,
            androidx.compose.runtime.MutableState mutableState4, kotlin.jvm.functions.Function1 valueCallback2,
            androidx.compose.runtime.MutableState mutableState5, Context context, ProductViewModel productViewModel,
            ToastState toastState, androidx.compose.runtime.MutableState mutableState6,
            androidx.compose.runtime.MutableState mutableState7, androidx.compose.runtime.MutableState mutableState8,
            androidx.compose.runtime.MutableState mutableState9, androidx.compose.runtime.State composeReadableState,
            androidx.compose.runtime.MutableState mutableState10, androidx.compose.runtime.MutableState mutableState11,
            androidx.compose.runtime.State composeReadableState2, androidx.compose.runtime.MutableState mutableState12,
            androidx.compose.runtime.MutableState mutableState13, androidx.compose.runtime.MutableState mutableState14,
            androidx.compose.runtime.MutableState mutableState15, androidx.compose.runtime.MutableState mutableState16,
            androidx.compose.runtime.MutableState mutableState17, androidx.compose.runtime.MutableState mutableState18,
            androidx.compose.runtime.MutableState mutableState19,
            androidx.compose.foundation.gestures.AnchoredDraggableState scrollableState) {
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
        androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
        int intValue = (Integer) obj2;
        // Only the low two bits decide whether anything changed: flags 2 give changed = false,
        // while 0, 1 or 3 give true. Bit 0 is passed on separately as skipFlag.
        boolean changed = (intValue & 3) != 2;
        int skipFlag = intValue & 1;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerBase;
        // When shouldExecute returns false, the else branch calls skipToGroupEnd, so none of the
        // states are read and no callbacks are built on that pass.
        if (composer.shouldExecute(changed, skipFlag)) {
            androidx.compose.runtime.State uiState = this.uiState;
            RegisterActivityVo registerActivityVo = (RegisterActivityVo) uiState.getValue();
            // The two non-zero values are 16 and 4 run through SizeUtils.scaled with
            // SizeConfig.current, so the spacing follows the current size configuration.
            androidx.compose.foundation.layout.PaddingValues contentPadding = androidx.compose.foundation.layout.e_2.i(0.0F,
                    SizeUtils.scaled(16, SizeConfig.current), 0.0F,
                    SizeUtils.scaled(4, SizeConfig.current), 5);
            // Reading State values during composition subscribes this body to them, so a later
            // change to any of these states causes the body to run again.
            Map productValue = (Map) this.productMap.getValue();
            androidx.compose.runtime.State presentType = this.presentType;
            SearchResultPresentType currentPresentType = (SearchResultPresentType) presentType.getValue();
            androidx.compose.runtime.State resultState = this.resultState;
            SearchResultParam resultValue = (SearchResultParam) resultState.getValue();
            boolean showFilterValue = (Boolean) this.showFilter.getValue();
            boolean showSortValue = (Boolean) this.showSort.getValue();
            SearchOrderState orderValue = (SearchOrderState) this.orderState.getValue();
            // presentType is read a second time, into queryPresent, which goes to the filter bar;
            // currentPresentType goes to SearchResultContent directly.
            SearchResultPresentType queryPresent = (SearchResultPresentType) presentType.getValue();
            boolean queryHasMore = (Boolean) this.hasMore.getValue();
            androidx.compose.runtime.snapshots.SnapshotStateList listStateVo =
                    (androidx.compose.runtime.snapshots.SnapshotStateList) this.listState.getValue();
            SnapshotStateList snapshotValue = (SnapshotStateList) this.items.getValue();
            // HashSet.add returns false for an id already seen, so the loop keeps both order and
            // first occurrence: ids A, B, A, C yield A, B, C.
            HashSet seenIds = new HashSet<>();
            ArrayList list = new ArrayList<>();
            ListIterator iterator = snapshotValue.listIterator();
            // Keep only the first attribute for each id
            while (true) {
                androidx.compose.runtime.snapshots.StateListIterator stateIterator = (androidx.compose.runtime.snapshots.StateListIterator) iterator;
                if (!stateIterator.hasNext()) {
                    // An empty items list ends the loop at once and leaves an empty, non-null
                    // filter list.
                    break;
                }
                Object item = stateIterator.next();
                if (seenIds.add(((AttributeVo) item).getAttrId())) {
                    list.add(item);
                }
            }
            // filterList is the deduplicated attribute list that the filter bar receives.
            ArrayList filterList = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) list);
            androidx.compose.runtime.MutableState filterState = this.filterState;
            CategoryAllVo categoryValue = (CategoryAllVo) filterState.getValue();
            boolean busyValue = (Boolean) this.isBusy.getValue();
            CoroutineScope scope = this.scope;
            SearchViewModel controller = this.controller;
            // Keys are combined with the non-short-circuit | so every changed or changedInstance
            // call runs on each pass; each such call compares against and stores its argument in
            // the composer, so skipping one would shift the slots read after it.
            boolean changedInstance = composer.changed(resultState) | composer.changedInstance(scope) | composer.changedInstance(controller);
            // rememberedValue returns the cached object for this slot, or Composer.Empty on the
            // first pass; a new callback is built when that sentinel appears or a key changed, and
            // is then stored back with updateRememberedValue.
            Object scanCallbackValue = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (changedInstance || scanCallbackValue == empty) {
                // Captures callbackState along with resultState, the scope and the controller.
                scanCallbackValue = new ScannerActionLambda(scope, this.callbackState, resultState, controller, 13);
                composer.updateRememberedValue(scanCallbackValue);
            }
            kotlin.jvm.functions.Function1 scanCallback = (kotlin.jvm.functions.Function1) scanCallbackValue;
            boolean didInstance2 = composer.changed(presentType) | composer.changedInstance(controller);
            Object searchTextValue = composer.rememberedValue();
            if (didInstance2 || searchTextValue == empty) {
                searchTextValue = new ProductActionHandler2(16, controller, presentType);
                composer.updateRememberedValue(searchTextValue);
            }
            kotlin.jvm.functions.Function0 searchText = (kotlin.jvm.functions.Function0) searchTextValue;
            Object backHandlerValue = composer.rememberedValue();
            // This block has no keys: the StateResetAction over selectedItem is built once on the
            // first pass and reused from then on.
            if (backHandlerValue == empty) {
                backHandlerValue = new StateResetAction(this.selectedItem, 2);
                composer.updateRememberedValue(backHandlerValue);
            }
            kotlin.jvm.functions.Function0 backHandler = (kotlin.jvm.functions.Function0) backHandlerValue;
            androidx.compose.runtime.State loadingState = this.loadingState;
            // Rebuilt when filterState, controller or loadingState changes; it also captures the
            // label, tag, sort, filter-tag and hidden states.
            boolean didInstance4 = composer.changed(filterState) | composer.changedInstance(controller) | composer.changed(loadingState);
            Object filterAttrTextValue = composer.rememberedValue();
            if (didInstance4 || filterAttrTextValue == empty) {
                filterAttrTextValue = new ComposeContentLambda(controller, this.selectedLabel, this.pendingTag,
                        this.tagState, this.sortState, filterState, this.filterTag, this.hiddenState, loadingState, 7);
                composer.updateRememberedValue(filterAttrTextValue);
            }
            kotlin.jvm.functions.Function3 filterAttrText = (kotlin.jvm.functions.Function3) filterAttrTextValue;
            // Keyed only on controller and loadingState, and built without filterState or
            // tagState, so a change to either of those does not rebuild it.
            boolean didInstance5 = composer.changedInstance(controller) | composer.changed(loadingState);
            Object filterAttrTextValue2 = composer.rememberedValue();
            if (didInstance5 || filterAttrTextValue2 == empty) {
                filterAttrTextValue2 = new J1_2(controller, this.selectedLabel, this.pendingTag, this.sortState,
                        this.hiddenState, loadingState, 18);
                composer.updateRememberedValue(filterAttrTextValue2);
            }
            kotlin.jvm.functions.Function2 selectFilterAttr = (kotlin.jvm.functions.Function2) filterAttrTextValue2;
            // Bundles the values read above with five of the cached callbacks for the filter bar;
            // every argument is positional.
            FilterAttributeBarParams filterAttributeBarParams = new FilterAttributeBarParams(orderValue, queryPresent,
                    queryHasMore, listStateVo, filterList, categoryValue, busyValue, scanCallback, searchText,
                    backHandler, filterAttrText, selectFilterAttr);
            CardPage cardPage = CardPage.REGISTER_ACTIVITY;
            // ActivityLaunchTask is built three times, with trailing values 1, 2 and later 0, and
            // SearchTextHandler twice, with 0 and 1; each occupies its own remembered slot, so the
            // instances stay separate even though their keys are identical.
            boolean instance = composer.changedInstance(scope) | composer.changedInstance(controller);
            Object pageValue = composer.rememberedValue();
            if (instance || pageValue == empty) {
                pageValue = new ActivityLaunchTask(scope, controller, 1);
                composer.updateRememberedValue(pageValue);
            }
            kotlin.jvm.functions.Function0 onOrderCardClick = (kotlin.jvm.functions.Function0) pageValue;
            boolean instance2 = composer.changedInstance(scope) | composer.changedInstance(controller);
            Object propertyOptionValue = composer.rememberedValue();
            if (instance2 || propertyOptionValue == empty) {
                propertyOptionValue = new SearchTextHandler(scope, controller, 0);
                composer.updateRememberedValue(propertyOptionValue);
            }
            kotlin.jvm.functions.Function1 onPropertyCardClick = (kotlin.jvm.functions.Function1) propertyOptionValue;
            boolean instance3 = composer.changedInstance(scope) | composer.changedInstance(controller);
            Object modeHandle = composer.rememberedValue();
            if (instance3 || modeHandle == empty) {
                modeHandle = new ActivityLaunchTask(scope, controller, 2);
                composer.updateRememberedValue(modeHandle);
            }
            kotlin.jvm.functions.Function0 modeHandler = (kotlin.jvm.functions.Function0) modeHandle;
            boolean instance4 = composer.changedInstance(scope) | composer.changedInstance(controller);
            Object instanceCache = composer.rememberedValue();
            if (instance4 || instanceCache == empty) {
                instanceCache = new SearchTextHandler(scope, controller, 1);
                composer.updateRememberedValue(instanceCache);
            }
            kotlin.jvm.functions.Function1 filterCallback = (kotlin.jvm.functions.Function1) instanceCache;
            // Keys accumulate over three statements (scope, controller, loadingState,
            // expandedState and onItemSelected), and a change to any of them rebuilds the
            // four-argument callback.
            boolean instance5 = composer.changedInstance(scope) | composer.changedInstance(controller) | composer.changed(loadingState);
            androidx.compose.runtime.MutableState expandedState = this.expandedState;
            boolean changedInstance2 = instance5 | composer.changed(expandedState);
            kotlin.jvm.functions.Function1 onItemSelected = this.onItemSelected;
            boolean didInstance6 = changedInstance2 | composer.changed(onItemSelected);
            Object valueCallbackValue = composer.rememberedValue();
            if (didInstance6 || valueCallbackValue == empty) {
                valueCallbackValue = new AdvancedFilterLambda(scope, onItemSelected, controller, loadingState,
                        expandedState, 2);
                composer.updateRememberedValue(valueCallbackValue);
            }
            kotlin.jvm.functions.Function4 composeContent = (kotlin.jvm.functions.Function4) valueCallbackValue;
            boolean didInstance7 = composer.changed(onItemSelected);
            Object filterCloseValue = composer.rememberedValue();
            // Rebuilt only when onItemSelected changes.
            if (didInstance7 || filterCloseValue == empty) {
                filterCloseValue = new androidx.compose.foundation.gestures.e0_2(9, onItemSelected);
                composer.updateRememberedValue(filterCloseValue);
            }
            kotlin.jvm.functions.Function3 clickCallback = (kotlin.jvm.functions.Function3) filterCloseValue;
            boolean oldState = composer.changedInstance(controller);
            Object filterDismissValue = composer.rememberedValue();
            // Keyed on the controller alone.
            if (oldState || filterDismissValue == empty) {
                filterDismissValue = new SearchResetAction(controller, 0);
                composer.updateRememberedValue(filterDismissValue);
            }
            kotlin.jvm.functions.Function0 activeLabel = (kotlin.jvm.functions.Function0) filterDismissValue;
            boolean prev = composer.changedInstance(controller) | composer.changed(uiState);
            Context facetText = this.context;
            // Keyed on controller, uiState and context; all three are captured by the
            // DispatchAction.
            boolean prevBusy = prev | composer.changedInstance(facetText);
            Object oneTimeProductActionIds = composer.rememberedValue();
            if (prevBusy || oneTimeProductActionIds == empty) {
                oneTimeProductActionIds = new DispatchAction(21, controller, facetText, uiState, false);
                composer.updateRememberedValue(oneTimeProductActionIds);
            }
            kotlin.jvm.functions.Function0 searchQuery = (kotlin.jvm.functions.Function0) oneTimeProductActionIds;
            boolean didInstance8 = composer.changedInstance(scope);
            Object attrHandle = composer.rememberedValue();
            // Keyed on the scope only, while scrollableState is taken from the field.
            if (didInstance8 || attrHandle == empty) {
                attrHandle = new ProductActionHandler2(15, scope, this.scrollableState);
                composer.updateRememberedValue(attrHandle);
            }
            kotlin.jvm.functions.Function0 propertyCardClick = (kotlin.jvm.functions.Function0) attrHandle;
            ToastState propertyProductActionRefresh = this.host;
            boolean didInstance9 = composer.changedInstance(propertyProductActionRefresh) | composer.changed(onItemSelected);
            Object propertyProductActionIds = composer.rememberedValue();
            // Rebuilt when the ToastState or onItemSelected changes.
            if (didInstance9 || propertyProductActionIds == empty) {
                propertyProductActionIds = new ToastLambda(propertyProductActionRefresh, onItemSelected, 4);
                composer.updateRememberedValue(propertyProductActionIds);
            }
            kotlin.jvm.functions.Function3 propertyProductActionResult = (kotlin.jvm.functions.Function3) propertyProductActionIds;
            boolean didInstance10 = composer.changedInstance(scope) | composer.changedInstance(controller);
            Object pageValue2 = composer.rememberedValue();
            if (didInstance10 || pageValue2 == empty) {
                pageValue2 = new ActivityLaunchTask(scope, controller, 0);
                composer.updateRememberedValue(pageValue2);
            }
            kotlin.jvm.functions.Function0 onCardClick = (kotlin.jvm.functions.Function0) pageValue2;
            boolean instance6 = composer.changedInstance(scope) | composer.changedInstance(controller) | composer.changed(expandedState);
            Object searchQueryValue = composer.rememberedValue();
            // Also keyed on expandedState, which the action captures together with the scope and
            // controller.
            if (instance6 || searchQueryValue == empty) {
                searchQueryValue = new ActivityLaunchAction(expandedState, scope, controller);
                composer.updateRememberedValue(searchQueryValue);
            }
            kotlin.jvm.functions.Function0 cardClick = (kotlin.jvm.functions.Function0) searchQueryValue;
            boolean costValue = composer.changedInstance(controller);
            Object callbackValue = composer.rememberedValue();
            // Keyed on the controller alone.
            if (costValue || callbackValue == empty) {
                callbackValue = new SearchUiCallback(controller);
                composer.updateRememberedValue(callbackValue);
            }
            kotlin.jvm.functions.Function2 onPropertyCardLoadEvent = (kotlin.jvm.functions.Function2) callbackValue;
            // Hands the padding, product map, present type, results, filter bar bundle,
            // RegisterActivityVo and cached callbacks to SearchResultContent in fixed positions,
            // with CardPage.REGISTER_ACTIVITY as the page; the nulls, falses and trailing integers
            // fill the remaining positions unchanged.
            SearchScreenKt.SearchResultContent(contentPadding, productValue, currentPresentType, resultValue, null,
                    onOrderCardClick, onPropertyCardClick, modeHandler, filterCallback, composeContent, clickCallback,
                    showFilterValue, activeLabel, showSortValue, searchQuery, propertyCardClick, this.router,
                    propertyProductActionResult, onCardClick, onItemSelected, filterAttributeBarParams, null, false,
                    null, false, null, null, registerActivityVo, cardClick, onPropertyCardLoadEvent, null, null, null,
                    false, false, cardPage, composer, 0, 0, 199680, 1205862416, 11);
        } else {
            // The callbacks already stored from an earlier pass stay in their slots for the next
            // pass that runs.
            composer.skipToGroupEnd();
        }
        // Unit is returned whether the body ran or was skipped.
        return kotlin.Unit.INSTANCE;
    }
}
