/*
 * Composable-content callback that captures fifty-five values plus four changed-flag words. Each
 * time it is invoked with a Composer, it calls CategoryAttributeFilter.ProductGridSection with
 * them. Data moves one way: the constructor stores every argument in a final field, and invoke
 * passes the fields back out in the same positional order, followed by the Composer and four
 * normalised flag words. Apart from updateChangedFlags nothing is computed here, so the section's
 * behaviour lives in the callee and in the captured callbacks.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import java.util.List;

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType;
import tw.com.quavazo.app24h.ui.product.ProductLocationVo;
import tw.com.quavazo.app24h.ui.search.CategoryAllVo;

/**
 * Instances are immutable, so changing any forwarded value means building a new instance with the
 * full argument list.
 */
public final class ProductGridLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Plain booleans forwarded as captured; this class does not read them itself.
     */
    public final boolean $isCompact;
    public final boolean $showHeader;
    public final boolean $showFooter;
    public final boolean $fee;
    /**
     * A value of type w8.a_2, forwarded untouched.
     */
    public final w8.a_2 $resultPage;
    public final BrandVo $brand;
    public final RegionBannerVo $banner;
    public final StoreRecommendVo $storeRecommend;
    public final List $productList;
    public final Promotion $promotion;
    public final SponsoredRegionVo $sponsoredRegion;
    public final String $searchText;
    /**
     * The paging items and grid state are forwarded as the same objects the constructor received,
     * so changes made to those objects elsewhere are what the section sees.
     */
    public final androidx.paging.compose.LazyPagingItems $pagingItems;
    public final boolean $showEmpty;
    public final boolean $showLoading;
    public final boolean $showError;
    public final androidx.compose.foundation.lazy.grid.LazyGridState $gridState;
    public final ProductSortState $sortState;
    public final CategoryType $categoryType;
    public final ProductLocationVo $productLocation;
    public final CategoryAllVo $categoryAll;
    public final List $attributes;
    public final String $categoryName;
    public final List $subCategories;
    /**
     * From here on the fields are callbacks with zero to seven parameters. Several share a
     * parameter count, so the compiler cannot catch two of them being swapped in the constructor
     * or in invoke.
     */
    public final kotlin.jvm.functions.Function0 $onRetry;
    public final boolean $showBackToTop;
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
    public final kotlin.jvm.functions.Function1 $onFilterClick;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final kotlin.jvm.functions.Function7 $onAction;
    public final kotlin.jvm.functions.Function3 $onProductClick;
    public final kotlin.jvm.functions.Function2 $onRefreshRequest;
    public final kotlin.jvm.functions.Function5 $sheetState;
    public final kotlin.jvm.functions.Function1 $onSortSelect;
    public final kotlin.jvm.functions.Function2 $onLoadMore;
    public final kotlin.jvm.functions.Function0 $onRetryClick;
    public final kotlin.jvm.functions.Function0 $onTrackView;
    public final kotlin.jvm.functions.Function2 $onDismissSheet;
    public final kotlin.jvm.functions.Function3 $onToggleFilter;
    public final kotlin.jvm.functions.Function3 $onCategorySelect;
    public final kotlin.jvm.functions.Function3 $onFilterSelect;
    public final kotlin.jvm.functions.Function0 $onBack;
    public final kotlin.jvm.functions.Function0 $onSearch;
    public final kotlin.jvm.functions.Function1 $onSearchChange;
    public final kotlin.jvm.functions.Function1 $onClear;
    public final kotlin.jvm.functions.Function2 $onSubmit;
    /**
     * Four raw changed-flag words, normalised through updateChangedFlags only when invoke runs.
     */
    public final int $$dirty0;
    public final int $$dirty1;
    public final int $$dirty2;
    public final int $$dirty3;

    /**
     * Parameter order must stay in step with the field assignments below and with
     * ProductGridSection's signature. Any boolean, List or same-arity callback slot accepts any
     * value of its type, so a misplaced argument still compiles.
     */
    public ProductGridLambda(boolean isCompact, boolean showHeader, boolean showFooter, boolean fee,
            w8.a_2 resultPage, BrandVo brand, RegionBannerVo banner, StoreRecommendVo storeRecommend,
            List productList, Promotion promotion, SponsoredRegionVo sponsoredRegion, String searchText,
            androidx.paging.compose.LazyPagingItems pagingItems, boolean showEmpty, boolean showLoading, boolean showError,
            androidx.compose.foundation.lazy.grid.LazyGridState gridState, ProductSortState sortState,
            CategoryType categoryType, ProductLocationVo productLocation, CategoryAllVo categoryAll,
            List attributes, String categoryName, List subCategories, kotlin.jvm.functions.Function0 onRetry, boolean showBackToTop,
            kotlin.jvm.functions.Function0 onRefresh, kotlin.jvm.functions.Function3 onItemAction, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onExpand, kotlin.jvm.functions.Function1 onSortChange,
            kotlin.jvm.functions.Function1 onLayoutChange, kotlin.jvm.functions.Function1 onCategoryClick, kotlin.jvm.functions.Function0 onPageLoad, kotlin.jvm.functions.Function0 onCartClick,
            kotlin.jvm.functions.Function1 onPromotionClick, kotlin.jvm.functions.Function1 onFilterClick, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function7 onAction,
            kotlin.jvm.functions.Function3 onProductClick, kotlin.jvm.functions.Function2 onRefreshRequest, kotlin.jvm.functions.Function5 sheetState, kotlin.jvm.functions.Function1 onSortSelect,
            kotlin.jvm.functions.Function2 onLoadMore, kotlin.jvm.functions.Function0 onRetryClick, kotlin.jvm.functions.Function0 onTrackView, kotlin.jvm.functions.Function2 onDismissSheet,
            kotlin.jvm.functions.Function3 onToggleFilter, kotlin.jvm.functions.Function3 onCategorySelect, kotlin.jvm.functions.Function3 onFilterSelect, kotlin.jvm.functions.Function0 onBack,
            kotlin.jvm.functions.Function0 onSearch, kotlin.jvm.functions.Function1 onSearchChange, kotlin.jvm.functions.Function1 onClear, kotlin.jvm.functions.Function2 onSubmit, int dirty0, int dirty1,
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
        // Compose passes the Composer as the first argument; any other object fails this cast with
        // ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Only the first flag word has bit 1 ORed in before normalising; the other three are
        // normalised as captured. Example: a captured dirty0 of 4 reaches updateChangedFlags as 5,
        // while a dirty1 of 4 stays 4.
        int flags0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$dirty0 | 1);
        int flags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$dirty1);
        int flags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$dirty2);
        int flags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$dirty3);
        // The four normalised words go last, after the Composer, in the same order as the dirty
        // fields.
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
        // Returns Kotlin's Unit to satisfy the Object result of Function2.
        return kotlin.Unit.INSTANCE;
    }
}
