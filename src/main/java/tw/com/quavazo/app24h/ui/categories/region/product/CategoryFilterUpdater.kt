/*
 * Turns a category-filter tap into an analytics event and a selection callback. invoke builds
 * breadcrumb slots by walking the breadcrumb list down the parent category's subcategory tree,
 * appends a slot for the tapped category, and reports the list with trackFilterClick. It then
 * passes the tapped category's id, name and level to onFilterChecked, tagged "pcategory". Both
 * kinds run the same steps and differ only in the click type they report.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.ui.search.BreadcrumbsVo
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.trackFilterClick
import tw.com.quavazo.app24h.ui.search.FilterClickType

// One class backs two click handlers; `kind` selects which one runs.
class CategoryFilterUpdater(
    private val parentFilter: CategoryAllVo?,
    private val options: List<BreadcrumbsVo>,
    private val selectedFilter: CategoryAllVo,
    private val onFilterChecked: (String, String, Int, String) -> Unit,
    private val position: Int,
    private val filterPage: FilterPage,
    private val kind: Int
) : Function0<Unit> {
    /**
     * Kind 0 reports an advanced-filter click and reads options.lastOrNull(), so it accepts an
     * empty list. Any other kind reports a filter click and accepts empty options.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val breadcrumb = options.lastOrNull()
                // When the last breadcrumb is at the tapped category's level, offset 1 makes
                // buildCrumbSlots skip the first breadcrumb. An empty list yields a null
                // breadcrumb, which never equals the level, so the offset is 0.
                val equalsSelectedLevel = breadcrumb?.level == selectedFilter.level
                val oldSlots = buildCrumbSlots(
                    if (equalsSelectedLevel) 1 else 0,
                    options,
                    parentFilter
                )
                // apply appends to the same list that buildCrumbSlots returned, and toList then
                // copies it; with position 2 and level 1 the added slot is Slot(3, 1, "filter-l2",
                // name).
                val newSlots = oldSlots.apply {
                    add(Slot(position + 1, 1, "filter-l${selectedFilter.level + 1}", selectedFilter.categoryName))
                }.toList()
                trackFilterClick(
                    filterPage,
                    selectedFilter.categoryId,
                    FilterClickType.ADVANCED_FILTER, "category-checked",
                    newSlots,
                )
                onFilterChecked(
                    selectedFilter.categoryId,
                    selectedFilter.categoryName,
                    selectedFilter.level,
                    "pcategory"
                )
            }
            else -> {
                val lastBreadcrumb = options.lastOrNull()
                val equalsSelectedCategory = lastBreadcrumb?.level == selectedFilter.level
                val oldSlots = buildCrumbSlots(
                    if (equalsSelectedCategory) 1 else 0,
                    options,
                    parentFilter
                )
                val newSlots = oldSlots.apply {
                    add(Slot(position + 1, 1, "filter-l${selectedFilter.level + 1}", selectedFilter.categoryName))
                }.toList()
                // Identical to kind 0 except that the click is reported as FilterClickType.FILTER.
                trackFilterClick(
                    filterPage,
                    selectedFilter.categoryId,
                    FilterClickType.FILTER, "category-checked",
                    newSlots,
                )
                onFilterChecked(
                    selectedFilter.categoryId,
                    selectedFilter.categoryName,
                    selectedFilter.level,
                    "pcategory"
                )
            }
        }
    }

    /**
     * Walks the crumbs from offset onward, descending from parent one level for each matched
     * crumb. A level-0 crumb adds a fixed filter-l1 slot without descending. A crumb whose attrId
     * is not among the current subcategories adds nothing and does not descend, and neither does
     * any nonzero-level crumb when parent is null.
     */
    private fun buildCrumbSlots(
        offset: Int,
        crumbs: List<BreadcrumbsVo>,
        parent: CategoryAllVo?
    ): MutableList<Slot> {
        val slots = mutableListOf<Slot>()
        var currentCategory = parent
        crumbs.drop(offset).forEach { crumb ->
            if (crumb.level != 0) {
                val subCategories = currentCategory?.subCategories.orEmpty()
                val index = subCategories.indexOfFirst { it.categoryId == crumb.attrId }
                if (index != -1) {
                    currentCategory = subCategories[index]
                    // Positions are 1-based: a level-2 crumb found at index 3 yields Slot(4, 1,
                    // "filter-l3", attrName).
                    slots.add(Slot(index + 1, 1, "filter-l${crumb.level + 1}", crumb.attrName))
                }
            } else {
                slots.add(Slot(0, 9, "filter-l1", crumb.attrName))
            }
        }
        return slots
    }
}
