/*
 * Bundles many two-argument callbacks for notification, product and search screens into one class,
 * choosing the behaviour by the id fixed at construction. Each call to invoke switches on that id
 * and casts both arguments to the types that case expects, so a caller must pass matching types or
 * the cast throws ClassCastException. Some ids build list item keys from an index and an item.
 * Some run a composable with the composer passed in, some report analytics, and the rest return
 * Unit.
 */
package tw.com.quavazo.app24h.ui.notification

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.product.MarketingTableRowItemVo
import tw.com.quavazo.app24h.ui.product.PicsVo
import tw.com.quavazo.app24h.ui.product.ProductCountdown
import tw.com.quavazo.app24h.ui.product.RecommendGrid
import tw.com.quavazo.app24h.ui.product.RecommendItemVo
import tw.com.quavazo.app24h.ui.product.ShimmerPlaceholder
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.AutoCompleteVo
import tw.com.quavazo.app24h.ui.search.BreadcrumbsVo
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.NotFoundMessage as SearchNotFoundMessage
import tw.com.quavazo.app24h.ui.search.SearchViewModel
import tw.com.quavazo.shared24h.client.vo.product.BookProdVo

/**
 * The id never changes after construction, so one instance always takes the same branch of invoke.
 */
class NotificationLambda(val id: Int) : (Any?, Any?) -> Any? {
    /**
     * The arity argument is ignored; only id decides behaviour.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(arity: Int, id: Int) : this(id)

    /**
     * Built from a view model, the instance is fixed to id 28, the wishlist analytics branch; the
     * view model itself is not kept.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(searchViewModel: SearchViewModel) : this(28)

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        // Ids not listed below fall to the last branch and render the search not-found message, so
        // an unexpected id only fails if p1 is not a Composer.
        return when (id) {
            0 -> {
                val composer = p1 as Composer
                invokeRestartBlock(composer) { NotFoundMessage() }
            }
            1 -> {
                                // p1 is the clicked link and p2 the event header. The link becomes
                                // the tracking target under a fixed member notification placement
                                // and feature.
                                val link = p1 as String
                val header = p2 as String

                SstEventTracker.enqueueTypedEvent(
                    header,
                    "clickBanner",
                    EventTracking(
                        placement = Placement("member-notification-app-list"),
                        target = Target(link),
                        feature = Feature("feature-app-notification-item")
                    )
                )
            }
            2, 3, 4, 5 -> {
                                // Keys join the item's task id and its position, so index 3 with
                                // task id T9 gives T9_3; the index keeps keys apart when task ids
                                // repeat.
                                val index = p1 as Int
                val item = p2 as NotificationItem
                "${item.taskId}_${index}"
            }
            6 -> {
                                    val index = p1 as Int
                val item = p2 as BookProdVo
                "book_author_${item.id}_${index}" 
            }
            // p2 carries Compose change bits. With changed 2 the low two bits equal 2, so
            // shouldExecute gets false and flag 0 and the composer may skip to the end of its
            // group; changed 3 passes true and flag 1.
            7, 18, 8 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                val composer = p1 as Composer
                invokeRestartBlock(composer) { ShimmerPlaceholder() }
            }
            10 -> {
                                val index = p1 as Int
                val item = p2 as ProductSearchVo
                "hot_sale_prod_${item.id}_${index}"
            }
            11 -> {
                                val index = p1 as Int
                val item = p2 as PicsVo
                "${item}_${index}"
            }
            12 -> {
                val composer = p1 as Composer
                invokeRestartBlock(composer) { ProductCountdown() }
            }
            13 -> {
                                val index = p1 as Int
                // This key rests on the item's hashCode plus position, so it changes whenever the
                // row's hash changes.
                val item = p2 as MarketingTableRowItemVo
                "${item.hashCode()}_${index}"
            }
            14 -> {
                                val index = p1 as Int
                val item = p2 as RecommendItemVo
                "prod_related_${item.id}_${index}"
            }
            15 -> {
                                val index = p1 as Int
                val item = p2 as RecommendItemVo
                "recommend_grid_${item.id}_${index}"
            }
            16 -> {
                val composer = p1 as Composer
                invokeRestartBlock(composer) { RecommendGrid() }
            }
            17 -> {
                                val index = p1 as Int
                val item = p2 as ProductSearchVo
                "suggestion_prod_${item.id}_${index}"
            }
            19 -> {
                val index = p1 as Int
                val item = p2 as ProductSearchVo
                "same_ean_${item.id}_${index}"
            }
            20 -> {
                val index = p1 as Int
                val item = p2 as AutoCompleteVo
                "${item.link}_${index}"
            }
            // Ids 21, 25 and 26 all key AttributeVo items by attrId and position.
            21, 25, 26 -> {
                val index = p1 as Int

                val item = p2 as AttributeVo
                "${item.attrId}_${index}"
            }
            22 -> {

                val index = p1 as Int
                val item = p2 as CategoryAllVo

                "${item.categoryId}_${index}"
            }
            23 -> {

                val index = p1 as Int
                val item = p2 as BreadcrumbsVo

                "${item.attrId}_${index}"
            }
            // These ids do nothing and return Unit.
            24, 27 -> {
                
            }
            28 -> {
                val product = p1 as ProductSearchVo
                                // Analytics fire only while the product's tracked state is true;
                                // otherwise the call returns Unit and nothing is logged.
                                if(product.trackedState.value) {
                    val userVo = LoginManager.getUserInfo()
                    val bundle = Bundle()
                    bundle.putString("user_id", userVo.xid)
                    bundle.putString("currency", "TWD")
                    bundle.putString("location_page", "searchresult")
                    val items = Bundle()
                    // A blank brand becomes null, which drops both the brand prefix of item_name
                    // and the item_brand entry. Brand Big Star with name Pen gives item_name Big
                    // Star Pen and item_brand Big_Star.
                    val brand = product.brand.takeUnless { it.isBlank() }
                    items.putString("item_id", product.id)
                    items.putString(
                        "item_name",
                        "${brand?.let { "$it " }?: ""}${product.prodSalesName}")
                    brand?.let {
                        items.putString("item_brand", it.replace(" ", "_"))
                    }
                    items.putInt("index", product.listSeq)
                    items.putString("item_category", product.regionId)
                    items.putString("item_category2", product.storeId)
                    // The category path is joined with " > ", so [A, B] becomes A > B.
                    items.putString(
                        "item_category4",
                        product.categoryPath.joinToString(" > ")
                    )
                    items.putDouble("price", product.salePrice.toDouble())
                    items.putInt("quantity", 1)
                    // The single product bundle is sent as a one-element items array, with
                    // quantity fixed at 1 and price converted to Double.
                    bundle.putParcelableArray("items", arrayOf(items))
                    AnalyticsTracker.logEvent2("add_to_wishlist", bundle)
                }
            }
            else -> {
                val composer = p1 as Composer
                invokeRestartBlock(composer) { SearchNotFoundMessage() }
            }
        }
    }

}

// Runs a composable block directly with the composer handed in by the caller, forcing recomposition.
@Suppress("UNCHECKED_CAST")
private fun invokeRestartBlock(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 1)
}
