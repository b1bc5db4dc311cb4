package tw.com.quavazo.app24h.ui.categories.region.product;

import java.util.List;

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType;
import tw.com.quavazo.app24h.ui.product.ProductLocationVo;
import tw.com.quavazo.app24h.ui.search.CategoryAllVo;

/**
 * Captures every argument of CategoryAttributeFilter.ProductGridSection plus four dirty ints, and
 * passes them on each invoke. All fields are final, so a changed value needs a new instance.
 */
public final class ProductGridLambda implements h7.p_2 {
    public final boolean $isCompact;
    public final boolean $showHeader;
    public final boolean $showFooter;
    public final boolean $fee;
    public final w8.a_2 $resultPage;
    public final BrandVo $brand;
    public final RegionBannerVo $banner;
    public final StoreRecommendVo $storeRecommend;
    public final List $productList;
    public final Promotion $promotion;
    public final SponsoredRegionVo $sponsoredRegion;
    public final String $searchText;
    public final androidx.paging.compose.e_2 $pagingItems;
    /**
     * Nothing here keeps showEmpty, showLoading and showError mutually exclusive. Any combination
     * is passed on as given.
     */
    public final boolean $showEmpty;
    public final boolean $showLoading;
    public final boolean $showError;
    public final androidx.compose.foundation.lazy.grid.B_2 $gridState;
    public final ProductSortState $sortState;
    public final CategoryType $categoryType;
    public final ProductLocationVo $productLocation;
    public final CategoryAllVo $categoryAll;
    public final List $attributes;
    public final String $categoryName;
    public final List $subCategories;
    public final h7.a_2 $onRetry;
    public final boolean $showBackToTop;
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
    public final h7.l_2 $onFilterClick;
    public final h7.a_2 $onDismiss;
    public final h7.u $onAction;
    public final h7.q_2 $onProductClick;
    public final h7.p_2 $onRefreshRequest;
    public final h7.s_2 $sheetState;
    public final h7.l_2 $onSortSelect;
    public final h7.p_2 $onLoadMore;
    public final h7.a_2 $onRetryClick;
    public final h7.a_2 $onTrackView;
    public final h7.p_2 $onDismissSheet;
    public final h7.q_2 $onToggleFilter;
    public final h7.q_2 $onCategorySelect;
    public final h7.q_2 $onFilterSelect;
    public final h7.a_2 $onBack;
    public final h7.a_2 $onSearch;
    public final h7.l_2 $onSearchChange;
    public final h7.l_2 $onClear;
    public final h7.p_2 $onSubmit;
    /**
     * The four dirty ints are stored separately and each feeds its own flags slot in invoke:
     * dirty0 goes to flags0, dirty1 to flags1, and so on.
     */
    public final int $$dirty0;
    public final int $$dirty1;
    public final int $$dirty2;
    public final int $$dirty3;

    /**
     * Runs of same-typed parameters compile in any order. Examples are the show* booleans,
     * onToggleFilter, onCategorySelect and onFilterSelect as h7.q_2, and onSearchChange and
     * onClear as h7.l_2. Argument position is the only thing tying each value to its meaning.
     */
    public ProductGridLambda(boolean isCompact, boolean showHeader, boolean showFooter, boolean fee,
            w8.a_2 resultPage, BrandVo brand, RegionBannerVo banner, StoreRecommendVo storeRecommend,
            List productList, Promotion promotion, SponsoredRegionVo sponsoredRegion, String searchText,
            androidx.paging.compose.e_2 pagingItems, boolean showEmpty, boolean showLoading, boolean showError,
            androidx.compose.foundation.lazy.grid.B_2 gridState, ProductSortState sortState,
            CategoryType categoryType, ProductLocationVo productLocation, CategoryAllVo categoryAll,
            List attributes, String categoryName, List subCategories, h7.a_2 onRetry, boolean showBackToTop,
            h7.a_2 onRefresh, h7.q_2 onItemAction, h7.l_2 onSelect, h7.l_2 onExpand, h7.l_2 onSortChange,
            h7.l_2 onLayoutChange, h7.l_2 onCategoryClick, h7.a_2 onPageLoad, h7.a_2 onCartClick,
            h7.l_2 onPromotionClick, h7.l_2 onFilterClick, h7.a_2 onDismiss, h7.u onAction,
            h7.q_2 onProductClick, h7.p_2 onRefreshRequest, h7.s_2 sheetState, h7.l_2 onSortSelect,
            h7.p_2 onLoadMore, h7.a_2 onRetryClick, h7.a_2 onTrackView, h7.p_2 onDismissSheet,
            h7.q_2 onToggleFilter, h7.q_2 onCategorySelect, h7.q_2 onFilterSelect, h7.a_2 onBack,
            h7.a_2 onSearch, h7.l_2 onSearchChange, h7.l_2 onClear, h7.p_2 onSubmit, int dirty0, int dirty1,
            int dirty2, int dirty3) {
        this.$isCompact = isCompact;
        this.$showHeader = showHeader;
        this.$showFooter = showFooter;
        this.$fee = fee;
        this.$resultPage = resultPage;
        this.$brand = brand;
        this.$banner = banner;
        this.$storeRecommend = storeRecommend;
        this.$productList = productList;
        this.$promotion = promotion;
        this.$sponsoredRegion = sponsoredRegion;
        this.$searchText = searchText;
        this.$pagingItems = pagingItems;
        this.$showEmpty = showEmpty;
        this.$showLoading = showLoading;
        this.$showError = showError;
        this.$gridState = gridState;
        this.$sortState = sortState;
        this.$categoryType = categoryType;
        this.$productLocation = productLocation;
        this.$categoryAll = categoryAll;
        this.$attributes = attributes;
        this.$categoryName = categoryName;
        this.$subCategories = subCategories;
        this.$onRetry = onRetry;
        this.$showBackToTop = showBackToTop;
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
        this.$onProductClick = onProductClick;
        this.$onRefreshRequest = onRefreshRequest;
        this.$sheetState = sheetState;
        this.$onSortSelect = onSortSelect;
        this.$onLoadMore = onLoadMore;
        this.$onRetryClick = onRetryClick;
        this.$onTrackView = onTrackView;
        this.$onDismissSheet = onDismissSheet;
        this.$onToggleFilter = onToggleFilter;
        this.$onCategorySelect = onCategorySelect;
        this.$onFilterSelect = onFilterSelect;
        this.$onBack = onBack;
        this.$onSearch = onSearch;
        this.$onSearchChange = onSearchChange;
        this.$onClear = onClear;
        this.$onSubmit = onSubmit;
        this.$$dirty0 = dirty0;
        this.$$dirty1 = dirty1;
        this.$$dirty2 = dirty2;
        this.$$dirty3 = dirty3;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        // Only dirty0 has its lowest bit forced on before conversion: 6 becomes 7, while 7 stays
        // 7. The other three dirty values pass through as stored.
        int flags0 = androidx.compose.runtime.b_2.y(this.$$dirty0 | 1);
        int flags1 = androidx.compose.runtime.b_2.y(this.$$dirty1);
        int flags2 = androidx.compose.runtime.b_2.y(this.$$dirty2);
        int flags3 = androidx.compose.runtime.b_2.y(this.$$dirty3);
        // Argument order must match ProductGridSection exactly. The composer comes after onSubmit,
        // followed by the four flags in index order.
        CategoryAttributeFilter.ProductGridSection(this.$isCompact, this.$showHeader, this.$showFooter, this.$fee,
                this.$resultPage, this.$brand, this.$banner, this.$storeRecommend, this.$productList,
                this.$promotion, this.$sponsoredRegion, this.$searchText, this.$pagingItems, this.$showEmpty,
                this.$showLoading, this.$showError, this.$gridState, this.$sortState, this.$categoryType,
                this.$productLocation, this.$categoryAll, this.$attributes, this.$categoryName,
                this.$subCategories, this.$onRetry, this.$showBackToTop, this.$onRefresh, this.$onItemAction,
                this.$onSelect, this.$onExpand, this.$onSortChange, this.$onLayoutChange, this.$onCategoryClick,
                this.$onPageLoad, this.$onCartClick, this.$onPromotionClick, this.$onFilterClick, this.$onDismiss,
                this.$onAction, this.$onProductClick, this.$onRefreshRequest, this.$sheetState,
                this.$onSortSelect, this.$onLoadMore, this.$onRetryClick, this.$onTrackView,
                this.$onDismissSheet, this.$onToggleFilter, this.$onCategorySelect, this.$onFilterSelect,
                this.$onBack, this.$onSearch, this.$onSearchChange, this.$onClear, this.$onSubmit, composer,
                flags0, flags1, flags2, flags3);
        return U6.u.a;
    }
}
