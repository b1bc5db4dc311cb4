/*
 * Replays a call to CategoryAttributeFilter.ProductScreen: the constructor stores every argument
 * of that composable, and invoke, given a Composer, calls ProductScreen again with the same stored
 * values. Because it is a Function2 taking a Composer, Compose can keep such an object as the
 * restart block of a recompose scope and run it when this screen alone needs recomposing. The
 * stored change and default flag words go back in alongside the composer. Every field is final and
 * is only read, inside invoke.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import java.util.List;

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType;
import tw.com.quavazo.app24h.ui.product.ProductLocationVo;

public final class ProductListContent3 implements kotlin.jvm.functions.Function2 {
    /**
     * The 56 value and callback fields from here through onPageChange are handed to ProductScreen
     * by position, so each field's role comes from its slot in that call, not from its name.
     * Adding, removing or reordering one means changing this list, the constructor and the call in
     * invoke together.
     */
    public final boolean showFilters;
    public final boolean showPrices;
    public final boolean showBadges;
    public final boolean showRatings;
    /**
     * Kept and forwarded unchanged; this class never calls into it.
     */
    public final w8.a_2 onLoadMore;
    public final FeeVo headerState;
    public final BrandVo gridState;
    public final StoreRecommendVo productFilter;
    /**
     * Lists and paging items are held by the same reference, not copied, so ProductScreen sees
     * these objects as they are when invoke runs.
     */
    public final List products;
    public final Promotion itemStyle;
    public final SponsoredRegionVo listOptions;
    public final String keyword;
    public final androidx.paging.compose.LazyPagingItems pagingItems;
    public final boolean isSelectionMode;
    public final boolean isRefreshing;
    public final boolean isLoadingMore;
    /**
     * The same LazyListState instance is handed over on each rerun rather than recreated here.
     */
    public final androidx.compose.foundation.lazy.LazyListState lazyListState;
    public final ProductSortState sortState;
    public final CategoryType categoryType;
    public final ProductLocationVo brandFilter;
    public final tw.com.quavazo.app24h.ui.search.CategoryAllVo searchFilter;
    public final String selectedCategory;
    public final List selectedBrands;
    public final kotlin.jvm.functions.Function0 onSelectBrand;
    public final boolean isEnabled;
    public final List selectedItems;
    public final kotlin.jvm.functions.Function0 onSelect;
    public final kotlin.jvm.functions.Function3 onRemove;
    public final kotlin.jvm.functions.Function1 onSortChange;
    public final kotlin.jvm.functions.Function1 onFilterChange;
    public final kotlin.jvm.functions.Function1 onProductClick;
    public final kotlin.jvm.functions.Function1 onFavoriteClick;
    public final kotlin.jvm.functions.Function1 onAddToCart;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onExpand;
    public final kotlin.jvm.functions.Function1 onCollapse;
    public final boolean isExpanded;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function7 onCategoryPick;
    public final kotlin.jvm.functions.Function3 onSearch;
    public final kotlin.jvm.functions.Function5 onScroll;
    public final kotlin.jvm.functions.Function2 onLogin;
    public final kotlin.jvm.functions.Function1 onOpenFilter;
    public final kotlin.jvm.functions.Function2 onCloseFilter;
    public final kotlin.jvm.functions.Function0 onApply;
    public final kotlin.jvm.functions.Function0 onReset;
    public final kotlin.jvm.functions.Function2 onSelectSort;
    public final kotlin.jvm.functions.Function3 onToggle;
    public final kotlin.jvm.functions.Function3 onDetail;
    public final kotlin.jvm.functions.Function3 onShare;
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final kotlin.jvm.functions.Function0 onSubmit;
    public final kotlin.jvm.functions.Function1 onPrevious;
    public final kotlin.jvm.functions.Function1 onNext;
    public final kotlin.jvm.functions.Function2 onPageChange;
    /**
     * Three words of change bits recorded by the original call. invoke runs each through
     * updateChangedFlags before every rerun rather than passing them raw.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    /**
     * Bit mask of which parameters took their default values in the original call.
     */
    public final int defaultFlags;

    /**
     * Copies each argument into its field with no checks, so a null is stored as given and only
     * matters once ProductScreen uses that value.
     */
    public ProductListContent3(final boolean showFilters, final boolean showPrices, final boolean showBadges, final boolean showRatings, final w8.a_2 onLoadMore, final FeeVo headerState, final BrandVo gridState, final StoreRecommendVo productFilter, final List products, final Promotion itemStyle, final SponsoredRegionVo listOptions, final String keyword, final androidx.paging.compose.LazyPagingItems pagingItems, final boolean isSelectionMode, final boolean isRefreshing, final boolean isLoadingMore, final androidx.compose.foundation.lazy.LazyListState lazyListState, final ProductSortState sortState, final CategoryType categoryType, final ProductLocationVo brandFilter, final tw.com.quavazo.app24h.ui.search.CategoryAllVo searchFilter, final String selectedCategory, final List selectedBrands, final kotlin.jvm.functions.Function0 onSelectBrand, final boolean isEnabled, final List selectedItems, final kotlin.jvm.functions.Function0 onSelect, final kotlin.jvm.functions.Function3 onRemove, final kotlin.jvm.functions.Function1 onSortChange, final kotlin.jvm.functions.Function1 onFilterChange, final kotlin.jvm.functions.Function1 onProductClick, final kotlin.jvm.functions.Function1 onFavoriteClick, final kotlin.jvm.functions.Function1 onAddToCart, final kotlin.jvm.functions.Function0 onRetry, final kotlin.jvm.functions.Function0 onDismiss, final kotlin.jvm.functions.Function1 onExpand, final kotlin.jvm.functions.Function1 onCollapse, final boolean isExpanded, final kotlin.jvm.functions.Function0 onBack, final kotlin.jvm.functions.Function7 onCategoryPick, final kotlin.jvm.functions.Function3 onSearch, final kotlin.jvm.functions.Function5 onScroll, final kotlin.jvm.functions.Function2 onLogin, final kotlin.jvm.functions.Function1 onOpenFilter, final kotlin.jvm.functions.Function2 onCloseFilter, final kotlin.jvm.functions.Function0 onApply, final kotlin.jvm.functions.Function0 onReset, final kotlin.jvm.functions.Function2 onSelectSort, final kotlin.jvm.functions.Function3 onToggle, final kotlin.jvm.functions.Function3 onDetail, final kotlin.jvm.functions.Function3 onShare, final kotlin.jvm.functions.Function0 onRefresh, final kotlin.jvm.functions.Function0 onSubmit, final kotlin.jvm.functions.Function1 onPrevious, final kotlin.jvm.functions.Function1 onNext, final kotlin.jvm.functions.Function2 onPageChange, final int changedFlags, final int changedFlags2, final int changedFlags3, final int defaultFlags) {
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

    @Override
    public final Object invoke(Object $composer, Object p1) {
        // The unchecked cast throws ClassCastException if the first argument is not a Composer.
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)$composer;
        // Re-invokes the composable on recomposition with the saved change flags
        final int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Only the first flag word has its lowest bit forced on. The other two changed words go
        // through the same call without it, and defaultFlags is passed as saved. For example, a
        // saved changedFlags of 0b0110 is passed in as 0b0111.
        final int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // Local names are shifted by one. The local changedFlags holds the adjusted field
        // changedFlags2, and the local changedFlags2 holds the adjusted field changedFlags3,
        // matching the second and third flag slots of ProductScreen.
        final int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
        final int defaultFlags = this.defaultFlags;
        // After the stored values, the composer comes next, then the four flag words in the order
        // ProductScreen takes them: the adjusted first word, the second and third words, then the
        // default mask.
        CategoryAttributeFilter.ProductScreen(this.showFilters, this.showPrices, this.showBadges, this.showRatings, this.onLoadMore, this.headerState, this.gridState, this.productFilter, this.products, this.itemStyle, this.listOptions, this.keyword, this.pagingItems, this.isSelectionMode, this.isRefreshing, this.isLoadingMore, this.lazyListState, this.sortState, this.categoryType, this.brandFilter, this.searchFilter, this.selectedCategory, this.selectedBrands, this.onSelectBrand, this.isEnabled, this.selectedItems, this.onSelect, this.onRemove, this.onSortChange, this.onFilterChange, this.onProductClick, this.onFavoriteClick, this.onAddToCart, this.onRetry, this.onDismiss, this.onExpand, this.onCollapse, this.isExpanded, this.onBack, this.onCategoryPick, this.onSearch, this.onScroll, this.onLogin, this.onOpenFilter, this.onCloseFilter, this.onApply, this.onReset, this.onSelectSort, this.onToggle, this.onDetail, this.onShare, this.onRefresh, this.onSubmit, this.onPrevious, this.onNext, this.onPageChange, composer, i, changedFlags, changedFlags2, defaultFlags);
        // Function2 requires a result, and the screen call itself produces none, so Unit is
        // returned.
        return kotlin.Unit.INSTANCE;
    }
}
