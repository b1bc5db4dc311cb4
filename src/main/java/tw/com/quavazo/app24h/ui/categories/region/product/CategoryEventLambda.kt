/*
 * Builds and logs one analytics event for the product list screen. The constructor captures the
 * event name and whatever item, filter or position data that event needs. invoke reads the current
 * region, store, category type and sort state from ProductListViewModel, looks up a sign id for
 * the region, fills a Bundle through a when on the event name, and passes it to
 * AnalyticsTracker.logEvent. Events whose branch adds nothing are dropped. Every event except
 * header_button_click and share also gets the user id and a page name derived from view model
 * state.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import app.home.data.RoadSignRepository
import tw.com.quavazo.app24h.service.LoginManager as UserManager
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.common.ProductItem
import java.util.Locale

/**
 * Holds one event's inputs. Most are nullable because each event name reads only a subset:
 * select_item reads productItem, recommendItem or regionRecommend plus index, while
 * click_pageresult_filter reads attrType and title.
 */
class CategoryEventLambda(
    private val viewModel: ProductListViewModel,
    private val eventName: String,
    private val selectItemEvent: ProductListEnum?,
    private val url: String,
    private val title: String,
    private val productItem: ProductItem?,
    private val recommendItem: ProductItem?,
    private val regionRecommend: RegionRecommendVo?,
    private val index: Int?,
    private val cardSort: String?,
    private val attrType: ProductAttributeFilterType?,
    private val attrName: String?,
) {

    /**
     * Reads view model state at call time, so the logged values reflect the screen when invoke
     * runs, not when this object was built. Exceptions thrown while building or logging are caught
     * here and the event is not sent.
     */
    suspend fun invoke(scope: CoroutineScope) {
        try {
            val roadSign = RoadSignRepository.fetchRoadSign(viewModel.regionId.value)
            // A null road sign or URL gives an empty signId. A URL without "h24/" is kept whole,
            // since substringAfter returns the original string when the delimiter is missing. For
            // example, a url ending in "h24/abc" yields "abc".
            val signId = roadSign?.url?.substringAfter("h24/") ?: ""
            // True for a storeId of at most four characters on the ALL category type. In that case
            // the per-event branches put a null store value instead of the storeId.
            val hasZeroSearch =
                viewModel.uiStateFlow.value.storeId.length <= 4 && viewModel.uiStateFlow.value.categoryType == CategoryType.ALL

            // Page name reported as "location_page" for most events
            val pageName = when {
                // Branches are tried in order, so a seven-character storeId gives "category" even
                // on PROMOTION or LIST. For example, storeId "1234" on ALL with sort TOP fails the
                // store rule (short id and ALL), skips promotion and list, and yields
                // "bestsellers"; any other sort yields "region".
                viewModel.uiState.value.storeId.length == 7 -> "category"
                (viewModel.uiState.value.storeId.length > 4 || viewModel.uiState.value.categoryType != CategoryType.ALL)
                        && viewModel.uiState.value.categoryType != CategoryType.PROMOTION
                        && viewModel.uiState.value.categoryType != CategoryType.LIST -> "store"
                // A storeId longer than four characters on PROMOTION reaches this rule because the
                // store rule excludes PROMOTION and LIST.
                viewModel.uiState.value.categoryType == CategoryType.PROMOTION -> "promotion"
                viewModel.uiState.value.categoryType == CategoryType.LIST -> "list"
                viewModel.uiState.value.sortState == ProductSortState.TOP -> "bestsellers"
                else -> "region"
            }

            val bundle = Bundle().apply {
                // Each branch only fills the bundle. An event name not listed here, or a branch
                // whose guard fails, leaves the bundle empty, and the event is then not logged.
                when (eventName) {
                    "header_button_click" -> {
                        // This is the only key for this event; user id and location_page are not
                        // added later for it.
                        putString("item_name", "share_category")
                    }
                    "view_block" -> {
                        selectItemEvent?.let {
                            // Each block is reported only once
                            val viewedBlocks = viewModel.cartId.value
                            // The collection from viewModel.cartId is changed in place and
                            // outlives this object. A later call with the same block value
                            // therefore finds it, adds nothing, and leaves the bundle empty.
                            if (!viewedBlocks.contains(it.value)) {
                                viewedBlocks.add(it.value)
                                putString("sign", signId)
                                putString("region", viewModel.regionId.value)
                                putString("store", if (hasZeroSearch) null else viewModel.uiStateFlow.value.storeId)
                                putString("location_block", it.value)
                            }
                        }
                    }

                    "filter_button_click" -> {
                        val sortType = viewModel.uiStateFlow.value.sortState

                        // A when used as an expression must cover every ProductSortState, so a new
                        // sort state needs a branch here and in ranking_button_click. SALE, TOP
                        // and HOT all send an empty condition.
                        val condition = when (sortType) {
                            ProductSortState.RNK -> "rnk"
                            ProductSortState.SALE, ProductSortState.TOP, ProductSortState.HOT -> ""
                            ProductSortState.PRC_AC -> "prcAc"
                            ProductSortState.PRC_DC -> "prcDc"
                            ProductSortState.NEW -> "new"
                        }

                        putString("sign", signId)
                        putString("region", viewModel.regionId.value)
                        putString("store", if (hasZeroSearch) null else viewModel.uiStateFlow.value.storeId)
                        // A supplied cardSort wins. Otherwise the label is the string resource of
                        // the current sort state, resolved through the view model's context, so it
                        // follows the device language.
                        putString(
                            "item_name",
                            cardSort ?: viewModel.context.getString(viewModel.uiStateFlow.value.sortState.stringRes)
                        )
                        putString("condition", condition)
                    }
                    "click_breadcrumb" -> {
                        // index selects breadcrumb level 1 to 3. Each name joins an id and a
                        // display name from productLocation with an underscore, and the string
                        // template writes a null location or field as the text null. Any other
                        // index gives an empty name.
                        val itemName = when (index) {
                            1 -> {
                                val regionObj = viewModel.uiStateFlow.value.productLocation
                                "${signId}_${regionObj?.signName}"
                            }
                            2 -> {
                                val regionObj = viewModel.uiStateFlow.value.productLocation
                                "${regionObj?.regionId}_${regionObj?.regionName}"
                            }
                            3 -> {
                                val regionObj = viewModel.uiStateFlow.value.productLocation
                                "${regionObj?.storeId}_${regionObj?.storeName}"
                            }
                            else -> ""
                        }
                        val locationNode = when (index) {
                            1 -> "sign"
                            2 -> "region"
                            3 -> "store"
                            else -> "unknown"
                        }
                        putString("sign", signId)
                        putString("region", viewModel.regionId.value)
                        putString("store", if (hasZeroSearch) null else viewModel.uiStateFlow.value.storeId)
                        putString("location_block", "breadcrumb")
                        putString("name", itemName)
                        // Promotion pages name the node with a word per level and add page fields.
                        // Other pages use "level_" plus the index, so index 2 gives level_2.
                        if (viewModel.uiStateFlow.value.categoryType == CategoryType.PROMOTION) {
                            putString("location_page", "promotion")
                            putString("location_node", locationNode)
                            putString("page_domain", "shop.example")
                        } else {
                            putString("location_node", "level_$index")
                        }
                    }
                    "click_pageresult_popup" -> {
                        // Without attrType nothing is added and the event is dropped. For example,
                        // a type whose value is "color" with title "Red" yields block
                        // "color_popup" and node "color_Red".
                        attrType?.let {
                            putString("sign", signId)
                            putString("region", viewModel.regionId.value)
                            putString("store", if (hasZeroSearch) null else viewModel.uiStateFlow.value.storeId)
                            putString("location_block", "${it.value}_popup")
                            putString("location_node", "${it.value}_${title}")
                            putString("name", attrName)
                        }
                    }
                    "click_pageresult_filter" -> {
                        attrType?.let {
                            putString("sign", signId)
                            putString("region", viewModel.regionId.value)
                            putString("store", if (hasZeroSearch) null else viewModel.uiStateFlow.value.storeId)
                            putString("location_block", it.value)
                            // Brand filters report the chosen title as name. Other attributes put
                            // the title under location_node with an attr_ prefix and leave name
                            // unset.
                            if (it == ProductAttributeFilterType.Brand)
                                putString("name", title)
                            else
                                putString("location_node", "attr_${title}")
                        }
                    }
                    "share" -> {
                        // Uses the same length and category tests as pageName. Cases that pageName
                        // reports as promotion, list or bestsellers fall under store or region
                        // here.
                        val sharePage = when {
                            viewModel.uiState.value.storeId.length == 7 -> "category"
                            viewModel.uiState.value.storeId.length <= 4
                                    && viewModel.uiState.value.categoryType == CategoryType.ALL -> "region"
                            else -> "store"
                        }
                        putString("page_domain", "shop.example")
                        putString("user_id", UserManager.getUserInfo().userId ?: "undefined")
                        putString("location_page", sharePage)
                        // The key is the page name itself, so the storeId is sent under category,
                        // region or store.
                        putString(sharePage, viewModel.uiStateFlow.value.storeId)
                        if (sharePage == "store") {
                            // Locale.ROOT keeps the lowercased enum name independent of the device
                            // locale. The ALL category sends an empty pageType.
                            putString(
                                "pageType",
                                if (viewModel.uiState.value.categoryType == CategoryType.ALL) ""
                                else viewModel.uiState.value.categoryType.name.lowercase(Locale.ROOT)
                            )
                        } else if (sharePage == "region") {
                            if (viewModel.uiState.value.sortState == ProductSortState.TOP) {
                                putString("pageType", "top30")
                            } else {
                                putString("pageType", "")
                            }
                        }
                    }
                    "select_item" -> {
                        // Only the first non-null of productItem, recommendItem and
                        // regionRecommend is reported. With all three null the bundle stays empty
                        // and nothing is logged.
                        when {
                            productItem != null -> {
                                val location = viewModel.uiStateFlow.value.productLocation
                                // A full https URL gives its last path segment. Anything else
                                // gives the text after "h24/", or the whole string when that is
                                // absent. Blank values are skipped, as are blank region, category
                                // and store.
                                location?.signUrl?.takeIf { it.isNotBlank() }?.let {
                                    putString(
                                        "sign",
                                        if (it.startsWith("https://")) it.substringAfterLast("/")
                                        else it.substringAfter("h24/")
                                    )
                                }
                                location?.regionId?.takeIf { it.isNotBlank() }?.let { putString("region", it) }
                                location?.category?.takeIf { it.isNotBlank() }?.let { putString("category", it) }
                                // This branch alone omits the store key on LIST pages; the
                                // recommendation branches always add a non-blank store.
                                if (viewModel.uiStateFlow.value.categoryType != CategoryType.LIST) {
                                    location?.storeId?.takeIf { it.isNotBlank() }?.let { putString("store", it) }
                                }
                                putString("currency", "TWD")

                                val item = Bundle()

                                item.putString("item_id", productItem.id)
                                // Spaces in the brand filter name become underscores, so "Foo Bar"
                                // becomes "Foo_Bar". A blank name leaves item_brand out.
                                viewModel.uiStateFlow.value.brandFilter.name.takeIf { it.isNotBlank() }?.let {
                                    item.putString("item_brand", it.replace(" ", "_"))
                                }
                                // A null index counts as 0, so index 0 or null is sent as 1, and
                                // index 4 as 5.
                                item.putInt("index", (index ?: 0) + 1)
                                // take(4) keeps the first four characters, or the whole id if it
                                // is shorter; item_category2 carries the full id. Category names
                                // are joined with " > ", so A and B give "A > B".
                                item.putString("item_category", productItem.storeId.take(4))
                                item.putString("item_category2", productItem.storeId)
                                item.putString("item_category4", productItem.categoryNames.joinToString(" > "))
                                item.putDouble("price", productItem.price.toDouble())
                                item.putInt("quantity", 1)
                                // The items array holds one Bundle for the single selected
                                // product.
                                putParcelableArray("items", arrayOf(item))
                            }
                            recommendItem != null -> {
                                val location = viewModel.uiStateFlow.value.productLocation
                                location?.signUrl?.takeIf { it.isNotBlank() }?.let {
                                    putString(
                                        "sign",
                                        if (it.startsWith("https://")) it.substringAfterLast("/")
                                        else it.substringAfter("h24/")
                                    )
                                }
                                location?.regionId?.takeIf { it.isNotBlank() }?.let { putString("region", it) }
                                location?.category?.takeIf { it.isNotBlank() }?.let { putString("category", it) }
                                location?.storeId?.takeIf { it.isNotBlank() }?.let { putString("store", it) }
                                putString("currency", "TWD")

                                val item = Bundle()

                                item.putString("item_id", recommendItem.id)
                                viewModel.uiStateFlow.value.brandFilter.name.takeIf { it.isNotBlank() }?.let {
                                    item.putString("item_brand", it.replace(" ", "_"))
                                }
                                item.putInt("index", (index ?: 0) + 1)
                                // Unlike the productItem branch, categories come from the screen's
                                // storeId rather than the item, and no item_category4 is sent.
                                item.putString(
                                    "item_category",
                                    viewModel.uiStateFlow.value.storeId.take(4)
                                )
                                item.putString(
                                    "item_category2",
                                    viewModel.uiStateFlow.value.storeId
                                )
                                item.putDouble("price", recommendItem.price.toDouble())
                                item.putInt("quantity", 1)

                                putParcelableArray("items", arrayOf(item))

                            }
                            regionRecommend != null -> {
                                val location = viewModel.uiStateFlow.value.productLocation
                                location?.signUrl?.takeIf { it.isNotBlank() }?.let {
                                    putString(
                                        "sign",
                                        if (it.startsWith("https://")) it.substringAfterLast("/")
                                        else it.substringAfter("h24/")
                                    )
                                }
                                location?.regionId?.takeIf { it.isNotBlank() }?.let { putString("region", it) }
                                location?.category?.takeIf { it.isNotBlank() }?.let { putString("category", it) }
                                location?.storeId?.takeIf { it.isNotBlank() }?.let { putString("store", it) }
                                putString("currency", "TWD")

                                val item = Bundle()

                                // Same shape as the recommendItem branch, with id and price taken
                                // from regionRecommend.
                                item.putString("item_id", regionRecommend.id)
                                viewModel.uiStateFlow.value.brandFilter.name.takeIf { it.isNotBlank() }?.let {
                                    item.putString("item_brand", it.replace(" ", "_"))
                                }
                                item.putInt("index", (index ?: 0) + 1)
                                item.putString(
                                    "item_category",
                                    viewModel.uiStateFlow.value.storeId.take(4)
                                )
                                item.putString(
                                    "item_category2",
                                    viewModel.uiStateFlow.value.storeId
                                )
                                item.putDouble("price", regionRecommend.price.toDouble())
                                item.putInt("quantity", 1)

                                putParcelableArray("items", arrayOf(item))
                            }
                        }
                    }

                    "ranking_button_click" -> {
                        val sortType = viewModel.uiStateFlow.value.sortState

                        val condition = when (sortType) {
                            ProductSortState.RNK -> "rnk"
                            ProductSortState.SALE, ProductSortState.TOP, ProductSortState.HOT -> ""
                            ProductSortState.PRC_AC -> "prcAc"
                            ProductSortState.PRC_DC -> "prcDc"
                            ProductSortState.NEW -> "new"
                        }

                        putString("sign", signId)
                        putString("region", viewModel.regionId.value)
                        putString("store", if (hasZeroSearch) null else viewModel.uiStateFlow.value.storeId)
                        putString(
                            "item_name",
                            cardSort ?: viewModel.context.getString(viewModel.uiStateFlow.value.sortState.stringRes)
                        )
                        putString("condition", condition)
                    }
                    "select_promotion" -> {
                        // Without selectItemEvent, the url fills promotion id, name and creative.
                        // With sign "abc" and region "r1", location_id is
                        // home_abc_r1_campaign1_banner, and promotion_list prefixes that with the
                        // url and an underscore. Here items is a single nested Bundle, not an
                        // array as in select_item.
                        if (selectItemEvent == null) {
                            val items = Bundle()
                            items.putString("promotion_id", url)
                            items.putString("promotion_name", url)
                            items.putString("creative_name", url)
                            items.putString(
                                "location_id",
                                "home_" + signId + "_" + viewModel.regionId.value + "_campaign1_banner"
                            )
                            items.putString(
                                "promotion_list",
                                url + "_home_" + signId + "_" + viewModel.regionId.value + "_campaign1_banner"
                            )
                            putBundle("items", items)
                        } else {
                            // Store banners send the location keys at top level. The nested bundle
                            // uses a fixed id, the title as promotion name, and the url under
                            // item_category5.
                            putString("sign", signId)
                            putString("region", viewModel.regionId.value)
                            putString("store", if (hasZeroSearch) null else viewModel.uiStateFlow.value.storeId)
                            val items = Bundle()
                            items.putString("location_id", "store_banner")
                            items.putString("promotion_id", "store_banner")
                            items.putString("promotion_name", title)
                            items.putString("item_category5", url)
                            putBundle("items", items)
                        }
                    }
                    "click_searchresult_filter" -> {
                        // Both cases send page_domain, location_page and the location keys. Only a
                        // present attrType adds the block plus either name or location_node.
                        if (attrType != null) {
                            putString("page_domain", "shop.example")
                            putString("location_page", "promotion")
                            putString("sign", signId)
                            putString("region", viewModel.regionId.value)
                            putString("store", if (hasZeroSearch) null else viewModel.uiStateFlow.value.storeId)
                            putString("location_block", attrType.value)
                            if (attrType == ProductAttributeFilterType.Brand)
                                putString("name", title)
                            else
                                putString("location_node", "attr_${title}")
                        } else {
                            putString("page_domain", "shop.example")
                            putString("location_page", "promotion")
                            putString("sign", signId)
                            putString("region", viewModel.regionId.value)
                            putString("store", if (hasZeroSearch) null else viewModel.uiStateFlow.value.storeId)
                        }
                    }
                    else -> {}
                }
            }

            // Drops events whose branch added nothing: an unknown name, a repeated block, a
            // missing attrType or no item. header_button_click always has item_name, so it never
            // stops here.
            if (bundle.isEmpty) return

            // Shared pages already carry their own user and page data
            if (eventName != "header_button_click" && eventName != "share") {
                val user = UserManager.getUserInfo()
                bundle.putString("user_id", user.userId)
                // Runs after the branches, so a location_page set by click_breadcrumb or
                // click_searchresult_filter is replaced by pageName. A null userId is stored as a
                // null value here, whereas the share branch sends "undefined".
                bundle.putString("location_page", pageName)
            }
            // The event is logged under eventName unchanged, with the bundle as its parameters.
            AnalyticsTracker.logEvent(eventName, bundle)
        } catch (e: Exception) {
            scope::class.simpleName
            e.stackTraceToString()
        }
    }

}
