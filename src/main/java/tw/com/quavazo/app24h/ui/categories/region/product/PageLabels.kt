package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.ui.categories.region.category.PageType

/**
 * The tracking labels of a region product page: first the placement id (sent in the event's
 * Placement), then the page type (sent as the event's second argument). Pages not listed get
 * empty labels.
 */
fun getPageLabels(pageType: PageType): Pair<String, String> {
    // The page types are the ones the product-list events send for the same pages (see
    // SstEventTracker.buildEventDetail). The "-app-recommendation" placement ids are guessed from
    // the member page's "member-app-recommendation".
    return when (pageType) {
        PageType.STORE -> Pair("store-app-recommendation", "store")
        PageType.STORE_PICK -> Pair("store-pick-app-recommendation", "store")
        PageType.BESTSELLERS -> Pair("top30-app-recommendation", "region")
        PageType.PROMOTION -> Pair("discount-app-recommendation", "promotion")
        PageType.LIST -> Pair("store-list-app-recommendation", "list")
        PageType.CATEGORY -> Pair("category-app-recommendation", "category")
        else -> Pair("", "")
    }
}
