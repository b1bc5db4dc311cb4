/*
 * Replays one SearchResultContent call. The constructor stores every value argument together with
 * four change flags, and invoke passes them back in the same order with the composer it receives.
 * The incoming changed argument is unboxed and dropped, and the first flag is rebuilt from a fixed
 * constant. The first three flags go through updateChangedFlags, and the last two are passed as
 * stored. All fields are final, so new values need a new instance.
 */
package tw.com.quavazo.app24h.ui.search;

import java.util.List;
import java.util.Map;
import pageapi.Promotion;
import tw.com.quavazo.app24h.ui.common.EmptyResultState;
import tw.com.quavazo.app24h.ui.common.SearchResultParam;
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo;
import tw.com.quavazo.app24h.ui.search.registerActivity.RegisterActivityVo;

public final class SearchResultsLambda implements kotlin.jvm.functions.Function2 {
    public final CardPage cardPage;
    public final androidx.compose.foundation.layout.PaddingValues padding;
    public final SearchResultPresentType presentType;
    /**
     * Normalised by updateChangedFlags in invoke before being passed as the third flag argument.
     */
    public final int changedFlags;
    public final SearchResultParam header;
    public final kotlin.jvm.functions.Function1 onDetailClick;
    public final boolean showCoupons;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function3 emptyContent;
    /**
     * Passed through untouched as the second argument of SearchResultContent.
     */
    public final Map filterMap;
    public final kotlin.jvm.functions.Function0 onFilterClick;
    public final kotlin.jvm.functions.Function3 itemSlot;
    public final EmptyResultState emptyState;
    public final List items;
    public final boolean showRegion;
    public final Promotion regionState;
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final kotlin.jvm.functions.Function1 onCardClick;
    public final kotlin.jvm.functions.Function0 onLoadMore;
    public final boolean showFilter;
    public final RegisterActivityVo registerState;
    public final kotlin.jvm.functions.Function0 onRegister;
    public final boolean showHeader;
    public final kotlin.jvm.functions.Function1 onPageSelect;
    public final kotlin.jvm.functions.Function0 onBannerClick;
    public final kotlin.jvm.functions.Function4 onSortChange;
    public final FilterAttributeBarParams pageState;
    public final boolean showFooter;
    public final kotlin.jvm.functions.Function1 onFilterChange;
    /**
     * Normalised like changedFlags and passed as the fourth flag argument.
     */
    public final int changedFlags2;
    public final kotlin.jvm.functions.Function0 onCouponClick;
    public final CouponVo couponState;
    /**
     * Passed unchanged as the last flag argument.
     */
    public final int changedFlags4;
    public final kotlin.jvm.functions.Function2 registerContent;
    public final kotlin.jvm.functions.Function3 filterContent;
    public final kotlin.jvm.functions.Function1 onSearch;
    public final kotlin.jvm.functions.Function1 onFilterSelect;
    public final kotlin.jvm.functions.Function1 onItemClick;
    /**
     * Passed unchanged, just before changedFlags4.
     */
    public final int changedFlags3;
    public final boolean showBanner;

    /**
     * The changed parameter is accepted but not stored; invoke supplies a fixed value in its
     * place. The four later int parameters are kept as fields.
     */
    public SearchResultsLambda(androidx.compose.foundation.layout.PaddingValues padding, Map filterMap,
            SearchResultPresentType presentType, SearchResultParam header,
            List items, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function1 onItemClick,
            kotlin.jvm.functions.Function0 onLoadMore, kotlin.jvm.functions.Function1 onFilterChange,
            kotlin.jvm.functions.Function4 onSortChange, kotlin.jvm.functions.Function3 itemSlot,
            boolean showBanner, kotlin.jvm.functions.Function0 onBannerClick, boolean showFilter,
            kotlin.jvm.functions.Function0 onFilterClick, kotlin.jvm.functions.Function0 onCouponClick,
            EmptyResultState emptyState, kotlin.jvm.functions.Function3 emptyContent,
            kotlin.jvm.functions.Function0 onRefresh, kotlin.jvm.functions.Function1 onSearch,
            FilterAttributeBarParams pageState, Promotion regionState, boolean showCoupons,
            CouponVo couponState, boolean showRegion, kotlin.jvm.functions.Function1 onCardClick,
            kotlin.jvm.functions.Function1 onDetailClick, RegisterActivityVo registerState,
            kotlin.jvm.functions.Function0 onRegister, kotlin.jvm.functions.Function2 registerContent,
            kotlin.jvm.functions.Function1 onPageSelect, kotlin.jvm.functions.Function1 onFilterSelect,
            kotlin.jvm.functions.Function3 filterContent, boolean showHeader, boolean showFooter,
            CardPage cardPage, int changed, int changedFlags,
            int changedFlags2, int changedFlags3, int changedFlags4) {
        // Assignments follow parameter order; the field declarations above use a different order,
        // which has no effect.
        this.padding = padding;
        this.filterMap = filterMap;
        this.presentType = presentType;
        this.header = header;
        this.items = items;
        this.onRetry = onRetry;
        this.onItemClick = onItemClick;
        this.onLoadMore = onLoadMore;
        this.onFilterChange = onFilterChange;
        this.onSortChange = onSortChange;
        this.itemSlot = itemSlot;
        this.showBanner = showBanner;
        this.onBannerClick = onBannerClick;
        this.showFilter = showFilter;
        this.onFilterClick = onFilterClick;
        this.onCouponClick = onCouponClick;
        this.emptyState = emptyState;
        this.emptyContent = emptyContent;
        this.onRefresh = onRefresh;
        this.onSearch = onSearch;
        this.pageState = pageState;
        this.regionState = regionState;
        this.showCoupons = showCoupons;
        this.couponState = couponState;
        this.showRegion = showRegion;
        this.onCardClick = onCardClick;
        this.onDetailClick = onDetailClick;
        this.registerState = registerState;
        this.onRegister = onRegister;
        this.registerContent = registerContent;
        this.onPageSelect = onPageSelect;
        this.onFilterSelect = onFilterSelect;
        this.filterContent = filterContent;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.cardPage = cardPage;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.changedFlags4 = changedFlags4;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The composer is passed straight through to SearchResultContent.
        androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // The changed argument on the line above is unboxed and discarded, so it must be a
        // non-null Number. The first flag comes from the constant given to updateChangedFlags
        // here.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // Only changedFlags and changedFlags2 are normalised; changedFlags3 and changedFlags4 go
        // through as stored.
        int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
        int updateChangedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // The arguments mirror the constructor's parameter order, followed by the composer and
        // five flags. Many neighbours share a type, such as the Function0 pairs and the boolean
        // show flags, so a swap when adding a parameter still compiles but misroutes a value. Keep
        // both lists in step.
        SearchScreenKt.SearchResultContent(
                this.padding,
                this.filterMap,
                this.presentType,
                this.header,
                this.items,
                this.onRetry,
                this.onItemClick,
                this.onLoadMore,
                this.onFilterChange,
                this.onSortChange,
                this.itemSlot,
                this.showBanner,
                this.onBannerClick,
                this.showFilter,
                this.onFilterClick,
                this.onCouponClick,
                this.emptyState,
                this.emptyContent,
                this.onRefresh,
                this.onSearch,
                this.pageState,
                this.regionState,
                this.showCoupons,
                this.couponState,
                this.showRegion,
                this.onCardClick,
                this.onDetailClick,
                this.registerState,
                this.onRegister,
                this.registerContent,
                this.onPageSelect,
                this.onFilterSelect,
                this.filterContent,
                this.showHeader,
                this.showFooter,
                this.cardPage,
                composerBase,
                updateChangedFlags,
                updateChangedFlags2,
                updateChangedFlags3,
                this.changedFlags3,
                this.changedFlags4);
        // Returns Unit; any result of the composable call is not used.
        return kotlin.Unit.INSTANCE;
    }
}
