/*
 * Sends analytics for add-to-cart actions on a product page, reading all product, spec, location
 * and source data from a ProductViewModel. run() picks a branch by eventName and fills one Bundle.
 * For "add_to_cart" it may also write a comma-separated tracking entry to EventLogger. If that
 * Bundle has any keys, it gets shared user and location fields and goes to AnalyticsTracker. Both
 * add-to-cart events also send a separate Facebook add-to-cart event with its own Bundle.
 */
package tw.com.quavazo.app24h.ui.common

import android.os.Bundle
import android.os.Parcelable
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.RoadSignFinder
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.EcssLogEntry
import tw.com.quavazo.app24h.service.event.EventLogger
import tw.com.quavazo.app24h.service.event.FacebookEventLogger
import tw.com.quavazo.app24h.service.event.HistorySource
import tw.com.quavazo.app24h.service.event.HomeSource
import tw.com.quavazo.app24h.service.event.KeywordEventTrack
import tw.com.quavazo.app24h.service.event.PageSource
import tw.com.quavazo.app24h.service.event.ProductSource
import tw.com.quavazo.app24h.service.event.RegionEventTrack
import tw.com.quavazo.app24h.service.event.StoreEventTrack
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.util.ImageUtils
import tw.com.quavazo.app24h.util.ReflectiveJsonSerializer

/**
 * sort becomes the item "index", qty becomes every "quantity" field, and a non-blank
 * updateLocationPage replaces viewModel.locationPage as "location_page".
 */
class AnalyticsEventCoroutine(
    private val eventName: String,
    private val viewModel: ProductViewModel,
    private val sort: Int,
    private val qty: Int,
    private val updateLocationPage: String?
) {

    /**
     * Any eventName other than the three handled ones leaves the Bundle empty, so no event is sent
     * at all.
     */
    suspend fun run(scope: CoroutineScope) {
        try {
            val bundle = Bundle()

            when (eventName) {
                "add_to_cart" -> {
                    // The user id comes from the login info, then ImageUtils.getString("X"), and
                    // as a last resort the literal text "null".
                    val userId = LoginManager.getLoginInfo().userId
                        ?: ImageUtils.getString("X")
                        ?: "null"
                    // For products with specs this is the id of the first selected spec, or "" if
                    // none is selected, rather than the main item id.
                    val productId = if (viewModel.getDetailState().hasSpec) {
                        viewModel.specList.value.firstOrNull { it.selected }?.id ?: ""
                    } else {
                        viewModel.itemId
                    }
                    val source = viewModel.screenSource
                    // The tracking entry is written only when the screen source is known.
                    if (source != null) {
                        // Tracking entry: user, product and the place the product was opened from
                        val trackInfo = when (source) {
                            is PageSource, ProductSource, HistorySource, HomeSource ->
                                "$userId,$productId,product_detail"

                            is RegionEventTrack -> when (viewModel.categoryType) {
                                // A region source with no category type is tracked as a search,
                                // like a keyword source.
                                null -> "$userId,$productId,search_detail"
                                else -> {
                                    // Store and region are prefixes of itemId, so "ABCDEFGH" gives
                                    // store "ABCDEF" and region "ABCD". take() returns the whole
                                    // id if it is shorter.
                                    val store = viewModel.itemId.take(6)
                                    val region = viewModel.itemId.take(4)
                                    // substringAfter keeps the whole URL when "h24/" is absent,
                                    // and a missing sign gives "". For example, ".../h24/xyz"
                                    // gives "xyz".
                                    val sign = RoadSignFinder.findByRegion(region)?.url?.substringAfter("h24/") ?: ""
                                    "$userId,$productId,SIGN_${sign}_REGION_${region}_STORE_${store}_product_detail"
                                }
                            }

                            is StoreEventTrack -> {
                                val store = viewModel.itemId.take(6)
                                val region = viewModel.itemId.take(4)
                                val sign = RoadSignFinder.findByRegion(region)?.url?.substringAfter("h24/") ?: ""
                                "$userId,$productId,SIGN_${sign}_REGION_${region}_STORE_${store}_product_detail"
                            }

                            is KeywordEventTrack -> "$userId,$productId,search_detail"
                        }
                        EventLogger.log(EcssLogEntry(trackInfo, 0))
                    }

                    val location = viewModel.productLocation
                    if (location != null) {
                        // Blank values are never put in the Bundle. An https URL keeps its last
                        // path segment, and any other value keeps the text after "h24/".
                        location.signUrl.takeUnless { it.isBlank() }?.let {
                            bundle.putString(
                                "sign",
                                if (it.startsWith("https://")) it.substringAfterLast("/") else it.substringAfter("h24/")
                            )
                        }
                        location.region.takeUnless { it.isBlank() }?.let { bundle.putString("region", it) }
                        location.category.takeUnless { it.isBlank() }?.let { bundle.putString("category", it) }
                        // The store key is left out when the category type is LIST.
                        if (viewModel.categoryType != CategoryType.LIST) {
                            location.store.takeUnless { it.isBlank() }?.let { bundle.putString("store", it) }
                        }
                    }
                    bundle.putString("currency", "TWD")
                    val item = Bundle()
                    item.putString("item_id", viewModel.productMainVo.id)
                    // A brand is put before the name with a space, so brand "Foo" and name "Tea"
                    // give "Foo Tea". With no brand, only displayName is used.
                    item.putString(
                        "item_name",
                        (viewModel.productMainVo.brand?.let { "$it " } ?: "") + viewModel.productMainVo.displayName
                    )
                    if (viewModel.productMainVo.brand != null) {
                        // Spaces in the brand become underscores, so "Foo Bar" becomes "Foo_Bar".
                        item.putString("item_brand", viewModel.productMainVo.brand?.replace(" ", "_"))
                    }
                    item.putInt("index", sort)
                    item.putString("item_category", viewModel.category?.name)
                    item.putString("item_category2", viewModel.subCategory?.name)
                    item.putString("item_category4", viewModel.productMainVo.categoryPath?.joinToString(" > "))
                    // The price falls back to 0.0 if any link in the sku price chain is null.
                    item.putDouble("price", viewModel.getProductSku()?.priceInfo?.salePrice?.value ?: 0.0)
                    item.putInt("quantity", qty)
                    // The item details go in a one-element "items" array, not at the top level.
                    bundle.putParcelableArray("items", arrayOf<Parcelable>(item))
                }

                "add_to_cart_buy_now" -> {
                    val selectedOption = viewModel.categoryDateVo
                    // Null names are interpolated as the text "null", for example
                    // "Option_Drinks_null".
                    val category = "${selectedOption.name}_${viewModel.category?.name}_${viewModel.subCategory?.name}"
                    val itemMainVo = viewModel.productMainVo
                    bundle.putString("item_id", itemMainVo.id)
                    bundle.putString("item_name", itemMainVo.name)
                    bundle.putString("item_category", category)
                    bundle.putString("item_category4", itemMainVo.categoryPath?.joinToString(" > "))
                    // Unlike add_to_cart, this price is the Int from the detail state.
                    bundle.putInt("price", viewModel.getDetailState().price)
                    bundle.putString("currency", "TWD")
                    bundle.putInt("quantity", qty)
                    bundle.putString("item_list_id", "product_detail")
                    bundle.putString("item_list_name", "product_detail")
                }

                "add_to_cart_view" -> bundle.putString("item_id", viewModel.itemId)
            }

            // This is empty only for unhandled event names, because each handled branch adds at
            // least one key.
            if (!bundle.isEmpty) {
                // Only add_to_cart_view with a blank locationPage skips the user and location
                // fields.
                if (!("add_to_cart_view" == eventName && viewModel.locationPage.isBlank())) {
                    bundle.putString("user_id", LoginManager.getLoginInfo().userId)
                    bundle.putString(
                        "location_page",
                        if (updateLocationPage.isNullOrBlank()) viewModel.locationPage else updateLocationPage
                    )
                }
                AnalyticsTracker.logEvent(eventName, bundle)
            }

            if (eventName == "add_to_cart" || eventName == "add_to_cart_buy_now") {
                // Ids longer than 16 characters are cut to their first 16. Shorter ids pass
                // unchanged, so a 20-character id keeps characters 1 to 16.
                var productId =
                    viewModel.productMainVo.id.let {
                        if (it.length > 16) null else it
                    } ?: viewModel.productMainVo.id.take(16)
                // This sku sale price is the value passed to the logger, while "_valueToSum"
                // carries the detail-state price.
                val price = viewModel.getProductSku()?.priceInfo?.salePrice?.value ?: 0.0
                val bundle = Bundle()
                bundle.putString("fb_content_id", productId)
                bundle.putString(
                    "fb_content_name",
                    viewModel.productMainVo.name
                )
                // fb_content is JSON for a one-element array holding the id and the quantity as a
                // string.
                bundle.putString(
                    "fb_content",
                    ReflectiveJsonSerializer.toJson(
                        arrayOf(
                            mapOf(
                                "id" to productId,
                                "quantity" to qty.toString()
                            )
                        )
                    )
                )
                bundle.putString("fb_currency", "TWD")
                bundle.putString("_valueToSum", viewModel.getDetailState().price.toString())
                bundle.putString("fb_content_type", "product")
                bundle.putString("fb_num_items", qty.toString())
                bundle.putString(
                    "item_category",
                    viewModel.productMainVo.categoryPath?.joinToString(" > ")
                )
                FacebookEventLogger.logEvent("fb_mobile_add_to_cart", price, bundle)
            }
        } catch (e: Exception) {
            // Any exception is caught here and not rethrown, so the logging steps after the
            // failing one are skipped for this call.
            scope::class.simpleName
            e.stackTraceToString()
        }
    }
}
