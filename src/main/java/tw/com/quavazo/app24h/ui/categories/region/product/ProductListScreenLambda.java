package tw.com.quavazo.app24h.ui.categories.region.product;

import java.util.List;

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType;
import tw.com.quavazo.app24h.ui.common.ProductViewModel;
import tw.com.quavazo.app24h.ui.product.ProductLocationVo;
import tw.com.quavazo.app24h.ui.search.CategoryAllVo;

/**
 * Holds every argument of CategoryAttributeFilter.ProductListScreen in final fields and passes
 * them unchanged on each invoke. The values are fixed at construction, so showing changed data
 * needs a new instance.
 */
public final class ProductListScreenLambda implements h7.p_2 {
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
    public final androidx.paging.compose.e_2 $pagingItems;
    public final boolean $isLoggedIn;
    public final boolean $isRefreshing;
    public final ProductLayoutType $layoutType;
    public final androidx.compose.foundation.lazy.B_2 $listState;
    public final androidx.compose.foundation.lazy.grid.B_2 $gridState;
    public final ProductSortState $sortState;
    public final CategoryType $categoryType;
    public final ProductLocationVo $productLocation;
    public final CategoryAllVo $categoryAll;
    public final w8.a_2 $resultPage;
    public final String $categoryName;
    public final List $attributes;
    public final h7.a_2 $onRetry;
    public final boolean $showBackToTop;
    public final List $subCategories;
    public final h7.a_2 $onRefresh;
    public final h7.q_2 $onItemAction;
    public final h7.l_2 $onSelect;
    public final h7.l_2 $onExpand;
    public final h7.l_2 $onSortChange;
    public final h7.l_2 $onLayoutChange;
    public final h7.l_2 $onCategoryClick;
    public final h7.a_2 $onPageLoad;
    public final h7.a_2 $onCartClick;
    public final h7.l_2 $onPromotionClick;
    public final h7.a_2 $onFilterClick;
    public final h7.a_2 $onDismiss;
    public final h7.u $onAction;
    public final ProductViewModel $productViewModel;
    public final h7.s_2 $sheetState;
    public final h7.l_2 $onSortSelect;
    public final h7.p_2 $onRefreshRequest;
    public final h7.a_2 $onRetryClick;
    public final h7.a_2 $onTrackView;
    public final h7.l_2 $onDismissSheet;
    public final h7.l_2 $onToggleFilter;
    public final h7.l_2 $onCategorySelect;

    /**
     * Each parameter is stored in the field with the same name. Many neighbours share a type: the
     * booleans, the Lists, and runs of h7.l_2 and h7.a_2. A swapped pair still compiles, so check
     * each argument by name, not by type.
     */
    public ProductListScreenLambda(boolean showHeader, boolean showFooter, boolean fee, BrandVo brand,
            RegionBannerVo banner, StoreRecommendVo storeRecommend, List productList, Promotion promotion,
            SponsoredRegionVo sponsoredRegion, String categoryId, androidx.paging.compose.e_2 pagingItems,
            boolean isLoggedIn, boolean isRefreshing, ProductLayoutType layoutType,
            androidx.compose.foundation.lazy.B_2 listState, androidx.compose.foundation.lazy.grid.B_2 gridState,
            ProductSortState sortState, CategoryType categoryType, ProductLocationVo productLocation,
            CategoryAllVo categoryAll, w8.a_2 resultPage, String categoryName, List attributes, h7.a_2 onRetry,
            boolean showBackToTop, List subCategories, h7.a_2 onRefresh, h7.q_2 onItemAction, h7.l_2 onSelect,
            h7.l_2 onExpand, h7.l_2 onSortChange, h7.l_2 onLayoutChange, h7.l_2 onCategoryClick,
            h7.a_2 onPageLoad, h7.a_2 onCartClick, h7.l_2 onPromotionClick, h7.a_2 onFilterClick,
            h7.a_2 onDismiss, h7.u onAction, ProductViewModel productViewModel, h7.s_2 sheetState,
            h7.l_2 onSortSelect, h7.p_2 onRefreshRequest, h7.a_2 onRetryClick, h7.a_2 onTrackView,
            h7.l_2 onDismissSheet, h7.l_2 onToggleFilter, h7.l_2 onCategorySelect, int flags) {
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
        // The first argument must be an androidx.compose.runtime.n_2. Anything else fails this
        // cast with ClassCastException before any field is read.
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        // The flags are always derived from the constant 1. The same value goes out on every call,
        // whatever this instance was built with.
        int flags = androidx.compose.runtime.b_2.y(1);
        // Arguments follow the field declaration order, then the composer and the flags. If the
        // callee's parameter list is reordered, this call and the field list must change with it,
        // or same-typed values land in the wrong slots.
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
        // Every call returns the same U6.u.a object, whatever the callee did.
        return U6.u.a;
    }
}
