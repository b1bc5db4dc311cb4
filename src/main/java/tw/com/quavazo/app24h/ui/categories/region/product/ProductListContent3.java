package tw.com.quavazo.app24h.ui.categories.region.product;

import java.util.List;

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType;
import tw.com.quavazo.app24h.ui.product.ProductLocationVo;

/**
 * Holds every argument of one CategoryAttributeFilter.ProductScreen call so that call can be made
 * again later with a new composer. Nothing is copied or checked. Lists and callbacks are kept by
 * reference, and nulls are stored as given.
 */
public final class ProductListContent3 implements h7.p_2 {
    public final boolean showFilters;
    public final boolean showPrices;
    public final boolean showBadges;
    public final boolean showRatings;
    public final w8.a_2 onLoadMore;
    public final FeeVo headerState;
    public final BrandVo gridState;
    public final StoreRecommendVo productFilter;
    public final List products;
    public final Promotion itemStyle;
    public final SponsoredRegionVo listOptions;
    public final String keyword;
    public final androidx.paging.compose.e_2 pagingItems;
    public final boolean isSelectionMode;
    public final boolean isRefreshing;
    public final boolean isLoadingMore;
    public final androidx.compose.foundation.lazy.B_2 lazyListState;
    public final ProductSortState sortState;
    public final CategoryType categoryType;
    public final ProductLocationVo brandFilter;
    public final tw.com.quavazo.app24h.ui.search.CategoryAllVo searchFilter;
    public final String selectedCategory;
    public final List selectedBrands;
    public final h7.a_2 onSelectBrand;
    public final boolean isEnabled;
    public final List selectedItems;
    public final h7.a_2 onSelect;
    public final h7.q_2 onRemove;
    public final h7.l_2 onSortChange;
    public final h7.l_2 onFilterChange;
    public final h7.l_2 onProductClick;
    public final h7.l_2 onFavoriteClick;
    public final h7.l_2 onAddToCart;
    public final h7.a_2 onRetry;
    public final h7.a_2 onDismiss;
    public final h7.l_2 onExpand;
    public final h7.l_2 onCollapse;
    public final boolean isExpanded;
    public final h7.a_2 onBack;
    public final h7.u onCategoryPick;
    public final h7.q_2 onSearch;
    public final h7.s_2 onScroll;
    public final h7.p_2 onLogin;
    public final h7.l_2 onOpenFilter;
    public final h7.p_2 onCloseFilter;
    public final h7.a_2 onApply;
    public final h7.a_2 onReset;
    public final h7.p_2 onSelectSort;
    public final h7.q_2 onToggle;
    public final h7.q_2 onDetail;
    public final h7.q_2 onShare;
    public final h7.a_2 onRefresh;
    public final h7.a_2 onSubmit;
    public final h7.l_2 onPrevious;
    public final h7.l_2 onNext;
    public final h7.p_2 onPageChange;
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int defaultFlags;

    /**
     * The parameter order matches ProductScreen, and invoke passes the fields back by position.
     * Many neighbours share a type, such as the booleans and the h7.l_2 and h7.a_2 callbacks. A
     * swap here still compiles but wires the wrong handler, so keep the constructor, the fields
     * and the call in one order.
     */
    public ProductListContent3(final boolean showFilters, final boolean showPrices, final boolean showBadges, final boolean showRatings, final w8.a_2 onLoadMore, final FeeVo headerState, final BrandVo gridState, final StoreRecommendVo productFilter, final List products, final Promotion itemStyle, final SponsoredRegionVo listOptions, final String keyword, final androidx.paging.compose.e_2 pagingItems, final boolean isSelectionMode, final boolean isRefreshing, final boolean isLoadingMore, final androidx.compose.foundation.lazy.B_2 lazyListState, final ProductSortState sortState, final CategoryType categoryType, final ProductLocationVo brandFilter, final tw.com.quavazo.app24h.ui.search.CategoryAllVo searchFilter, final String selectedCategory, final List selectedBrands, final h7.a_2 onSelectBrand, final boolean isEnabled, final List selectedItems, final h7.a_2 onSelect, final h7.q_2 onRemove, final h7.l_2 onSortChange, final h7.l_2 onFilterChange, final h7.l_2 onProductClick, final h7.l_2 onFavoriteClick, final h7.l_2 onAddToCart, final h7.a_2 onRetry, final h7.a_2 onDismiss, final h7.l_2 onExpand, final h7.l_2 onCollapse, final boolean isExpanded, final h7.a_2 onBack, final h7.u onCategoryPick, final h7.q_2 onSearch, final h7.s_2 onScroll, final h7.p_2 onLogin, final h7.l_2 onOpenFilter, final h7.p_2 onCloseFilter, final h7.a_2 onApply, final h7.a_2 onReset, final h7.p_2 onSelectSort, final h7.q_2 onToggle, final h7.q_2 onDetail, final h7.q_2 onShare, final h7.a_2 onRefresh, final h7.a_2 onSubmit, final h7.l_2 onPrevious, final h7.l_2 onNext, final h7.p_2 onPageChange, final int changedFlags, final int changedFlags2, final int changedFlags3, final int defaultFlags) {
        this.showFilters = showFilters;
        this.showPrices = showPrices;
        this.showBadges = showBadges;
        this.showRatings = showRatings;
        this.onLoadMore = onLoadMore;
        this.headerState = headerState;
        this.gridState = gridState;
        this.productFilter = productFilter;
        this.products = products;
        this.itemStyle = itemStyle;
        this.listOptions = listOptions;
        this.keyword = keyword;
        this.pagingItems = pagingItems;
        this.isSelectionMode = isSelectionMode;
        this.isRefreshing = isRefreshing;
        this.isLoadingMore = isLoadingMore;
        this.lazyListState = lazyListState;
        this.sortState = sortState;
        this.categoryType = categoryType;
        this.brandFilter = brandFilter;
        this.searchFilter = searchFilter;
        this.selectedCategory = selectedCategory;
        this.selectedBrands = selectedBrands;
        this.onSelectBrand = onSelectBrand;
        this.isEnabled = isEnabled;
        this.selectedItems = selectedItems;
        this.onSelect = onSelect;
        this.onRemove = onRemove;
        this.onSortChange = onSortChange;
        this.onFilterChange = onFilterChange;
        this.onProductClick = onProductClick;
        this.onFavoriteClick = onFavoriteClick;
        this.onAddToCart = onAddToCart;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.onExpand = onExpand;
        this.onCollapse = onCollapse;
        this.isExpanded = isExpanded;
        this.onBack = onBack;
        this.onCategoryPick = onCategoryPick;
        this.onSearch = onSearch;
        this.onScroll = onScroll;
        this.onLogin = onLogin;
        this.onOpenFilter = onOpenFilter;
        this.onCloseFilter = onCloseFilter;
        this.onApply = onApply;
        this.onReset = onReset;
        this.onSelectSort = onSelectSort;
        this.onToggle = onToggle;
        this.onDetail = onDetail;
        this.onShare = onShare;
        this.onRefresh = onRefresh;
        this.onSubmit = onSubmit;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onPageChange = onPageChange;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The second argument is ignored, and the result is always U6.u.a.
     */
    @Override
    public final Object invoke(Object $composer, Object p1) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2)$composer;
        // Re-invokes the composable on recomposition with the saved change flags
        final int i = androidx.compose.runtime.b_2.y(this.changedFlags | 1);
        // Only the first flag word has its lowest bit forced on. The other three words, including
        // defaultFlags, go through the same call without it. For example, a saved changedFlags of
        // 0b0110 is passed in as 0b0111.
        final int changedFlags = androidx.compose.runtime.b_2.y(this.changedFlags2);
        final int changedFlags2 = androidx.compose.runtime.b_2.y(this.changedFlags3);
        final int defaultFlags = androidx.compose.runtime.b_2.y(this.defaultFlags);
        // The four flag words come after the composer in this order: changed, changed2, changed3,
        // then default. Reordering them sends each word to the wrong slot even though the call
        // still compiles.
        CategoryAttributeFilter.ProductScreen(this.showFilters, this.showPrices, this.showBadges, this.showRatings, this.onLoadMore, this.headerState, this.gridState, this.productFilter, this.products, this.itemStyle, this.listOptions, this.keyword, this.pagingItems, this.isSelectionMode, this.isRefreshing, this.isLoadingMore, this.lazyListState, this.sortState, this.categoryType, this.brandFilter, this.searchFilter, this.selectedCategory, this.selectedBrands, this.onSelectBrand, this.isEnabled, this.selectedItems, this.onSelect, this.onRemove, this.onSortChange, this.onFilterChange, this.onProductClick, this.onFavoriteClick, this.onAddToCart, this.onRetry, this.onDismiss, this.onExpand, this.onCollapse, this.isExpanded, this.onBack, this.onCategoryPick, this.onSearch, this.onScroll, this.onLogin, this.onOpenFilter, this.onCloseFilter, this.onApply, this.onReset, this.onSelectSort, this.onToggle, this.onDetail, this.onShare, this.onRefresh, this.onSubmit, this.onPrevious, this.onNext, this.onPageChange, composer, i, changedFlags, changedFlags2, defaultFlags);
        return U6.u.a;
    }
}
