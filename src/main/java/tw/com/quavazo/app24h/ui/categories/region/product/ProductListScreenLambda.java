/*
 * Composable-content callback that captures forty-eight values and, on each invocation with a
 * Composer, calls CategoryAttributeFilter.ProductListScreen with them in the same positional
 * order. Unlike ProductGridLambda, it also carries a LazyListState, a ProductLayoutType and a
 * ProductViewModel. It keeps no changed-flag words of its own; the single flag passed on is
 * derived from the constant 1. Several callbacks with the same names as in ProductGridLambda
 * differ in arity, such as onFilterClick, onDismissSheet, onToggleFilter and onCategorySelect, so
 * values cannot be copied field by field between the two classes.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import java.util.List;

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType;
import tw.com.quavazo.app24h.ui.common.ProductViewModel;
import tw.com.quavazo.app24h.ui.product.ProductLocationVo;
import tw.com.quavazo.app24h.ui.search.CategoryAllVo;

public final class ProductListScreenLambda implements kotlin.jvm.functions.Function2 {
    public final boolean $showHeader;
    public final boolean $showFooter;
    public final boolean $fee;
    public final BrandVo $brand;
    public final RegionBannerVo $banner;
    public final StoreRecommendVo $storeRecommend;
    public final List $productList;
    public final Promotion $promotion;
    public final SponsoredRegionVo $sponsoredRegion;
    public final String $categoryId;
    public final androidx.paging.compose.LazyPagingItems $pagingItems;
    /**
     * These booleans are forwarded as captured and stay fixed for the lifetime of this object.
     */
    public final boolean $isLoggedIn;
    public final boolean $isRefreshing;
    /**
     * Both a list scroll state and a grid scroll state are always forwarded along with layoutType;
     * nothing in this class chooses between them.
     */
    public final ProductLayoutType $layoutType;
    public final androidx.compose.foundation.lazy.LazyListState $listState;
    public final androidx.compose.foundation.lazy.grid.LazyGridState $gridState;
    public final ProductSortState $sortState;
    public final CategoryType $categoryType;
    public final ProductLocationVo $productLocation;
    public final CategoryAllVo $categoryAll;
    public final w8.a_2 $resultPage;
    public final String $categoryName;
    public final List $attributes;
    public final kotlin.jvm.functions.Function0 $onRetry;
    public final boolean $showBackToTop;
    public final List $subCategories;
    public final kotlin.jvm.functions.Function0 $onRefresh;
    public final kotlin.jvm.functions.Function3 $onItemAction;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final kotlin.jvm.functions.Function1 $onExpand;
    public final kotlin.jvm.functions.Function1 $onSortChange;
    public final kotlin.jvm.functions.Function1 $onLayoutChange;
    public final kotlin.jvm.functions.Function1 $onCategoryClick;
    public final kotlin.jvm.functions.Function0 $onPageLoad;
    public final kotlin.jvm.functions.Function0 $onCartClick;
    public final kotlin.jvm.functions.Function1 $onPromotionClick;
    public final kotlin.jvm.functions.Function0 $onFilterClick;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final kotlin.jvm.functions.Function7 $onAction;
    /**
     * The view model is forwarded like every other field; this class neither calls nor observes
     * it.
     */
    public final ProductViewModel $productViewModel;
    public final kotlin.jvm.functions.Function5 $sheetState;
    public final kotlin.jvm.functions.Function1 $onSortSelect;
    public final kotlin.jvm.functions.Function2 $onRefreshRequest;
    public final kotlin.jvm.functions.Function0 $onRetryClick;
    public final kotlin.jvm.functions.Function0 $onTrackView;
    public final kotlin.jvm.functions.Function1 $onDismissSheet;
    public final kotlin.jvm.functions.Function1 $onToggleFilter;
    public final kotlin.jvm.functions.Function1 $onCategorySelect;

    /**
     * This order differs from ProductGridLambda's: categoryId sits where searchText was, and
     * attributes comes after categoryName. Keep this list and the invoke call aligned with
     * ProductListScreen's signature.
     */
    public ProductListScreenLambda(boolean showHeader, boolean showFooter, boolean fee, BrandVo brand,
            RegionBannerVo banner, StoreRecommendVo storeRecommend, List productList, Promotion promotion,
            SponsoredRegionVo sponsoredRegion, String categoryId, androidx.paging.compose.LazyPagingItems pagingItems,
            boolean isLoggedIn, boolean isRefreshing, ProductLayoutType layoutType,
            androidx.compose.foundation.lazy.LazyListState listState, androidx.compose.foundation.lazy.grid.LazyGridState gridState,
            ProductSortState sortState, CategoryType categoryType, ProductLocationVo productLocation,
            CategoryAllVo categoryAll, w8.a_2 resultPage, String categoryName, List attributes, kotlin.jvm.functions.Function0 onRetry,
            boolean showBackToTop, List subCategories, kotlin.jvm.functions.Function0 onRefresh, kotlin.jvm.functions.Function3 onItemAction, kotlin.jvm.functions.Function1 onSelect,
            kotlin.jvm.functions.Function1 onExpand, kotlin.jvm.functions.Function1 onSortChange, kotlin.jvm.functions.Function1 onLayoutChange, kotlin.jvm.functions.Function1 onCategoryClick,
            kotlin.jvm.functions.Function0 onPageLoad, kotlin.jvm.functions.Function0 onCartClick, kotlin.jvm.functions.Function1 onPromotionClick, kotlin.jvm.functions.Function0 onFilterClick,
            kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function7 onAction, ProductViewModel productViewModel, kotlin.jvm.functions.Function5 sheetState,
            kotlin.jvm.functions.Function1 onSortSelect, kotlin.jvm.functions.Function2 onRefreshRequest, kotlin.jvm.functions.Function0 onRetryClick, kotlin.jvm.functions.Function0 onTrackView,
            kotlin.jvm.functions.Function1 onDismissSheet, kotlin.jvm.functions.Function1 onToggleFilter, kotlin.jvm.functions.Function1 onCategorySelect, int flags) {
        this.$showHeader = showHeader;
        this.$showFooter = showFooter;
        this.$fee = fee;
        this.$brand = brand;
        this.$banner = banner;
        this.$storeRecommend = storeRecommend;
        this.$productList = productList;
        this.$promotion = promotion;
        this.$sponsoredRegion = sponsoredRegion;
        this.$categoryId = categoryId;
        this.$pagingItems = pagingItems;
        this.$isLoggedIn = isLoggedIn;
        this.$isRefreshing = isRefreshing;
        this.$layoutType = layoutType;
        this.$listState = listState;
        this.$gridState = gridState;
        this.$sortState = sortState;
        this.$categoryType = categoryType;
        this.$productLocation = productLocation;
        this.$categoryAll = categoryAll;
        this.$resultPage = resultPage;
        this.$categoryName = categoryName;
        this.$attributes = attributes;
        this.$onRetry = onRetry;
        this.$showBackToTop = showBackToTop;
        this.$subCategories = subCategories;
        this.$onRefresh = onRefresh;
        this.$onItemAction = onItemAction;
        this.$onSelect = onSelect;
        this.$onExpand = onExpand;
        this.$onSortChange = onSortChange;
        this.$onLayoutChange = onLayoutChange;
        this.$onCategoryClick = onCategoryClick;
        this.$onPageLoad = onPageLoad;
        this.$onCartClick = onCartClick;
        this.$onPromotionClick = onPromotionClick;
        this.$onFilterClick = onFilterClick;
        this.$onDismiss = onDismiss;
        this.$onAction = onAction;
        this.$productViewModel = productViewModel;
        this.$sheetState = sheetState;
        this.$onSortSelect = onSortSelect;
        this.$onRefreshRequest = onRefreshRequest;
        this.$onRetryClick = onRetryClick;
        this.$onTrackView = onTrackView;
        this.$onDismissSheet = onDismissSheet;
        this.$onToggleFilter = onToggleFilter;
        this.$onCategorySelect = onCategorySelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // The first argument must be a Composer; any other type throws ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Example: the constant 1 goes through updateChangedFlags, and that single result is the
        // only flag word the screen receives. It does not depend on any captured value.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // The argument order must match ProductListScreen exactly. With many Function1 and boolean
        // slots side by side, a swap still compiles and wires up the wrong value.
        CategoryAttributeFilter.ProductListScreen(this.$showHeader, this.$showFooter, this.$fee, this.$brand,
                this.$banner, this.$storeRecommend, this.$productList, this.$promotion, this.$sponsoredRegion,
                this.$categoryId, this.$pagingItems, this.$isLoggedIn, this.$isRefreshing, this.$layoutType,
                this.$listState, this.$gridState, this.$sortState, this.$categoryType, this.$productLocation,
                this.$categoryAll, this.$resultPage, this.$categoryName, this.$attributes, this.$onRetry,
                this.$showBackToTop, this.$subCategories, this.$onRefresh, this.$onItemAction, this.$onSelect,
                this.$onExpand, this.$onSortChange, this.$onLayoutChange, this.$onCategoryClick, this.$onPageLoad,
                this.$onCartClick, this.$onPromotionClick, this.$onFilterClick, this.$onDismiss, this.$onAction,
                this.$productViewModel, this.$sheetState, this.$onSortSelect, this.$onRefreshRequest,
                this.$onRetryClick, this.$onTrackView, this.$onDismissSheet, this.$onToggleFilter,
                this.$onCategorySelect, composer, flags);
        // Returns Kotlin's Unit to satisfy the Object result of Function2.
        return kotlin.Unit.INSTANCE;
    }
}
