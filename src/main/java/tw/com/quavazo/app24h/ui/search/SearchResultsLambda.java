package tw.com.quavazo.app24h.ui.search;

import java.util.List;
import java.util.Map;
import tw.com.quavazo.app24h.ui.categories.region.product.Promotion;
import tw.com.quavazo.app24h.ui.common.EmptyResultState;
import tw.com.quavazo.app24h.ui.common.SearchResultParam;
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo;
import tw.com.quavazo.app24h.ui.search.registerActivity.RegisterActivityVo;

/**
 * Composable body that renders SearchResultContent with the thirty-six inputs captured at
 * construction, plus the composer and five flag ints. Fields are declared in a different order
 * from the constructor; only the constructor and call order matter.
 */
public final class SearchResultsLambda implements h7.p_2 {
    public final CardPage cardPage;
    public final androidx.compose.foundation.layout.p0_2 padding;
    public final SearchResultPresentType presentType;
    public final int changedFlags;
    public final SearchResultParam header;
    public final h7.l_2 onDetailClick;
    public final boolean showCoupons;
    public final h7.a_2 onRetry;
    public final h7.q_2 emptyContent;
    public final Map filterMap;
    public final h7.a_2 onFilterClick;
    public final h7.q_2 itemSlot;
    public final EmptyResultState emptyState;
    public final List items;
    public final boolean showRegion;
    public final Promotion regionState;
    public final h7.a_2 onRefresh;
    public final h7.l_2 onCardClick;
    public final h7.a_2 onLoadMore;
    public final boolean showFilter;
    public final RegisterActivityVo registerState;
    public final h7.a_2 onRegister;
    public final boolean showHeader;
    public final h7.l_2 onPageSelect;
    public final h7.a_2 onBannerClick;
    public final h7.r_2 onSortChange;
    public final FilterAttributeBarParams pageState;
    public final boolean showFooter;
    public final h7.l_2 onFilterChange;
    public final int changedFlags2;
    public final h7.a_2 onCouponClick;
    public final CouponVo couponState;
    public final int changedFlags4;
    public final h7.p_2 registerContent;
    public final h7.q_2 filterContent;
    public final h7.l_2 onSearch;
    public final h7.l_2 onFilterSelect;
    public final h7.l_2 onItemClick;
    public final int changedFlags3;
    public final boolean showBanner;

    /**
     * Parameters follow the same order as SearchResultContent's leading parameters, not the field
     * order. changed is accepted but not stored.
     */
    public SearchResultsLambda(androidx.compose.foundation.layout.p0_2 padding, Map filterMap,
            SearchResultPresentType presentType, SearchResultParam header,
            List items, h7.a_2 onRetry, h7.l_2 onItemClick,
            h7.a_2 onLoadMore, h7.l_2 onFilterChange,
            h7.r_2 onSortChange, h7.q_2 itemSlot,
            boolean showBanner, h7.a_2 onBannerClick, boolean showFilter,
            h7.a_2 onFilterClick, h7.a_2 onCouponClick,
            EmptyResultState emptyState, h7.q_2 emptyContent,
            h7.a_2 onRefresh, h7.l_2 onSearch,
            FilterAttributeBarParams pageState, Promotion regionState, boolean showCoupons,
            CouponVo couponState, boolean showRegion, h7.l_2 onCardClick,
            h7.l_2 onDetailClick, RegisterActivityVo registerState,
            h7.a_2 onRegister, h7.p_2 registerContent,
            h7.l_2 onPageSelect, h7.l_2 onFilterSelect,
            h7.q_2 filterContent, boolean showHeader, boolean showFooter,
            CardPage cardPage, int changed, int changedFlags,
            int changedFlags2, int changedFlags3, int changedFlags4) {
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
        androidx.compose.runtime.n_2 composerBase = (androidx.compose.runtime.n_2) composerArg;
        ((Number) changedArg).intValue();
        // The incoming changed int is unboxed and discarded. The first flag is always built from
        // the constant 1.
        int updateChangedFlags = androidx.compose.runtime.b_2.y(1);
        // changedFlags and changedFlags2 pass through y, while changedFlags3 and changedFlags4 go
        // through untouched. Keep that split when adding flags.
        int updateChangedFlags2 = androidx.compose.runtime.b_2.y(this.changedFlags);
        int updateChangedFlags3 = androidx.compose.runtime.b_2.y(this.changedFlags2);
        // Argument order must match SearchResultContent exactly. Many neighbours share a type:
        // seven h7.a_2 actions, seven h7.l_2 callbacks, six booleans and three h7.q_2 slots. A
        // swapped pair therefore compiles and silently wires the wrong handler.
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
        return U6.u.a;
    }
}
