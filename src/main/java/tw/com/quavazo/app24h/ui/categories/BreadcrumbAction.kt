/*
 * Wraps one of two click behaviours in a single callable. The constructor that built the object
 * decides which one. Both constructors store their arguments in the same untyped fields, and
 * invoke casts those fields back according to caseIndex. Case 0 passes the position and category
 * to the selection callback, then launches a scroll of the list to that position. Case 1 records a
 * filter click for the crumbs up to the clicked one, then passes the breadcrumb's attrId, name and
 * level to the filter callback.
 */
package tw.com.quavazo.app24h.ui.categories

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.ui.search.FilterClickType
import tw.com.quavazo.app24h.ui.search.trackFilterClick
import tw.com.quavazo.app24h.ui.search.BreadcrumbsVo
import tw.com.quavazo.app24h.ui.search.FilterPage

class BreadcrumbAction : (() -> Unit) {
    /** Selects a category, then scrolls the list to it. */
    constructor(
        onSelect: (Int, CategoriesVo) -> Unit,
        position: Int,
        category: CategoriesVo,
        scope: CoroutineScope,
        scrollState: androidx.compose.foundation.lazy.LazyListState,
        columnHeight: androidx.compose.runtime.MutableIntState,
    ) { caseIndex = 0
        source = onSelect
        index = position
        value = category
        list = scope
        action = scrollState
        page = columnHeight
    }

    /** Tracks a breadcrumb click and applies the breadcrumb's filter. */
    constructor(
        breadcrumb: BreadcrumbsVo,
        newValue: String,
        crumbs: List<*>,
        position: Int,
        onFilter: (String, String, Int, String) -> Unit,
        filterPage: FilterPage,
    ) { caseIndex = 1
        source = breadcrumb
        value = newValue
        list = crumbs
        index = position
        action = onFilter
        page = filterPage
    }

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onSelect = source as (Int, CategoriesVo) -> Unit
                val position = index
                // The selection callback runs first, and the scroll follows later inside the
                // launched coroutine.
                onSelect(position, value as CategoriesVo)
                (list as CoroutineScope).launch {
                    ScrollToItemCoroutine(action as androidx.compose.foundation.lazy.LazyListState, position, page as androidx.compose.runtime.MutableIntState).run()
                }
            }
            else -> {
                val breadcrumb = source as BreadcrumbsVo
                val attrId = breadcrumb.attrId
                val newValue = value as String
                // If the new value equals the breadcrumb's own attrId or is blank, the method
                // returns before both tracking and filtering.
                if (attrId == newValue || newValue.isBlank()) return
                // The end of subList is exclusive, so index + 1 keeps the clicked crumb: position
                // 2 yields crumbs 0, 1 and 2. The position must be below the list size.
                val iterable = (list as List<*>).subList(0, index + 1)
                val slots = ArrayList<Slot>(iterable.size)
                var i = 0
                for (o in iterable) {
                    val nextIndex = i + 1
                    val crumb = o as BreadcrumbsVo
                    // Slot names count from 1, so three crumbs give filter-l1, filter-l2 and
                    // filter-l3. The i == 0 branch yields the same name the general formula would.
                    slots.add(
                        if (i == 0) {
                            Slot("filter-l1", crumb.attrName)
                        } else {
                            Slot("filter-l${i + 1}", crumb.attrName)
                        },
                    )
                    i = nextIndex
                }
                trackFilterClick(
                    page as FilterPage,
                    attrId,
                    FilterClickType.ADVANCED_FILTER,
                    "category-breadcrumbs",
                    slots,
                )
                @Suppress("UNCHECKED_CAST")
                (action as (String, String, Int, String) -> Unit).invoke(
                    attrId,
                    breadcrumb.attrName,
                    breadcrumb.level,
                    "breadcrumb",
                )
            }
        }
    }

    /**
     * Holds 0 for the selection constructor and 1 for the breadcrumb constructor. invoke treats
     * any value other than 0 as the breadcrumb case.
     */
    private val caseIndex: Int
    private val source: Any?
    private val index: Int
    private val value: Any?
    private val list: Any?
    private val action: Any?
    private val page: Any?
}
