/*
 * Renders one full-width cell of the region page grid: a breadcrumb for the current location, an
 * optional brand banner, the ticket list when expanded, and a category panel when an ALL category
 * exists. RegionGridItem takes all state holders and callbacks at construction and reads them on
 * each composition inside invoke. User actions leave by two routes. Navigation entries go straight
 * to onClick, while banner, paging, category and location actions become Intent values dispatched
 * to the RegionViewModel, mostly inside coroutines on the supplied scope.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.mlkit_vision_internal_vkp.E7_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryPanelState
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.categories.region.category.PageType
import tw.com.quavazo.app24h.ui.categories.region.product.Breadcrumb
import tw.com.quavazo.app24h.util.scaleWidthFactor
import w8.a_2

/**
 * Holds State objects rather than plain values, so invoke reads them during composition and
 * recomposes when they change. Only listState is written here, by the ticket list click handler;
 * the other mutable states are only read.
 */
internal class RegionGridItem(
    private val sizeClass: Int,
    private val uiState: MutableState<RegionState>,
    private val expanded: State<Boolean?>,
    private val onClick: (MobileEntry?) -> Unit,
    private val banner: IndexedValue<RegionComponent>?,
    private val items: List<TicketState>,
    private val gridState: LazyListState,
    private val listState: MutableState<Int>,
    private val callbacks: RegionViewModel,
    private val scrollPosition: MutableState<Int>,
    private val scope: CoroutineScope,
    private val regionId: String,
    private val regionCategory: CategoryPanelState,
    private val isCollapsed: State<Boolean>,
    private val selectedBanner: State<a_2>,
    private val selection: MutableState<Int>,
) {
    /**
     * Receives the LazyGridItemScope of the enclosing grid and runs the whole layout with it as
     * receiver.
     */
    @Composable
    operator fun invoke(self: LazyGridItemScope) {
        // Read once per composition, so every section below works from the same snapshot of
        // categories and location.
        val state = uiState.value
        val categories = state.regionCategoryData
        val locationData = state.regionLocation

        // A category counts only when its type is ALL and its ID has non-whitespace text. An ALL
        // entry whose ID is blank does not enable the panel.
        val hasAllCategory = categories.any { cat ->
            cat.type == CategoryType.ALL && cat.categoryId.isNotBlank()
        }
        // expanded may be null, and null counts as collapsed just like false. For example, with no
        // ALL category and expanded null, showContent is false and the bottom padding is 0 instead
        // of 4.
        val showContent = hasAllCategory || expanded.value == true

        with(self) {
            Column(
                modifier = Modifier
                    .padding(horizontal = scaleWidthFactor(12, sizeClass))
                    .padding(bottom = scaleWidthFactor(if (showContent) 4 else 0, sizeClass))
            ) {
                // Breadcrumb
                Breadcrumb(
                    pageType = PageType.REGION,
                    productId = null,
                    location = locationData,
                    onclick = { onClick(it) },
                    onRegionItemClick = { },
                    onCategoryItemClick = { },
                    onHomeClick = { },
                    needShowLeft = false,
                )

                // Brand banner
                banner?.let { holder ->
                    Box(modifier = Modifier.padding(bottom = scaleWidthFactor(12, sizeClass))) {
                        // Both casts require the banner slot to hold a BlockComponent wrapping a
                        // BrandBannerVo; any other type throws ClassCastException.
                        val component = holder.value as BlockComponent
                        // The impression key joins styleId and scheduleId, so styleId 3 and
                        // scheduleId 9 give region_3_9. Both callbacks dispatch ClickBanner with
                        // the whole IndexedValue, which carries the banner's position. onLoaded
                        // also forwards its entry to onClick first.
                        renderRegionItem(
                            block = component.block as BrandBannerVo,
                            impressionKey = "region_%s_%s".format(component.styleId, component.scheduleId),
                            onItemClick = { scope.launch { callbacks.dispatch(Intent.ClickBanner(holder)) } },
                            onLoaded = { entry ->
                                onClick(entry)
                                scope.launch { callbacks.dispatch(Intent.ClickBanner(holder)) }
                            },
                        )
                    }
                }

                // Ticket list (only when expanded)
                if (expanded.value == true) {
                    // The click handler stores the scroll offset in listState, then dispatches
                    // LoadProductsAllCache directly rather than through scope. It passes
                    // beginCount (index + 1) * 12, so index 2 requests 36, along with the current
                    // selection and scroll position.
                    TicketList(
                        items = items,
                        isCollapsed = isCollapsed.value,
                        listState = gridState,
                        selected = selectedBanner.value,
                        onClick = { index, scrollOffset ->
                            listState.value = scrollOffset
                            callbacks.dispatch(Intent.LoadProductsAllCache(beginCount = (index + 1) * 12, newSelectedIndex = selection.value, newScrollIndex = scrollPosition.value))
                        },
                        onclick = { onClick(null) },
                        onLoginClick = { onClick(it) },
                    )
                }

                // Category panel (only when the ALL category has a non-blank ID)
                if (hasAllCategory) {
                    // The spacer separates the ticket list from the panel only when both are
                    // shown.
                    if (expanded.value == true) {
                        Spacer(modifier = Modifier.height(scaleWidthFactor(8, sizeClass)))
                    }
                    val regionName = locationData.regionName
                    // Choosing a category dispatches SelectCategory with this region's ID, then
                    // passes the entry to onClick. The other two buttons dispatch
                    // ShowCategoryPanel with regionCategory and ChangeLocation.
                    E7_2.b(
                        title = regionName,
                        regionCategoryData = categories,
                        onClick = { categoryId, categoryName, index, entry ->
                            scope.launch { callbacks.dispatch(Intent.SelectCategory(regionId, categoryId, categoryName, index)) }
                            onClick(entry)
                        },
                        onCategoryClick = { scope.launch { callbacks.dispatch(Intent.ShowCategoryPanel(regionCategory)) } },
                        onLocationClick = { scope.launch { callbacks.dispatch(Intent.ChangeLocation) } },
                    )
                }
            }
        }
    }
}
