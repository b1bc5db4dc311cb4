/*
 * Picks one of two result layouts inside an AnimatedContent transition: IMAGE calls
 * renderSearchResults and TEXT calls renderTextSearchResults. Both branches build the same kinds
 * of click and tracking helpers, each wrapped in remember and keyed on the values it captures,
 * with different integer arguments per branch. Almost every constructor value is then forwarded
 * unchanged to the chosen renderer. IMAGE needs pendingKeys and TEXT needs selectedKeys to be
 * non-null. The three MutableState holders are passed to tracking helpers and never read here.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ConcurrentHashMap
import tw.com.quavazo.app24h.ui.categories.region.product.ClickTrackingAction2
import tw.com.quavazo.app24h.ui.categories.region.product.ProductViewEventSender
import tw.com.quavazo.app24h.ui.categories.region.product.RegionPicker
import tw.com.quavazo.app24h.ui.categories.region.product.ViewTrackingAction
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.common.SearchResultParam
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo
import tw.com.quavazo.app24h.ui.customer.coupon.LambdaDispatcher
import tw.com.quavazo.app24h.ui.search.registerActivity.RegisterActivityVo

/**
 * Holds everything both layouts need, fixed when the instance is built. query, visibleKeys,
 * coroutineScope, actions and onIndexChange reach the renderers only through the helpers built in
 * invoke. stateA, stateB and stateC are handed to tracking helpers as holders.
 */
class SearchResultAnimatedContent(
    val state: SearchResultParam,
    val pendingKeys: ConcurrentHashMap.KeySetView<String, Boolean>?,
    val imageCache: MutableMap<String, ImageBitmap?>,
    val resultItems: List<ProductVo>,
    val onRefresh: () -> Unit,
    val onSelect: (index: Int) -> Unit,
    val onDismiss: () -> Unit,
    val onQueryChange: (query: String) -> Unit,
    val query: String,
    val cardPage: CardPage,
    val nestedContent: @Composable AnimatedVisibilityScope.(regionVo: RegionVo2?) -> Unit,
    val onFilterChange: (position: Int, filterType: FilterType, selectedAttributes: ArrayList<AttributeVo>) -> Unit,
    val expanded: Boolean,
    val onExpand: () -> Unit,
    val showHeader: Boolean,
    val onPrimary: () -> Unit,
    val onSecondary: () -> Unit,
    val onTertiary: () -> Unit,
    val coroutineScope: CoroutineScope,
    val actions: ProductViewModel,
    val onIndexChange: (index: Int) -> Unit,
    val onSelectionChange: (index: Int, odd: Boolean, selected: Boolean) -> Unit,
    val contentPadding: PaddingValues,
    val onRetry: () -> Unit,
    val onFocus: (focused: Boolean) -> Unit,
    val sortOrder: SearchSortOption,
    val regionPicker: RegionPicker,
    val isLoading: Boolean,
    val couponState: CouponVo?,
    val isEmpty: Boolean,
    val onCouponClick: (CouponVo) -> Unit,
    val onProductClick: (productTempVo: ProductTempVo) -> Unit,
    val registerState: RegisterActivityVo?,
    val onBack: () -> Unit,
    val onRender: (position: Int, registerActivityVo: RegisterActivityVo?) -> Unit,
    val hasMore: Boolean,
    val showEmpty: Boolean,
    val visibleKeys: ConcurrentHashMap.KeySetView<String, Boolean>?,
    val stateA: MutableState<ViewTrackingDto?>,
    val stateB: MutableState<ProductTempVo?>,
    val stateC: MutableState<ViewTrackingDto?>,
    val onPageChange: (int: Int) -> Unit,
    val onSearch: (text: String, index: Int, tag: String?) -> Unit,
    val selectedKeys: ConcurrentHashMap.KeySetView<String, Boolean>?
) {
    // Declared as an extension on AnimatedContentScope, so it can be used as the content lambda of
    // AnimatedContent, with presentType being the target state being shown.
    @Composable
    operator fun AnimatedContentScope.invoke(
        presentType: SearchResultPresentType
    ) {
        when (presentType) {
            SearchResultPresentType.IMAGE -> {
                // Throws NullPointerException if pendingKeys is null while the IMAGE layout is
                // shown. TEXT never reads pendingKeys.
                val pendingKeySet = pendingKeys!!
                // Recreated only when query, nestedContent or cardPage change. The last argument
                // is 0 here and 1 in the TEXT branch.
                val clickTracker = remember(query, nestedContent, cardPage) {
                    ProductClickTracker(query, nestedContent, cardPage, 0)
                }
                // onTertiary is captured but is not a remember key. The instance keeps the
                // onTertiary it was created with until coroutineScope, actions, nestedContent or
                // onIndexChange changes.
                val clickHandler = remember(coroutineScope, actions, nestedContent, onIndexChange) {
                    ProductClickHandler(coroutineScope, actions, nestedContent, onTertiary, onIndexChange, 0)
                }
                // Built from onProductClick and passed on as onStampClick. Its integer argument is
                // 1 here and 0 in the TEXT branch.
                val onStampClick = remember(cardPage, onProductClick) {
                    CouponButtonTracker(onProductClick, cardPage, 1)
                }
                // Keyed on query as well, because query is captured. The TEXT branch uses
                // LambdaDispatcher keyed only on visibleKeys and cardPage, so a query change does
                // not rebuild it there.
                val onVisibleProductsChange = remember(visibleKeys, query, cardPage) {
                    ProductViewEventSender(visibleKeys, query, cardPage, 2)
                }
                // Each tracking helper receives the MutableState holder itself rather than its
                // value. This function therefore does not read the state and is not recomposed
                // when it changes. Each is rebuilt only when its holder or cardPage changes.
                val viewTrackingAction = remember(stateA, cardPage) { ViewTrackingAction(stateA, cardPage, 5) }
                val viewTrackingAction1 = remember(stateB, cardPage) { ViewTrackingAction(stateB, cardPage, 6) }
                // Depends only on cardPage, so it survives changes to every other input.
                val clickTrackingAction2 = remember(cardPage) { ClickTrackingAction2(cardPage, 3) }
                val viewTrackingAction2 = remember(stateC, cardPage) { ViewTrackingAction(stateC, cardPage, 7) }
                // searchKeyWord, brands and resultInfo come from state rather than from separate
                // parameters. This renderer gets the non-null pendingKeys set.
                renderSearchResults(
                    imageCache = imageCache,
                    searchKeyWord = state.searchKeyWord,
                    state = state,
                    brands = state.searchBrands,
                    items = resultItems,
                    onRefresh = onRefresh,
                    onSelect = onSelect,
                    onDismiss = onDismiss,
                    onQueryChange = onQueryChange,
                    clickTracker = clickTracker,
                    onFilterChange = onFilterChange,
                    expanded = expanded,
                    onExpand = onExpand,
                    showHeader = showHeader,
                    onPrimary = onPrimary,
                    onSecondary = onSecondary,
                    onTertiary = onTertiary,
                    clickHandler = clickHandler,
                    onSelectionChange = onSelectionChange,
                    contentPadding = contentPadding,
                    onRetry = onRetry,
                    onFocus = onFocus,
                    sortOrder = sortOrder,
                    regionPicker = regionPicker,
                    isLoading = isLoading,
                    couponState = couponState,
                    isEmpty = isEmpty,
                    onCouponClick = onCouponClick,
                    onStampClick = onStampClick,
                    registerState = registerState,
                    onBack = onBack,
                    onRender = onRender,
                    hasMore = hasMore,
                    pendingKeys = pendingKeySet,
                    resultInfo = state.resultInfo,
                    showEmpty = showEmpty,
                    onVisibleProductsChange = onVisibleProductsChange,
                    onViewEventRefChange = viewTrackingAction,
                    onStampTrackingRefChange = viewTrackingAction1,
                    onClickEventRefChange = clickTrackingAction2,
                    onExposureEventRefChange = viewTrackingAction2,
                    onPageChange = onPageChange,
                    onSearch = onSearch,
                )
            }

            // Mirrors the IMAGE branch, with different integer arguments for the helpers,
            // LambdaDispatcher for visible-product events, and selectedKeys in place of
            // pendingKeys.
            SearchResultPresentType.TEXT -> {
                // Throws NullPointerException if selectedKeys is null while the TEXT layout is
                // shown.
                val selectedKeySet = selectedKeys!!
                val clickTracker = remember(query, nestedContent, cardPage) {
                    ProductClickTracker(query, nestedContent, cardPage, 1)
                }
                val clickHandler = remember(coroutineScope, actions, nestedContent, onIndexChange) {
                    // Same key set as in IMAGE, so the onTertiary captured here also stays as
                    // first remembered until a key changes.
                    ProductClickHandler(coroutineScope, actions, nestedContent, onTertiary, onIndexChange, 1)
                }
                val onStampClick = remember(cardPage, onProductClick) {
                    CouponButtonTracker(onProductClick, cardPage, 0)
                }
                // query is not captured here, so it is left out of the keys.
                val onVisibleProductsChange = remember(visibleKeys, cardPage) {
                    LambdaDispatcher(17, visibleKeys, cardPage)
                }
                val viewTrackingAction = remember(stateA, cardPage) { ViewTrackingAction(stateA, cardPage, 2) }
                val viewTrackingAction1 = remember(stateB, cardPage) { ViewTrackingAction(stateB, cardPage, 3) }
                val clickTrackingAction2 = remember(cardPage) { ClickTrackingAction2(cardPage, 2) }
                val viewTrackingAction2 = remember(stateC, cardPage) { ViewTrackingAction(stateC, cardPage, 4) }
                // Receives the same arguments as renderSearchResults above, except that
                // selectedKeys replaces pendingKeys.
                renderTextSearchResults(
                    imageCache = imageCache,
                    searchKeyWord = state.searchKeyWord,
                    state = state,
                    brands = state.searchBrands,
                    items = resultItems,
                    onRefresh = onRefresh,
                    onSelect = onSelect,
                    onDismiss = onDismiss,
                    onQueryChange = onQueryChange,
                    clickTracker = clickTracker,
                    onFilterChange = onFilterChange,
                    expanded = expanded,
                    onExpand = onExpand,
                    showHeader = showHeader,
                    onPrimary = onPrimary,
                    onSecondary = onSecondary,
                    onTertiary = onTertiary,
                    clickHandler = clickHandler,
                    onSelectionChange = onSelectionChange,
                    contentPadding = contentPadding,
                    onRetry = onRetry,
                    onFocus = onFocus,
                    sortOrder = sortOrder,
                    regionPicker = regionPicker,
                    isLoading = isLoading,
                    couponState = couponState,
                    isEmpty = isEmpty,
                    onCouponClick = onCouponClick,
                    onStampClick = onStampClick,
                    registerState = registerState,
                    onBack = onBack,
                    onRender = onRender,
                    hasMore = hasMore,
                    selectedKeys = selectedKeySet,
                    resultInfo = state.resultInfo,
                    showEmpty = showEmpty,
                    onVisibleProductsChange = onVisibleProductsChange,
                    onViewEventRefChange = viewTrackingAction,
                    onStampTrackingRefChange = viewTrackingAction1,
                    onClickEventRefChange = clickTrackingAction2,
                    onExposureEventRefChange = viewTrackingAction2,
                    onPageChange = onPageChange,
                    onSearch = onSearch,
                )
            }
        }
    }
}
