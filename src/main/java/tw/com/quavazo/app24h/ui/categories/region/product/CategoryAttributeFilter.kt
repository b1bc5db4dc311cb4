package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.ui.categories.region.category.PageType
import tw.com.quavazo.app24h.ui.search.CardPage
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.FilterClickType
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.trackFilterClick as trackSearchFilterClick
import tw.com.quavazo.app24h.ui.search.trackPageEvent
import tw.com.quavazo.app24h.ui.search.trackFilterEvent as trackSearchFilterEvent

/**
 * The region product list's tracking and category lookups that its decompiled lambdas call. The
 * events are the search filter's and product list's own (SearchScreenKt), sent for the region's
 * pages; the list's composables of this holder have no readable version and are not written.
 */
object CategoryAttributeFilter {

    /** Sends the product list event [eventName] (viewItem, viewPlacement, clickButton ...) of [page]. */
    @JvmStatic
    fun trackCardPage(page: CardPage, eventName: String, tracking: EventTracking) {
        page.trackPageEvent(eventName, tracking)
    }

    /** Sends the clickButton event of a plain filter control (a clear or close button) with no value. */
    @JvmStatic
    fun trackFilterEvent(page: FilterPage, id: String) {
        trackSearchFilterEvent(page, id)
    }

    /**
     * Sends the clickButton event of the filter control [id] with [value] (Java callers pass the
     * defaults mask, [mask], which changes nothing).
     */
    @JvmStatic
    fun trackFilterClick(page: FilterPage, value: String?, id: String, mask: Int) {
        trackSearchFilterClick(page, value, FilterClickType.FILTER, id)
    }

    /**
     * Sends the clickButton event of the control [id] of kind [type] (the sort options) with
     * [value]; the name is the one the decompiled Java calls, with the defaults [mask].
     */
    @JvmStatic
    @JvmName("trackFilterClick\$default")
    fun trackTypedFilterClick(page: FilterPage, value: String?, type: FilterClickType, id: String, mask: Int) {
        trackSearchFilterClick(page, value, type, id)
    }

    /** The tracking labels of a region product page: the placement id, then the page type. */
    @JvmStatic
    fun getPageLabels(pageType: PageType): Pair<String, String> =
        tw.com.quavazo.app24h.ui.categories.region.product.getPageLabels(pageType)

    /** The same labels, as the store's recommendation (guess items) reports them. */
    @JvmStatic
    fun recommendationKeys(pageType: PageType): Pair<String, String> = getPageLabels(pageType)

    /** The category [categoryId] in the tree under [root] (root included), depth first; null when absent. */
    @JvmStatic
    fun findCategory(root: CategoryAllVo, categoryId: String): CategoryAllVo? {
        if (root.categoryId == categoryId) return root
        root.subCategories?.forEach { child ->
            findCategory(child, categoryId)?.let { return it }
        }
        return null
    }

    /** The name of the category [categoryId] under [root]; null when it is not in the tree. */
    @JvmStatic
    fun findCategoryName(root: CategoryAllVo, categoryId: String): String? = findCategory(root, categoryId)?.categoryName
}
