/*
 * Replays CategoryAttributeFilter.ProductListContent as a function of a Composer and an int. It
 * forwards seventeen captured screen values, from the modifier and scroll states through the
 * filter, sort and load-more callbacks, in the order they were captured. A LazyListState and a
 * LazyGridState are both held alongside the layout type, and all of them are forwarded together.
 * Invoke builds no state of its own; each call works only from the final fields and the composer
 * it is handed.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import java.util.List;

import tw.com.quavazo.app24h.ui.search.CategoryAllVo;
import tw.com.quavazo.app24h.ui.search.FilterPage;

public final class ProductScreenContent implements kotlin.jvm.functions.Function2 {
    /**
     * Every field is final, so changing any value for a later replay needs a new instance.
     */
    public final androidx.compose.ui.Modifier $modifier;
    public final androidx.compose.foundation.lazy.LazyListState $lazyListState;
    public final androidx.compose.foundation.lazy.grid.LazyGridState $lazyGridState;
    public final ProductLayoutType $layoutType;
    public final ProductSortState $sortState;
    public final CategoryAllVo $searchState;
    public final String $query;
    public final List $products;
    public final kotlin.jvm.functions.Function0 $onRefresh;
    public final boolean $showFilter;
    public final List $categories;
    public final boolean $expanded;
    public final FilterPage $filterPage;
    public final kotlin.jvm.functions.Function1 $onFilterChange;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final kotlin.jvm.functions.Function3 $onSortSelected;
    public final kotlin.jvm.functions.Function0 $onLoadMore;
    /**
     * This is the stored mask for the recorded call; for example, 6 becomes 6 | 1 = 7 before
     * updateChangedFlags.
     */
    public final int $changed;
    public final int $$default;

    /**
     * $changed is kept for the replay; $$default is kept and forwarded unchanged.
     */
    public ProductScreenContent(androidx.compose.ui.Modifier $receiver, androidx.compose.foundation.lazy.LazyListState $receiver2, androidx.compose.foundation.lazy.grid.LazyGridState $receiver3, ProductLayoutType $receiver4, ProductSortState $receiver5, CategoryAllVo $receiver6, String $receiver7, List $receiver8, kotlin.jvm.functions.Function0 $receiver9, boolean $receiver10, List $receiver11, boolean $receiver12, FilterPage $receiver13, kotlin.jvm.functions.Function1 $receiver14, kotlin.jvm.functions.Function0 $receiver15, kotlin.jvm.functions.Function3 $receiver16, kotlin.jvm.functions.Function0 $receiver17, int $changed, int $$default) {
        this.$modifier = $receiver;
        this.$lazyListState = $receiver2;
        this.$lazyGridState = $receiver3;
        this.$layoutType = $receiver4;
        this.$sortState = $receiver5;
        this.$searchState = $receiver6;
        this.$query = $receiver7;
        this.$products = $receiver8;
        this.$onRefresh = $receiver9;
        this.$showFilter = $receiver10;
        this.$categories = $receiver11;
        this.$expanded = $receiver12;
        this.$filterPage = $receiver13;
        this.$onFilterChange = $receiver14;
        this.$onDismiss = $receiver15;
        this.$onSortSelected = $receiver16;
        this.$onLoadMore = $receiver17;
        this.$changed = $changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer. p2 only has to be a Number, since its value is read and dropped,
        // and a non-Number throws ClassCastException.
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
        ((Number) p2).intValue();
        // Every replay passes the $changed the constructor received, with its lowest bit forced on,
        // through y.
        final int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        // The argument positions must line up with the parameter list of ProductListContent.
        // Several neighbours share a type (three Function0 callbacks, two Lists, two booleans), so
        // swapping two of them would still compile. The composer and the recomputed mask follow
        // the seventeen values, and the default mask comes last.
        CategoryAttributeFilter.ProductListContent(this.$modifier, this.$lazyListState, this.$lazyGridState, this.$layoutType, this.$sortState, this.$searchState, this.$query, this.$products, this.$onRefresh, this.$showFilter, this.$categories, this.$expanded, this.$filterPage, this.$onFilterChange, this.$onDismiss, this.$onSortSelected, this.$onLoadMore, $composer, $changed, this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
