/*
 * Acts as a two-argument function that a click site calls with an item id and a click source. It
 * routes the click to onItemClick with the fixed page type and product, then reports it through
 * trackingCallback. The captured type picks a branch, and every branch does the same cast,
 * dispatch and tracking steps. The arguments are untyped, so the casts enforce the call contract
 * only at runtime.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.ui.categories.region.category.PageType

/**
 * Product click handler: forwards the click to onItemClick and reports it to the tracking callback.
 */
class ProductClickHandler3(
    private val onItemClick: (PageType, SponsoredRegionVo, RmnClickSource) -> Unit,
    private val pageType: PageType,
    private val productItem: SponsoredRegionVo,
    private val trackingCallback: ComposeBiAction,
    private val lazyPagingItems: androidx.paging.compose.LazyPagingItems<Any>,
    private val type: Int,
) : (Any?, Any?) -> Unit {
    /**
     * p1 must be a non-null String and p2 a non-null RmnClickSource; any other value, null
     * included, throws before onItemClick runs.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (type) {
            0 -> {
                val itemId = p1 as String
                val rmnClickSource = p2 as RmnClickSource
                // The click is dispatched before tracking, so an exception from tracking comes
                // after onItemClick has already run.
                onItemClick(pageType, productItem, rmnClickSource)
                val index = lazyPagingItems.b()
                // Tracking gets the item id, the value from lazyPagingItems.b() as its index, and
                // the product, with an empty string and nulls in the other slots.
                trackingCallback.invoke(
                    null,
                    itemId,
                    null,
                    index,
                    "",
                    null,
                    productItem
                )
            }

            // Type 1 follows the same steps as type 0.
            1 -> {
                val itemId = p1 as String
                val rmnClickSource = p2 as RmnClickSource
                onItemClick(pageType, productItem, rmnClickSource)
                val index = lazyPagingItems.b()
                trackingCallback.invoke(
                    null,
                    itemId,
                    null,
                    index,
                    "",
                    null,
                    productItem
                )
            }

            2 -> {
                val itemId = p1 as String
                val rmnClickSource = p2 as RmnClickSource
                onItemClick(pageType, productItem, rmnClickSource)
                val index = lazyPagingItems.b()
                trackingCallback.invoke(
                    null,
                    itemId,
                    null,
                    index,
                    "",
                    null,
                    productItem
                )
            }

            else -> {
                // Any type other than 0, 1 or 2 lands here and behaves like the numbered cases.
                val itemId = p1 as String
                val rmnClickSource = p2 as RmnClickSource
                onItemClick(pageType, productItem, rmnClickSource)
                val index = lazyPagingItems.b()
                trackingCallback.invoke(
                    null,
                    itemId,
                    null,
                    index,
                    "",
                    null,
                    productItem
                )
            }
        }
    }
}
