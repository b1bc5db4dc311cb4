/*
 * Handles taps in the region category panel through three overloads. Each one sends a tracking
 * event and then passes the choice to a callback supplied by the caller. The side-menu overload
 * builds an EventTracking record, skips sending it on two page keys, resets the selection to the
 * tapped row and reloads that category. The breadcrumb overload tracks and applies every crumb
 * except the last one. The attribute overload acts only on options that have sub-attributes, and
 * it opens a submenu at an index shifted past the brand group.
 */
package tw.com.quavazo.app24h.ui.categories.region.category

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.BreadcrumbsVo
import tw.com.quavazo.app24h.ui.search.FilterClickType
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.trackFilterClick

/**
 * 點選左側選單項目:發送 EventTracking 事件
 * */
fun RegionCategoryActionLambda(
    index: Int,
    item: RegionCategoryVo,
    categoryPanelState: CategoryPanelState,
    selectIndex: MutableState<Pair<Int, Int>>,
    updateCategoryLambda: (String, String, String, CategoryType, Boolean) -> Unit
) {
    val isTop30 = item.isTop30
    // Top30 rows report top30Id, slot index 0 and the title "Top30". Other rows report categoryId
    // and a one-based slot index, so row index 2 becomes slot 3.
    val rcEventTracking = EventTracking(
        feature = Feature(
            id = "feature-app-sidemenu-region",
            category = if (isTop30) "top30" else "category",
            subCategory = if (isTop30) item.top30Id else item.categoryId,
        ),
        placement = Placement(categoryPanelState.placement.value),
        target = Target(uri = item.path),
        slot = listOf(
            Slot(
                index = if (isTop30) 0 else index + 1,
                length = 1,
                type = "menu-l1",
                title = if (isTop30) "Top30" else item.title
            )
        )
    )

    // On the "store_coupon" and "store_new" pages the event is not enqueued, but the selection and
    // the category update below still run.
    if (categoryPanelState.pageKey !in listOf("store_coupon", "store_new")) {
        SstEventTracker.enqueueTypedEvent(
            categoryPanelState.pageKey,
            "clickButton",
            rcEventTracking
        )
    }

    // A -1 in the second position marks a first-level row with no sub-item selected.
    selectIndex.value = index to -1
    updateCategoryLambda(
        item.categoryId,
        item.title,
        item.path,
        CategoryType.ALL,
        isTop30
    )
}

/**
 * 點擊麵包屑：發送篩選事件並更新篩選條件
 * */
fun RegionCategoryActionLambda(
    itemIndex: Int,
    breadcrumbs: List<BreadcrumbsVo>,
    it: BreadcrumbsVo,
    updateAttrLambda: (String, String, String, String) -> Unit,
    filterPage: FilterPage
) {
    // 點擊最後一個麵包屑時不發送事件
    if (itemIndex != breadcrumbs.lastIndex) {
        // Builds one slot per crumb, up to and including the tapped one, and the type follows the
        // depth: crumb 0 gets "filter-l1" and crumb 2 gets "filter-l3".
        val slotMaps = breadcrumbs.subList(0, itemIndex + 1).mapIndexed { index, it ->
            if (index == 0) {
                Slot(index = 0, length = 9, type = "filter-l1", title = it.attrName)
            } else {
                Slot(index = 0, length = 9, type = "filter-l${index + 1}", title = it.attrName)
            }
        }
        trackFilterClick(
            filterPage,
            it.attrId,
            "category-breadcrumbs",
            slotMaps
        )
        // This runs only for crumbs other than the last, so tapping the last crumb neither tracks
        // nor updates the filter.
        updateAttrLambda(it.attrId, it.attrName, it.level, "breadcrumb")
    }
}

/**
 * 點擊含子屬性的選項：發送篩選事件並開啟子選單
 * */
fun RegionCategoryActionLambda(
    index: Int,
    attribute: AttributeVo,
    subMenuCallBack: (AttributeKey, AttributeVo, Int) -> Unit,
    mapGroup: Map<AttributeKey, List<AttributeVo>?>,
    filterPage: FilterPage,
) {
    // Options without sub-attributes do nothing here.
    if (attribute.subAttributes != null) {
        trackFilterClick(
            filterPage,
            attribute.attrId,
            FilterClickType.ADVANCED_FILTER,
            "attribute-option",
            16
        )
        // The index passed on is shifted by the size of the brand list, so index 1 with 5 brands
        // gives 6. A missing or null brand list adds 0.
        subMenuCallBack(
            AttributeKey.Attribute,
            attribute,
            index + (mapGroup[AttributeKey.Brand]?.size ?: 0)
        )
    }
}
