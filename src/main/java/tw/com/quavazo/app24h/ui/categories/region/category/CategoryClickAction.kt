/*
 * Handles a tap on a second-level entry in the region side menu. It derives a panel label from the
 * tapped id, store-pick flag and type, and queues a "clickButton" tracking event unless the
 * panel's page key marks a coupon or new-item page. Then it stores the tapped position in the
 * shared selection state and passes the choice to onSelect. The placement and page key it reads
 * are written by CategoryPanelState.setCategory, so before that call the event carries empty
 * strings.
 */
package tw.com.quavazo.app24h.ui.categories.region.category

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.Target

class CategoryClickAction(
    private val index: Int,
    private val selection: MutableState<Pair<Int, Int>>,
    private val onSelect: (String, String, String, CategoryType, Boolean) -> Unit,
    private val categoryState: CategoryPanelState,
    private val item: RegionCategoryVo
) : (Int, String, String, String, CategoryType, Boolean, String) -> Unit {
    override fun invoke(
        selections: Int,
        categoryId: String,
        title: String,
        path: String,
        type: CategoryType,
        isStorePick: Boolean,
        sstId: String
    ) {
        val level1Title = item.title
        val level2Id = categoryId
        val level2Title = title

        // Branch order decides ties: a blank id wins first, then a seven-character id, then store
        // pick, then type. For example, a seven-character id with type PROMOTION yields
        // "category", not "discount", and no match yields "".
        val panel = when {
            level2Id.isBlank() -> "region"
            level2Id.length == 7 -> "category"
            isStorePick -> "store-pick"
            type == CategoryType.BESTSELLERS -> "top30"
            type == CategoryType.ALL -> "store"
            type == CategoryType.PROMOTION -> "discount"
            type == CategoryType.LIST -> "store-list"
            type == CategoryType.COUPON -> "store-coupon"
            type == CategoryType.NEW -> "store-new"
            else -> ""
        }
        // Coupon and new-item pages send no click event, but the selection update and onSelect
        // below still run.
        val isCouponPage = categoryState.pageKey == "store_coupon" || categoryState.pageKey == "store_new"

        if (!isCouponPage) {
            // Slot indexes are one-based, so a level-1 position of 0 and level-2 position of 2 are
            // sent as 1 and 3.
            val placementTracking = EventTracking(
                placement = Placement(id = categoryState.placement.value),
                target = Target(id = path),
                feature = Feature(
                    placement = "feature-app-sidemenu-region",
                    panel = panel,
                    entry = sstId
                ),
                slot = (
                    listOf(
                        // menu-l1
                        Slot(index = index + 1, total = 1, id = "menu-l1", title = level1Title),
                        // menu-l2
                        Slot(index = selections + 1, total = 1, id = "menu-l2", title = level2Title)
                    )
                )
            )
            // 傳入字串 pageKey、eventName、payload
            SstEventTracker.enqueueTypedEvent(categoryState.pageKey, "clickButton", placementTracking)
        }

        // The pair is (level-1 position, level-2 position), written whether or not tracking ran.
        selection.value = Pair(index, selections)

        // The last argument is always false; the isStorePick received here is not forwarded.
        onSelect(level2Id, level2Title, path, type, false)
    }
}
