/*
 * Holds the Compose state behind the region side-menu category panel. setCategory stores the
 * chosen name, child items, id and type, and derives from them a placement id and a page key.
 * showPanel then makes the panel visible and, when a placement exists and the page is neither
 * coupon nor new, queues a "viewPlacement" event under that page key. CategoryClickAction reads
 * the same placement and page key when it tracks clicks. Until setCategory runs, both are "", so
 * no view event is sent.
 */
package tw.com.quavazo.app24h.ui.categories.region.category

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker

class CategoryPanelState(context: Context) {
    /**
     * Only setCategory can change the page key; outside code sees it through the read-only getter.
     */
    private val _pageKey = mutableStateOf("")
    val pageKey: String get() = _pageKey.value
    val isPanelVisible = mutableStateOf(false)
    val categoryName = mutableStateOf("")
    val items = mutableStateOf<List<RegionCategoryVo>>(emptyList())
    val categoryId = mutableStateOf("")
    val categoryType = mutableStateOf(CategoryType.ALL)
    val isTop30 = mutableStateOf(false)
    val placement = mutableStateOf("")
    fun setCategory(
        name: String,
        region: List<RegionCategoryVo>,
        category: String,
        type: CategoryType,
        top30: Boolean,
        storePick: Boolean
    ) {
        categoryName.value = name
        items.value = region
        categoryId.value = category
        categoryType.value = type
        isTop30.value = top30

        // The check order matches the panel label in CategoryClickAction, except that the top30
        // flag also selects the top30 placement. COUPON and NEW share the ALL placement. For
        // example, a ten-character id with top30 true gives "top30-app-sidemenu_region".
        placement.value = when {
            category.isBlank() -> "region-app-sidemenu_region"
            category.length == 7 -> "category-app-sidemenu_region"
            storePick -> "store-pick-app-sidemenu_region"
            type == CategoryType.BESTSELLERS || top30 -> "top30-app-sidemenu_region"
            type == CategoryType.ALL -> "store-app-sidemenu_region"
            type == CategoryType.PROMOTION -> "discount-app-sidemenu_region"
            type == CategoryType.LIST -> "store-list-app-sidemenu_region"
            type == CategoryType.COUPON -> "store-app-sidemenu_region"
            type == CategoryType.NEW -> "store-app-sidemenu_region"
            else -> ""
        }

        // 更新 pageKey
        _pageKey.value = when {
            // A blank id and the bestseller/top30 case both map to "region". The keys
            // "store_coupon" and "store_new" suppress the view event below and click events in
            // CategoryClickAction.
            category.isBlank() -> "region"
            category.length == 7 -> "category"
            storePick -> "store"
            type == CategoryType.BESTSELLERS || top30 -> "region"
            type == CategoryType.ALL -> "store"
            type == CategoryType.PROMOTION -> "promotion"
            type == CategoryType.LIST -> "list"
            type == CategoryType.COUPON -> "store_coupon"
            type == CategoryType.NEW -> "store_new"
            else -> ""
        }
    }

    fun showPanel() {
        isPanelVisible.value = true
        // A blank placement covers both "not yet set" and the unmatched else branch.
        if (placement.value.isNotBlank() && pageKey != "store_coupon" && pageKey != "store_new") {
            val trackingData = EventTracking(
                placement = Placement(id = placement.value),
                feature = Feature(
                    moduleId = "feature-app-sidemenu-region",
                    id = "panel"
                )
            )
            SstEventTracker.enqueueTypedEvent(pageKey, "viewPlacement", trackingData)
        }
    }
}
