/*
 * Acts as a composable body that the Compose runtime calls with a Composer and an integer of
 * flags. It reads the current ProductUiState from uiState along with several search and filter
 * State holders captured at construction. It then builds or reuses many event callbacks and passes
 * the values and callbacks to CategoryAttributeFilter.ProductListScreen. Each callback is stored
 * in the composer's slot table through rememberedValue and updateRememberedValue, which read
 * consecutive slots, so the order of these calls must stay the same on every recomposition. When
 * the runtime reports that nothing changed, the whole body is skipped.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.lambdas.DispatchLambda;

import searchresult.SearchResultPage;

import tw.com.quavazo.app24h.ui.categories.CategoryNavigator;
import tw.com.quavazo.app24h.ui.categories.region.active.RegionClickHandler;
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryPanelState;
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType;
import tw.com.quavazo.app24h.ui.common.ProductViewModel;
import tw.com.quavazo.app24h.ui.product.ProductLocationVo;
import tw.com.quavazo.app24h.ui.search.CategoryAllVo;

/**
 * Implements Function2 over a Composer and an Integer of flags; every other input comes from the
 * fields instead of parameters.
 */
public final class ProductListComposable implements Function2 {
    public final boolean isTopLevel;
    public final androidx.paging.compose.LazyPagingItems pagingItems;
    public final androidx.compose.foundation.lazy.LazyListState listState;
    public final androidx.compose.foundation.lazy.grid.LazyGridState gridState;
    public final CoroutineScope scope;
    /**
     * Holds a ProductUiState; invoke reads it through getValue many times, so this body is
     * subscribed to it and recomposes when it changes.
     */
    public final MutableState uiState;
    public final ProductListViewModel viewModel;
    public final State categoryAll;
    public final Function1 onNavigate;
    public final CategoryPanelState categoryPanelState;
    /**
     * Read for the expanded flag and also captured by the product-item click handler, which is
     * rebuilt when this state object changes.
     */
    public final MutableState expandedState;
    public final kotlin.jvm.functions.Function5 onProductClick;
    public final ProductViewModel productViewModel;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final MutableState overlayState;
    public final State searchResultPage;
    public final State keyword;
    public final State filterItems;
    public final State selectedFilters;
    public final State filterEnabled;
    /**
     * Not read here; it is only handed to the pending-action callback.
     */
    public final MutableState pendingState;
    /**
     * Captured only by the StateUpdateAction with variant 6, which is created on the first
     * composition and then reused, since no change check guards it.
     */
    public final MutableState sheetVisible;
    /**
     * Together with the value, start and end states, this is passed only to CategoryFilterHandler.
     */
    public final MutableState filterKeyState;
    public final MutableState filterValueState;
    public final MutableState filterStartState;
    public final MutableState filterEndState;

    /**
     * Several parameters arrive as MutableState but are stored in fields typed as read-only State;
     * the constructor only assigns references.
     */
    public ProductListComposable(boolean isTopLevel, androidx.paging.compose.LazyPagingItems pagingItems,
            androidx.compose.foundation.lazy.LazyListState listState, androidx.compose.foundation.lazy.grid.LazyGridState gridState,
            CoroutineScope scope, MutableState uiState, ProductListViewModel viewModel, MutableState categoryAll,
            Function1 onNavigate, CategoryPanelState categoryPanelState, MutableState expandedState,
            kotlin.jvm.functions.Function5 onProductClick, ProductViewModel productViewModel, Function0 primaryAction,
            Function0 secondaryAction, MutableState overlayState, MutableState searchResultPage,
            MutableState keyword, MutableState filterItems, MutableState selectedFilters,
            MutableState filterEnabled, MutableState pendingState, MutableState sheetVisible,
            MutableState filterKeyState, MutableState filterValueState, MutableState filterStartState,
            MutableState filterEndState) {
        this.isTopLevel = isTopLevel;
        this.pagingItems = pagingItems;
        this.listState = listState;
        this.gridState = gridState;
        this.scope = scope;
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.categoryAll = categoryAll;
        this.onNavigate = onNavigate;
        this.categoryPanelState = categoryPanelState;
        this.expandedState = expandedState;
        this.onProductClick = onProductClick;
        this.productViewModel = productViewModel;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.overlayState = overlayState;
        this.searchResultPage = searchResultPage;
        this.keyword = keyword;
        this.filterItems = filterItems;
        this.selectedFilters = selectedFilters;
        this.filterEnabled = filterEnabled;
        this.pendingState = pendingState;
        this.sheetVisible = sheetVisible;
        this.filterKeyState = filterKeyState;
        this.filterValueState = filterValueState;
        this.filterStartState = filterStartState;
        this.filterEndState = filterEndState;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        int flags = (Integer) flagsObject;
        // The low two bits of flags signal whether inputs may have changed: the value 2 means
        // unchanged, and any other value, e.g. 0 or 3, counts as changed.
        boolean inputsChanged = (flags & 3) != 2;
        // shouldExecute combines this bit with the change flag to decide between running the body
        // and skipping to the group end.
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(inputsChanged, lowBit)) {
            MutableState expandedState = this.expandedState;
            // Reading State values during composition subscribes this body to them, so a later
            // write to any of them schedules recomposition.
            boolean expanded = (Boolean) expandedState.getValue();
            boolean overlayVisible = (Boolean) overlayState.getValue();
            MutableState uiState = this.uiState;
            // Each field comes from a fresh getValue call rather than one cached ProductUiState;
            // nothing in this method writes uiState between these reads.
            FeeVo feeVo = ((ProductUiState) uiState.getValue()).feeVo;
            BrandVo brandData = ((ProductUiState) uiState.getValue()).brandData;
            StoreRecommendVo storeRecommendData = ((ProductUiState) uiState.getValue()).storeRecommendData;
            List regionRecommendData = ((ProductUiState) uiState.getValue()).regionRecommendData;
            Promotion promotionData = ((ProductUiState) uiState.getValue()).promotionData;
            SponsoredRegionVo sponsoredData = ((ProductUiState) uiState.getValue()).sponsoredData;
            String storeId = ((ProductUiState) uiState.getValue()).storeId;
            boolean isLoading = ((ProductUiState) uiState.getValue()).isLoading;
            // isEmpty depends only on regionCategoryData and is true whenever that collection is
            // empty, whatever pagingItems currently holds.
            boolean isEmpty = ((ProductUiState) uiState.getValue()).regionCategoryData.isEmpty();
            ProductLayoutType layoutType = ((ProductUiState) uiState.getValue()).layoutType;
            ProductSortState sortType = ((ProductUiState) uiState.getValue()).sortType;
            CategoryType categoryType = ((ProductUiState) uiState.getValue()).categoryType;
            ProductLocationVo productLocation = ((ProductUiState) uiState.getValue()).productLocation;
            State categoryAllState = this.categoryAll;
            CategoryAllVo categoryAllVo = (CategoryAllVo) categoryAllState.getValue();
            SearchResultPage searchResultPageValue = (SearchResultPage) searchResultPage.getValue();
            String keywordValue = (String) keyword.getValue();
            List filterItemList = (List) filterItems.getValue();
            // The cast requires selectedFilters to hold a SnapshotStateList; any other List type
            // throws ClassCastException.
            SnapshotStateList selectedFilterList = (SnapshotStateList) selectedFilters.getValue();
            boolean filterEnabledValue = (Boolean) filterEnabled.getValue();
            // Each callback is remembered and rebuilt only when its captured inputs change.
            CoroutineScope scope = this.scope;
            // The single | is used instead of || so every changed and changedInstance check runs;
            // each check reads and stores its own slot, and short-circuiting would skip some and
            // shift the slots that follow.
            boolean scopeOrStateChanged = composerImpl.changedInstance(scope) | composerImpl.changed(uiState);
            ProductListViewModel viewModel = this.viewModel;
            boolean pendingActionChanged = scopeOrStateChanged | composerImpl.changedInstance(viewModel);
            Object pendingActionValue = composerImpl.rememberedValue();
            // Getting back the Empty marker means nothing has been remembered in this slot yet, as
            // on the first composition.
            Object emptyMarker = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (pendingActionChanged || pendingActionValue == emptyMarker) {
                // Rebuilt when scope, uiState or viewModel changes; pendingState is captured but
                // not compared, so replacing only that state keeps the old callback.
                pendingActionValue = new androidx.compose.animation.core.P_2(scope, viewModel, uiState, pendingState, 5);
                composerImpl.updateRememberedValue(pendingActionValue);
            }
            // The cast assumes this slot holds the callback built above; adding another remember
            // call before it would hand a different object to this cast.
            Function0 onPendingAction = (Function0) pendingActionValue;
            Object showSheetValue = composerImpl.rememberedValue();
            // There is no change check here, so the sheet callback lives for as long as this slot
            // does.
            if (showSheetValue == emptyMarker) {
                showSheetValue = new StateUpdateAction(sheetVisible, 6);
                composerImpl.updateRememberedValue(showSheetValue);
            }
            Function0 onShowSheet = (Function0) showSheetValue;
            // Also compares categoryAllState, which CategoryFilterHandler receives; the filter
            // key, value, start and end states are captured but not compared.
            boolean filterApplyChanged = composerImpl.changedInstance(scope) | composerImpl.changed(uiState) | composerImpl.changedInstance(viewModel)
                    | composerImpl.changed(categoryAllState);
            Object filterApplyValue = composerImpl.rememberedValue();
            if (filterApplyChanged || filterApplyValue == emptyMarker) {
                CategoryFilterHandler filterHandler = new CategoryFilterHandler(scope, viewModel, uiState,
                        filterKeyState, filterValueState, categoryAllState, filterStartState, filterEndState);
                composerImpl.updateRememberedValue(filterHandler);
                filterApplyValue = filterHandler;
            }
            kotlin.jvm.functions.Function3 onFilterApply = (kotlin.jvm.functions.Function3) filterApplyValue;
            boolean sortChanged = composerImpl.changedInstance(scope) | composerImpl.changedInstance(viewModel);
            Object sortValue = composerImpl.rememberedValue();
            if (sortChanged || sortValue == emptyMarker) {
                // Differs from the sort-reset handler further down only by its last argument, 1
                // here and 0 there, and both are keyed on scope and viewModel.
                sortValue = new ProductListSortHandler(scope, viewModel, 1);
                composerImpl.updateRememberedValue(sortValue);
            }
            Function1 onSortSelect = (Function1) sortValue;
            boolean roadSignBaseChanged = composerImpl.changedInstance(scope) | composerImpl.changedInstance(viewModel);
            Function1 onNavigate = this.onNavigate;
            boolean roadSignChanged = roadSignBaseChanged | composerImpl.changed(onNavigate);
            Object roadSignValue = composerImpl.rememberedValue();
            if (roadSignChanged || roadSignValue == emptyMarker) {
                // RoadSignClickHandler is built here with (scope, onNavigate, viewModel) and below
                // with (scope, viewModel, onNavigate); the different argument order calls a
                // different constructor, and each instance has its own slot.
                roadSignValue = new RoadSignClickHandler(scope, onNavigate, viewModel);
                composerImpl.updateRememberedValue(roadSignValue);
            }
            Function1 onRoadSignClick = (Function1) roadSignValue;
            boolean queryBaseChanged = composerImpl.changedInstance(scope) | composerImpl.changedInstance(viewModel);
            CategoryPanelState categoryPanelState = this.categoryPanelState;
            boolean queryChanged = queryBaseChanged | composerImpl.changedInstance(categoryPanelState);
            Object queryValue = composerImpl.rememberedValue();
            if (queryChanged || queryValue == emptyMarker) {
                // QueryDispatchHandler variants 0 and 1 share the same inputs and change checks
                // but occupy separate remembered slots.
                queryValue = new QueryDispatchHandler(scope, categoryPanelState, viewModel, 0);
                composerImpl.updateRememberedValue(queryValue);
            }
            Function1 onQueryDispatch = (Function1) queryValue;
            boolean roadSignNavigateChanged = composerImpl.changedInstance(scope) | composerImpl.changedInstance(viewModel)
                    | composerImpl.changed(onNavigate);
            Object roadSignNavigateValue = composerImpl.rememberedValue();
            if (roadSignNavigateChanged || roadSignNavigateValue == emptyMarker) {
                roadSignNavigateValue = new RoadSignClickHandler(scope, viewModel, onNavigate);
                composerImpl.updateRememberedValue(roadSignNavigateValue);
            }
            Function1 onRoadSignNavigate = (Function1) roadSignNavigateValue;
            boolean categoryQueryChanged = composerImpl.changedInstance(scope) | composerImpl.changedInstance(viewModel)
                    | composerImpl.changedInstance(categoryPanelState);
            Object categoryQueryValue = composerImpl.rememberedValue();
            if (categoryQueryChanged || categoryQueryValue == emptyMarker) {
                categoryQueryValue = new QueryDispatchHandler(scope, categoryPanelState, viewModel, 1);
                composerImpl.updateRememberedValue(categoryQueryValue);
            }
            Function1 onCategoryQuery = (Function1) categoryQueryValue;
            boolean navigatorChanged = composerImpl.changed(onNavigate);
            Object navigatorValue = composerImpl.rememberedValue();
            if (navigatorChanged || navigatorValue == emptyMarker) {
                // Rebuilt only when onNavigate changes.
                navigatorValue = new CategoryNavigator(6, onNavigate);
                composerImpl.updateRememberedValue(navigatorValue);
            }
            Function0 onCategoryNavigate = (Function0) navigatorValue;
            // This and the ProductStateAction and ProductStateCallback instances that follow
            // depend only on viewModel, so they persist across recompositions until a different
            // view model instance arrives; each variant has its own slot.
            boolean stateActionChanged = composerImpl.changedInstance(viewModel);
            Object stateActionValue = composerImpl.rememberedValue();
            if (stateActionChanged || stateActionValue == emptyMarker) {
                stateActionValue = new ProductStateAction(viewModel, 2);
                composerImpl.updateRememberedValue(stateActionValue);
            }
            Function0 onStateAction = (Function0) stateActionValue;
            boolean stateCallbackChanged = composerImpl.changedInstance(viewModel);
            Object stateCallbackValue = composerImpl.rememberedValue();
            if (stateCallbackChanged || stateCallbackValue == emptyMarker) {
                stateCallbackValue = new ProductStateCallback(viewModel, 0);
                composerImpl.updateRememberedValue(stateCallbackValue);
            }
            Function1 onStateCallback = (Function1) stateCallbackValue;
            boolean firstActionChanged = composerImpl.changedInstance(viewModel);
            Object firstActionValue = composerImpl.rememberedValue();
            if (firstActionChanged || firstActionValue == emptyMarker) {
                firstActionValue = new ProductStateAction(viewModel, 0);
                composerImpl.updateRememberedValue(firstActionValue);
            }
            Function0 onFirstStateAction = (Function0) firstActionValue;
            boolean secondActionChanged = composerImpl.changedInstance(viewModel);
            Object secondActionValue = composerImpl.rememberedValue();
            if (secondActionChanged || secondActionValue == emptyMarker) {
                secondActionValue = new ProductStateAction(viewModel, 1);
                composerImpl.updateRememberedValue(secondActionValue);
            }
            Function0 onSecondStateAction = (Function0) secondActionValue;
            boolean productClickBaseChanged = composerImpl.changedInstance(viewModel) | composerImpl.changed(expandedState);
            kotlin.jvm.functions.Function5 onProductClick = this.onProductClick;
            // Rebuilt when viewModel, expandedState, onProductClick or uiState changes; it wraps
            // the five-argument onProductClick and is used below as a seven-argument callback.
            boolean productClickChanged = productClickBaseChanged | composerImpl.changed(onProductClick)
                    | composerImpl.changed(uiState);
            Object productClickValue = composerImpl.rememberedValue();
            if (productClickChanged || productClickValue == emptyMarker) {
                productClickValue = new ProductItemClickHandler(viewModel, onProductClick, expandedState, uiState);
                composerImpl.updateRememberedValue(productClickValue);
            }
            kotlin.jvm.functions.Function7 onProductItemClick = (kotlin.jvm.functions.Function7) productClickValue;
            // Cast to a five-argument callback, rebuilt when viewModel or onNavigate changes.
            boolean regionClickChanged = composerImpl.changedInstance(viewModel) | composerImpl.changed(onNavigate);
            Object regionClickValue = composerImpl.rememberedValue();
            if (regionClickChanged || regionClickValue == emptyMarker) {
                regionClickValue = new RegionClickHandler(viewModel, onNavigate, 2);
                composerImpl.updateRememberedValue(regionClickValue);
            }
            kotlin.jvm.functions.Function5 onRegionClick = (kotlin.jvm.functions.Function5) regionClickValue;
            boolean sortResetChanged = composerImpl.changedInstance(scope) | composerImpl.changedInstance(viewModel);
            Object sortResetValue = composerImpl.rememberedValue();
            if (sortResetChanged || sortResetValue == emptyMarker) {
                sortResetValue = new ProductListSortHandler(scope, viewModel, 0);
                composerImpl.updateRememberedValue(sortResetValue);
            }
            Function1 onSortReset = (Function1) sortResetValue;
            // Rebuilt only for a new viewModel instance.
            boolean dispatchChanged = composerImpl.changedInstance(viewModel);
            Object dispatchValue = composerImpl.rememberedValue();
            if (dispatchChanged || dispatchValue == emptyMarker) {
                dispatchValue = new DispatchLambda(viewModel, 25);
                composerImpl.updateRememberedValue(dispatchValue);
            }
            Function2 onDispatch = (Function2) dispatchValue;
            boolean firstCallbackChanged = composerImpl.changedInstance(viewModel);
            Object firstCallbackValue = composerImpl.rememberedValue();
            if (firstCallbackChanged || firstCallbackValue == emptyMarker) {
                firstCallbackValue = new ProductStateCallback(viewModel, 1);
                composerImpl.updateRememberedValue(firstCallbackValue);
            }
            Function1 onFirstStateCallback = (Function1) firstCallbackValue;
            boolean secondCallbackChanged = composerImpl.changedInstance(viewModel);
            Object secondCallbackValue = composerImpl.rememberedValue();
            if (secondCallbackChanged || secondCallbackValue == emptyMarker) {
                secondCallbackValue = new ProductStateCallback(viewModel, 2);
                composerImpl.updateRememberedValue(secondCallbackValue);
            }
            Function1 onSecondStateCallback = (Function1) secondCallbackValue;
            boolean thirdCallbackChanged = composerImpl.changedInstance(viewModel);
            Object thirdCallbackValue = composerImpl.rememberedValue();
            if (thirdCallbackChanged || thirdCallbackValue == emptyMarker) {
                thirdCallbackValue = new ProductStateCallback(viewModel, 3);
                composerImpl.updateRememberedValue(thirdCallbackValue);
            }
            Function1 onThirdStateCallback = (Function1) thirdCallbackValue;
            // Arguments are positional, and many neighbours share a type, such as the Function1
            // callbacks, so swapping two would still compile but wire the wrong handler. The
            // trailing 0 fills the screen's composer-flags parameter, the same kind of value this
            // method receives in flagsObject.
            CategoryAttributeFilter.ProductListScreen(isTopLevel, expanded, overlayVisible, feeVo, brandData,
                    storeRecommendData, regionRecommendData, promotionData, sponsoredData, storeId, pagingItems,
                    isLoading, isEmpty, layoutType, listState, gridState, sortType, categoryType, productLocation,
                    categoryAllVo, searchResultPageValue, keywordValue, filterItemList, onPendingAction,
                    filterEnabledValue, selectedFilterList, onShowSheet, onFilterApply, onSortSelect, onRoadSignClick,
                    onQueryDispatch, onRoadSignNavigate, onCategoryQuery, onCategoryNavigate, onStateAction,
                    onStateCallback, onFirstStateAction, onSecondStateAction, onProductItemClick, productViewModel,
                    onRegionClick, onSortReset, onDispatch, primaryAction, secondaryAction, onFirstStateCallback,
                    onSecondStateCallback, onThirdStateCallback, composerImpl, 0);
        } else {
            // Skipping leaves the UI and remembered callbacks from the last run untouched.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
