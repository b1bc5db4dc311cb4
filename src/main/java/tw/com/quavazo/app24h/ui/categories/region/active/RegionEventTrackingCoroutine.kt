/*
 * Builds and logs analytics events for the region page, turning a single event name plus optional
 * block, product and position arguments into one Bundle that is handed to AnalyticsTracker. One
 * private suspend function switches on the event name; each branch reads the view model's current
 * uiState and regionFlow and fills page-level fields. Most branches also build an "items" list
 * with one Bundle per product, creative or category. Impression events are sent once per key: the
 * keys go into mutable collections held by the view model (bannersFlow, itemListsFlow,
 * productsFlow), and the function adds to them before building the event. Every non-empty payload
 * except header_button_click then gets user and page fields before it is logged, and any exception
 * ends the call without logging.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

/**
 * Each parameter is used only by some events. index points into state.regionData for block events
 * and is the product position for MORE_PRODUCT impressions. clickIndex sets creative_slot only in
 * select_promotion. itemId is used only by select_item. categoryName is used only by region_click.
 * store is the region for share, the store for region_click and the category id in
 * select_promotion for REGION_CATEGORY. An event name not matched below leaves the bundle empty,
 * so nothing is logged.
 */
private suspend fun CoroutineScope.trackRegionEvent(
    viewModel: RegionViewModel,
    eventName: String,
    tabName: String = "",
    blockEnum: ActivityEventEnum? = null,
    productSearchVo: ProductSearchVo? = null,
    index: Int = 0,
    store: String = "",
    categoryName: String = "",
    itemId: String = "",
    clickIndex: Int = 0,

    ) {
    // sign is the last "/"-separated segment of the route path. For example, "region/active/abc"
    // gives "abc", while an empty path or one ending in "/" gives "". It is computed before the
    // try, so it is available to every branch.
    val sign = viewModel.uiState.value.regionLocation.routePath.split("/").last()
    // Branches that decide not to report leave this bundle empty. The isEmpty check after the when
    // relies on that, so a branch must not put any field unless it means the event to be sent.
    val bundle = Bundle()

    // An exception thrown anywhere in this block skips logEvent2, so the event is dropped. Causes
    // include an index outside regionData, a block content of the wrong type, or a failure in
    // LoginManager. Dedup keys already added before the exception stay in place.
    try {
        // The state is read once, so regionData and regionCategoryData in every branch come from
        // the same snapshot, even if the flow changes while the bundle is built.
        val state = viewModel.uiState.value

        when (eventName) {

            "share" -> {
                // share takes its region from the store argument rather than regionFlow, and it
                // sends pageType as an empty string, not as a missing key.
                bundle.putString("page_domain", "shop.example")
                bundle.putString("pageType", "")
                bundle.putString("region", store)
            }

            "go_to_top" -> {
                bundle.putString("sign", sign)
                bundle.putString("region", viewModel.regionFlow.value)
                bundle.putString("page_domain", "shop.example")
            }

            "header_button_click" -> {
                // This payload holds only item_name; the second when below also leaves out user_id
                // and location_page for this event.
                bundle.putString("item_name", "share_category")
            }

            "view_promotion" -> {

                // Each block is reported only once
                if (blockEnum?.let {
                        // The dedup key joins the block's value and its position. A block whose
                        // value is X at index 3 gives "X_3", so the same block type at another
                        // index is reported on its own. When blockEnum is null the let yields
                        // null, which is not true, so control reaches the null check below.
                        viewModel.bannersFlow.value.contains(
                            "${blockEnum.value}_${index}"
                        )
                    } == true) {
                    return
                }

                if (blockEnum == null) {
                    return
                }

                // The key is recorded before regionData is read. If the lookup or a cast below
                // throws, this block stays marked and is never reported on later calls.
                viewModel.bannersFlow.value.add("${blockEnum.value}_${index}")


                // index must be a valid position in regionData; otherwise the access throws and
                // the catch drops the event.
                val banner = state.regionData[index]
                val list = ArrayList<Bundle>()

                bundle.putString("sign", sign)
                bundle.putString("region", viewModel.regionFlow.value)
                // For REGION_CATEGORY, location_block is stored as null and location_node as
                // "category", in place of the banner's own values. select_promotion sets
                // location_block to "category" for this case instead.
                bundle.putString(
                    "location_block",
                    if (blockEnum == ActivityEventEnum.REGION_CATEGORY) null else banner.locationBlock
                )
                bundle.putString(
                    "location_node",
                    if (blockEnum == ActivityEventEnum.REGION_CATEGORY) "category" else banner.locationNode
                )
                bundle.putString("page_domain", "shop.example")

                // location_id is added only for the category block; other blocks send no
                // location_id key at all.
                if (blockEnum == ActivityEventEnum.REGION_CATEGORY) {
                    bundle.putString("location_id", "category")
                }

                // For category blocks method is null. Other blocks get one of two fixed labels,
                // chosen by banner.isAuto.
                bundle.putString(
                    "method",
                    when {
                        blockEnum == ActivityEventEnum.REGION_CATEGORY -> null
                        else -> if (banner.isAuto) "\u81ea\u52d5" else "\u624b\u52d5"
                    }
                )

                // Each case adds one item per visible creative, using 1-based creative_slot
                // numbers. Block types not listed fall to else, so they send page fields but no
                // items.
                when (blockEnum) {
                    // There is one item per sub-banner, and each item repeats the parent banner's
                    // promotion id and name. Three sub-banners give slots "1", "2" and "3".
                    ActivityEventEnum.ONE_TO_TWO -> {
                        @Suppress("UNCHECKED_CAST")
                        val banners = banner.content as List<OneToTwoVo>
                        banners.forEachIndexed { i, data ->

                            val itemBundle = Bundle()

                            itemBundle.putString("promotion_id", banner.promotionId)
                            itemBundle.putString("promotion_name", banner.promotionName)
                            itemBundle.putString("creative_slot", (i + 1).toString())

                            list.add(itemBundle)
                        }
                    }

                    // A hot-sale block counts as a single creative, whatever number of products it
                    // holds.
                    ActivityEventEnum.HOT_SALE -> {
                        val itemBundle = Bundle()

                        itemBundle.putString("promotion_id", banner.promotionId)
                        itemBundle.putString("promotion_name", banner.promotionName)
                        itemBundle.putString("creative_slot", "1")

                        list.add(itemBundle)
                    }

                    // Only categories of type ALL with a non-blank id are reported, and at most
                    // the first 9 of them, so creative_slot runs from "1" to "9". If no category
                    // qualifies the list stays empty and no items key is added.
                    ActivityEventEnum.REGION_CATEGORY -> {
                        val categories = state.regionCategoryData
                            .filter { it.type == CategoryType.ALL && it.categoryId.isNotBlank() }
                            .take(9)

                        categories.forEachIndexed { i, category ->

                            val itemBundle = Bundle()

                            itemBundle.putString("promotion_id", category.categoryId)
                            itemBundle.putString("promotion_name", category.title)
                            itemBundle.putString("creative_slot", (i + 1).toString())

                            list.add(itemBundle)
                        }
                    }

                    // These blocks carry no promotion, so a single placeholder item with null id
                    // and name and slot "1" is reported.
                    ActivityEventEnum.CATEGORY_STORE, ActivityEventEnum.BRAND, ActivityEventEnum.MORE_PRODUCT -> {
                        val itemBundle = Bundle()

                        itemBundle.putString("promotion_id", null)
                        itemBundle.putString("promotion_name", null)
                        itemBundle.putString("creative_slot", "1")

                        list.add(itemBundle)
                    }

                    // Content must be a FourImageVo; any other type throws and the catch drops the
                    // event. Each image gives one item, so four images give slots "1" to "4".
                    ActivityEventEnum.FOUR_IMAGE -> {
                        val data = banner.content as FourImageVo

                        data.imgs.forEachIndexed { i, _ ->

                            val itemBundle = Bundle()

                            itemBundle.putString("promotion_id", banner.promotionId)
                            itemBundle.putString("promotion_name", banner.promotionName)
                            itemBundle.putString("creative_slot", (i + 1).toString())

                            list.add(itemBundle)
                        }
                    }

                    // A plain banner is reported as one creative in slot "1".
                    ActivityEventEnum.BANNER -> {

                        val itemBundle = Bundle()

                        itemBundle.putString("promotion_id", banner.promotionId)
                        itemBundle.putString("promotion_name", banner.promotionName)
                        itemBundle.putString("creative_slot", "1")

                        list.add(itemBundle)
                    }

                    // Only the number of hero items matters here. Each one adds an item that
                    // repeats the banner's promotion fields, with slots counted from 1.
                    ActivityEventEnum.HERO_BANNER -> {
                        @Suppress("UNCHECKED_CAST")
                        val banners = banner.content as List<HeroBannerItemVo>

                        banners.forEachIndexed { i, _ ->
                            val itemBundle = Bundle()

                            itemBundle.putString("promotion_id", banner.promotionId)
                            itemBundle.putString("promotion_name", banner.promotionName)
                            itemBundle.putString("creative_slot", (i + 1).toString())

                            list.add(itemBundle)
                        }
                    }

                    else -> Unit
                }

                // items is added only when at least one creative was found. Without it the bundle
                // still holds the page fields and is logged.
                if (list.isNotEmpty()) {
                    bundle.putParcelableArrayList("items", list)
                }
            }

            "click_more_button" -> {

                // This event sends the same page fields as view_promotion, plus the tabName as
                // name. It has no dedup and no items, so every click is logged. An out-of-range
                // index throws and drops it.
                val banner = state.regionData[index]

                bundle.putString("sign", sign)
                bundle.putString("region", viewModel.regionFlow.value)
                bundle.putString(
                    "location_block",
                    if (blockEnum == ActivityEventEnum.REGION_CATEGORY) null else banner.locationBlock
                )
                bundle.putString(
                    "location_node",
                    if (blockEnum == ActivityEventEnum.REGION_CATEGORY) "category" else banner.locationNode
                )
                bundle.putString("page_domain", "shop.example")

                if (blockEnum == ActivityEventEnum.REGION_CATEGORY) {
                    bundle.putString("location_id", "category")
                }

                bundle.putString(
                    "method",
                    when {
                        blockEnum == ActivityEventEnum.REGION_CATEGORY -> null
                        else -> if (banner.isAuto) "\u81ea\u52d5" else "\u624b\u52d5"
                    }
                )

                bundle.putString("name", tabName)

            }

            "region_click" -> {

                // A non-blank tabName marks a tab click. Otherwise the click came from the
                // category stores block, and store and categoryName describe it.
                if (tabName.isNotBlank()) {
                    bundle.putString("sign", sign)
                    bundle.putString("region", viewModel.regionFlow.value)
                    bundle.putString("location_block", "tab")
                    bundle.putString("name", tabName)
                } else {
                    bundle.putString("sign", sign)
                    bundle.putString("region", viewModel.regionFlow.value)
                    // With region "north" and a blank store, store becomes "north_more" and name
                    // is "". With store "S1" and categoryName "Food", name becomes "S1_Food".
                    bundle.putString("store", store.ifBlank { viewModel.regionFlow.value + "_more" })
                    bundle.putString("location_block", "cate_stores")
                    bundle.putString("name", if (store.isBlank()) "" else "${store}_${categoryName}")
                }
            }

            "view_item_list" -> {
                // A MORE_PRODUCT impression is keyed by product id, not by block position, so each
                // product card in that list is reported once, no matter where it appears.
                if (blockEnum == ActivityEventEnum.MORE_PRODUCT && productSearchVo != null) {
                    // Each product is reported only once
                    if (viewModel.productsFlow.value.contains(productSearchVo.id)) {
                        return
                    }

                    // The id is recorded before the bundle is built, so a repeat call with the
                    // same product returns at the check above and leaves the bundle empty.
                    viewModel.productsFlow.value.add(productSearchVo.id)

                    val list = ArrayList<Bundle>()

                    bundle.putString("sign", sign)
                    bundle.putString("region", viewModel.regionFlow.value)
                    bundle.putString("location_block", null)
                    bundle.putString("location_node", null)
                    bundle.putString("method", "\u81ea\u52d5")
                    bundle.putString("page_domain", "shop.example")

                    // Prices arrive as strings. A missing value, or one that is not a plain
                    // integer such as "1,200" or "12.5", counts as 0 and falls through to the next
                    // price in the chain.
                    val lowPrice = productSearchVo.lowPrice?.toIntOrNull() ?: 0
                    val salePrice = productSearchVo.salePrice?.toIntOrNull() ?: 0
                    val originPrice = productSearchVo.originPrice?.toIntOrNull() ?: 0

                    val itemBundle = Bundle()
                    itemBundle.putString("promotion_id", null)
                    itemBundle.putString("promotion_name", null)
                    itemBundle.putString("item_id", productSearchVo.id)
                    itemBundle.putString("item_name", productSearchVo.prodName)
                    // Both list fields use the MORE_PRODUCT value, whatever block the card appears
                    // in.
                    itemBundle.putString(
                        "item_list_id", ActivityEventEnum.MORE_PRODUCT.value
                    )
                    itemBundle.putString(
                        "item_list_name", ActivityEventEnum.MORE_PRODUCT.value
                    )
                    itemBundle.putString("currency", "TWD")
                    // The first non-zero price is reported
                    itemBundle.putInt(
                        "price",
                        if (lowPrice != 0) lowPrice else if (salePrice != 0) salePrice else originPrice
                    )
                    itemBundle.putInt("quantity", 1)
                    // index is 1-based, so the product at position 0 is reported as "1".
                    itemBundle.putString("index", (index + 1).toString())

                    list.add(itemBundle)

                    if (list.isNotEmpty()) {
                        bundle.putParcelableArrayList("items", list)
                    }


                } else if (blockEnum != null) {
                    // Each block is reported only once
                    if (viewModel.itemListsFlow.value.contains("${blockEnum.value}_${index}")) {
                        return
                    }

                    // The key has the same "value_index" form as in view_promotion, but it is kept
                    // in a separate collection. A block can therefore be reported once as a
                    // promotion and once as an item list.
                    viewModel.itemListsFlow.value.add("${blockEnum.value}_${index}")

                    val banner = state.regionData[index]
                    val list = ArrayList<Bundle>()

                    bundle.putString("sign", sign)
                    bundle.putString("region", viewModel.regionFlow.value)
                    bundle.putString("location_block", banner.locationBlock)
                    bundle.putString("location_node", banner.locationNode)
                    bundle.putString("page_domain", "shop.example")
                    // Unlike the promotion events, REGION_CATEGORY gets no special case here;
                    // method always comes from banner.isAuto.
                    bundle.putString("method", if (banner.isAuto) "\u81ea\u52d5" else "\u624b\u52d5")

                    when (blockEnum) {
                        ActivityEventEnum.ONE_TO_TWO -> {
                            @Suppress("UNCHECKED_CAST")
                            val banners = banner.content as List<OneToTwoVo>

                            // Products from all sub-banners are joined into one list, so index
                            // numbering runs across them. Sub-banners holding 2 and 3 products
                            // give indices "1" to "5".
                            banners.map { it.products }.flatten().forEachIndexed { i, product ->
                                val itemBundle = Bundle()

                                itemBundle.putString("promotion_id", banner.promotionId)
                                itemBundle.putString("promotion_name", banner.promotionName)
                                itemBundle.putString("item_id", product.id)
                                itemBundle.putString("item_name", product.name)
                                itemBundle.putString("item_list_id", blockEnum.value)
                                itemBundle.putString("item_list_name", blockEnum.value)
                                itemBundle.putString("currency", "TWD")
                                itemBundle.putInt(
                                    "price",
                                    if (product.lowPrice != 0) product.lowPrice
                                    else if (product.salePrice != 0) product.salePrice
                                    else product.originPrice
                                )
                                itemBundle.putInt("quantity", 1)
                                itemBundle.putString("index", (i + 1).toString())

                                list.add(itemBundle)
                            }
                        }

                        // These products carry a single price field, so there is no fallback
                        // chain.
                        ActivityEventEnum.PRODUCT_LIST -> {
                            val data = banner.content as ProductListVo

                            data.products.forEachIndexed { i, product ->
                                val itemBundle = Bundle()

                                itemBundle.putString("promotion_id", banner.promotionId)
                                itemBundle.putString("promotion_name", banner.promotionName)
                                itemBundle.putString("item_id", product.id)
                                itemBundle.putString("item_name", product.name)
                                itemBundle.putString("item_list_id", blockEnum.value)
                                itemBundle.putString("item_list_name", blockEnum.value)
                                itemBundle.putString("currency", "TWD")
                                itemBundle.putInt("price", product.price)
                                itemBundle.putInt("quantity", 1)
                                itemBundle.putString("index", (i + 1).toString())

                                list.add(itemBundle)
                            }
                        }

                        ActivityEventEnum.HOT_SALE -> {
                            // Content must be a HotSaleVo, or the cast throws and the event is
                            // dropped.
                            val data = banner.content as HotSaleVo

                            data.products.forEachIndexed { i, product ->
                                val itemBundle = Bundle()

                                itemBundle.putString("promotion_id", banner.promotionId)
                                itemBundle.putString("promotion_name", banner.promotionName)
                                itemBundle.putString("item_id", product.id)
                                itemBundle.putString("item_name", product.name)
                                // Hot-sale items use the block value with "2" appended as list id
                                // and name, so a block value X is reported as "X2". select_item
                                // reports the plain value for the same block.
                                itemBundle.putString("item_list_id", blockEnum.value + "2")
                                itemBundle.putString("item_list_name", blockEnum.value + "2")
                                itemBundle.putString("currency", "TWD")
                                itemBundle.putInt(
                                    "price",
                                    if (product.lowPrice != 0) product.lowPrice
                                    else if (product.salePrice != 0) product.salePrice
                                    else product.originPrice
                                )
                                itemBundle.putInt("quantity", 1)
                                itemBundle.putString("index", (i + 1).toString())

                                list.add(itemBundle)
                            }
                        }

                        // Grid content uses the same ProductListVo shape as PRODUCT_LIST and is
                        // reported the same way.
                        ActivityEventEnum.PRODUCT_GRID -> {
                            val data = banner.content as ProductListVo

                            data.products.forEachIndexed { i, product ->
                                val itemBundle = Bundle()

                                itemBundle.putString("promotion_id", banner.promotionId)
                                itemBundle.putString("promotion_name", banner.promotionName)
                                itemBundle.putString("item_id", product.id)
                                itemBundle.putString("item_name", product.name)
                                itemBundle.putString("item_list_id", blockEnum.value)
                                itemBundle.putString("item_list_name", blockEnum.value)
                                itemBundle.putString("currency", "TWD")
                                itemBundle.putInt("price", product.price)
                                itemBundle.putInt("quantity", 1)
                                itemBundle.putString("index", (i + 1).toString())

                                list.add(itemBundle)
                            }
                        }

                        // Bestseller content is a bare product list, not a wrapper object, and
                        // prices follow the low, sale, origin fallback order.
                        ActivityEventEnum.BESTSELLER -> {
                            @Suppress("UNCHECKED_CAST")
                            val products = banner.content as List<BestsellerProductVo>

                            products.forEachIndexed { i, product ->
                                val itemBundle = Bundle()

                                itemBundle.putString("promotion_id", banner.promotionId)
                                itemBundle.putString("promotion_name", banner.promotionName)
                                itemBundle.putString("item_id", product.id)
                                itemBundle.putString("item_name", product.name)
                                itemBundle.putString("item_list_id", blockEnum.value)
                                itemBundle.putString("item_list_name", blockEnum.value)
                                itemBundle.putString("currency", "TWD")
                                itemBundle.putInt(
                                    "price",
                                    if (product.lowPrice != 0) product.lowPrice
                                    else if (product.salePrice != 0) product.salePrice
                                    else product.originPrice
                                )
                                itemBundle.putInt("quantity", 1)
                                itemBundle.putString("index", (i + 1).toString())

                                list.add(itemBundle)
                            }
                        }

                        else -> Unit
                    }

                    // When the block type is not handled, or its product list is empty, no items
                    // key is added, but the page fields are still logged.
                    if (list.isNotEmpty()) {
                        bundle.putParcelableArrayList("items", list)
                    }
                }

            }

            "select_item" -> {

                // Clicks are not deduplicated; every call sends an event. Unlike view_item_list,
                // this payload carries no index field.
                if (blockEnum == ActivityEventEnum.MORE_PRODUCT && productSearchVo != null) {

                    val list = ArrayList<Bundle>()

                    bundle.putString("sign", sign)
                    bundle.putString("region", viewModel.regionFlow.value)
                    bundle.putString("location_block", null)
                    bundle.putString("location_node", null)
                    bundle.putString("method", "\u81ea\u52d5")
                    bundle.putString("page_domain", "shop.example")

                    val lowPrice = productSearchVo.lowPrice?.toIntOrNull() ?: 0
                    val salePrice = productSearchVo.salePrice?.toIntOrNull() ?: 0
                    val originPrice = productSearchVo.originPrice?.toIntOrNull() ?: 0

                    val itemBundle = Bundle()

                    itemBundle.putString("promotion_id", null)
                    itemBundle.putString("promotion_name", null)
                    itemBundle.putString("item_id", productSearchVo.id)
                    itemBundle.putString("item_name", productSearchVo.prodName)
                    // blockEnum is known to be MORE_PRODUCT here, so these list fields hold that
                    // value.
                    itemBundle.putString("item_list_id", blockEnum.value)
                    itemBundle.putString("item_list_name", blockEnum.value)
                    itemBundle.putString("currency", "TWD")
                    itemBundle.putInt(
                        "price",
                        if (lowPrice != 0) lowPrice else if (salePrice != 0) salePrice else originPrice
                    )
                    itemBundle.putInt("quantity", 1)

                    list.add(itemBundle)

                    if (list.isNotEmpty()) {
                        bundle.putParcelableArrayList("items", list)
                    }

                } else {
                    // This branch also runs for a null blockEnum, or for MORE_PRODUCT without a
                    // product. Either way index must be valid in regionData, or the access throws.
                    val banner = state.regionData[index]
                    val list = ArrayList<Bundle>()

                    bundle.putString("sign", sign)
                    bundle.putString("region", viewModel.regionFlow.value)
                    bundle.putString("location_block", banner.locationBlock)
                    bundle.putString("location_node", banner.locationNode)
                    bundle.putString("page_domain", "shop.example")
                    bundle.putString("method", if (banner.isAuto) "\u81ea\u52d5" else "\u624b\u52d5")

                    val itemBundle = Bundle()

                    itemBundle.putString("promotion_id", banner.promotionId)
                    itemBundle.putString("promotion_name", banner.promotionName)
                    // A null blockEnum leaves both list fields null, and no product case below
                    // matches, so only the promotion fields are sent.
                    itemBundle.putString("item_list_id", blockEnum?.value)
                    itemBundle.putString("item_list_name", blockEnum?.value)
                    itemBundle.putString("currency", "TWD")
                    itemBundle.putInt("quantity", 1)

                    // The clicked product is looked up by its id within the block
                    when (blockEnum) {
                        ActivityEventEnum.ONE_TO_TWO -> {
                            @Suppress("UNCHECKED_CAST")
                            val banners = banner.content as List<OneToTwoVo>
                            // Sub-banner products are flattened in the same order as in
                            // view_item_list, so the reported index matches the impression index
                            // for the same product.
                            val product = banners.map { it.products }.flatten().withIndex()
                                .firstOrNull { it.value.id == itemId }

                            val lowPrice = product?.value?.lowPrice ?: 0
                            val salePrice = product?.value?.salePrice ?: 0
                            val originPrice = product?.value?.originPrice ?: 0

                            itemBundle.putString("item_id", product?.value?.id)
                            itemBundle.putString("item_name", product?.value?.name)
                            itemBundle.putInt("price", product?.value?.salePrice ?: 0)
                            itemBundle.putInt(
                                "price",
                                if (lowPrice != 0) lowPrice else if (salePrice != 0) salePrice else originPrice
                            )
                            // If no product has the given itemId, the id, name and price are null
                            // or 0, and the index falls back to "1".
                            itemBundle.putString("index", ((product?.index ?: 0) + 1).toString())
                        }

                        // A missing id gives a null id and name, price 0 and index "1".
                        ActivityEventEnum.PRODUCT_LIST -> {
                            val data = banner.content as ProductListVo
                            val product = data.products.withIndex()
                                .firstOrNull { it.value.id == itemId }

                            itemBundle.putString("item_id", product?.value?.id)
                            itemBundle.putString("item_name", product?.value?.name)
                            itemBundle.putInt("price", product?.value?.price ?: 0)
                            itemBundle.putString("index", ((product?.index ?: 0) + 1).toString())
                        }

                        // Prices fall back from low to sale to origin, as in the impression event.
                        // The list id, however, is the plain block value without the "2" suffix.
                        ActivityEventEnum.HOT_SALE -> {
                            val data = banner.content as HotSaleVo
                            val product = data.products.withIndex()
                                .firstOrNull { it.value.id == itemId }

                            val lowPrice = product?.value?.lowPrice ?: 0
                            val salePrice = product?.value?.salePrice ?: 0
                            val originPrice = product?.value?.originPrice ?: 0

                            itemBundle.putString("item_id", product?.value?.id)
                            itemBundle.putString("item_name", product?.value?.name)
                            itemBundle.putInt(
                                "price",
                                if (lowPrice != 0) lowPrice else if (salePrice != 0) salePrice else originPrice
                            )
                            itemBundle.putString("index", ((product?.index ?: 0) + 1).toString())
                        }

                        // The lookup works the same way as for PRODUCT_LIST.
                        ActivityEventEnum.PRODUCT_GRID -> {
                            val data = banner.content as ProductListVo
                            val product = data.products.withIndex()
                                .firstOrNull { it.value.id == itemId }

                            itemBundle.putString("item_id", product?.value?.id)
                            itemBundle.putString("item_name", product?.value?.name)
                            itemBundle.putInt("price", product?.value?.price ?: 0)
                            itemBundle.putString("index", ((product?.index ?: 0) + 1).toString())
                        }

                        // Content must be a list of bestseller products; the lookup and price
                        // fallback match the other product blocks.
                        ActivityEventEnum.BESTSELLER -> {
                            @Suppress("UNCHECKED_CAST")
                            val products = banner.content as List<BestsellerProductVo>
                            val product = products.withIndex()
                                .firstOrNull { it.value.id == itemId }

                            val lowPrice = product?.value?.lowPrice ?: 0
                            val salePrice = product?.value?.salePrice ?: 0
                            val originPrice = product?.value?.originPrice ?: 0

                            itemBundle.putString("item_id", product?.value?.id)
                            itemBundle.putString("item_name", product?.value?.name)
                            itemBundle.putInt(
                                "price",
                                if (lowPrice != 0) lowPrice else if (salePrice != 0) salePrice else originPrice
                            )
                            itemBundle.putString("index", ((product?.index ?: 0) + 1).toString())
                        }

                        else -> Unit
                    }

                    // The item is always added, even when no product matched or the block type has
                    // no case, so the items key is always present in this branch.
                    list.add(itemBundle)

                    if (list.isNotEmpty()) {
                        bundle.putParcelableArrayList("items", list)
                    }
                }

            }

            "select_promotion" -> {

                // Promotion clicks are never deduplicated. index must still be valid in
                // regionData, even for REGION_CATEGORY, where the banner's own fields are not
                // used.
                val banner = state.regionData[index]
                val list = ArrayList<Bundle>()

                bundle.putString("sign", sign)
                bundle.putString("region", viewModel.regionFlow.value)
                // For REGION_CATEGORY, location_block is "category" here, while view_promotion and
                // click_more_button send null for it.
                bundle.putString(
                    "location_block",
                    if (blockEnum == ActivityEventEnum.REGION_CATEGORY) "category" else banner.locationBlock
                )
                bundle.putString(
                    "location_node",
                    if (blockEnum == ActivityEventEnum.REGION_CATEGORY) "category" else banner.locationNode
                )
                bundle.putString("page_domain", "shop.example")

                if (blockEnum == ActivityEventEnum.REGION_CATEGORY) {
                    bundle.putString("location_id", "category")
                }

                bundle.putString(
                    "method",
                    when {
                        blockEnum == ActivityEventEnum.REGION_CATEGORY -> null
                        else -> if (banner.isAuto) "\u81ea\u52d5" else "\u624b\u52d5"
                    }
                )

                when (blockEnum) {
                    ActivityEventEnum.ONE_TO_TWO -> {
                        val itemBundle = Bundle()

                        itemBundle.putString("promotion_id", banner.promotionId)
                        itemBundle.putString("promotion_name", banner.promotionName)
                        // The slot comes from clickIndex, the 0-based position of the tapped
                        // creative, so clickIndex 1 is reported as slot "2".
                        itemBundle.putString("creative_slot", (clickIndex + 1).toString())

                        list.add(itemBundle)
                    }

                    // store carries the tapped category id. The filter matches the impression
                    // list, but without take(9), so a category past the ninth still gets its true
                    // slot.
                    ActivityEventEnum.REGION_CATEGORY -> {
                        // The clicked category is looked up by its id
                        val category = state.regionCategoryData
                            .filter { it.type == CategoryType.ALL && it.categoryId.isNotBlank() }
                            .withIndex()
                            .firstOrNull { it.value.categoryId == store }

                        val itemBundle = Bundle()

                        itemBundle.putString("promotion_id", category?.value?.categoryId)
                        itemBundle.putString("promotion_name", category?.value?.title)
                        // If no category id matches store, both promotion fields are null and the
                        // slot falls back to "1".
                        itemBundle.putString("creative_slot", ((category?.index ?: 0) + 1).toString())

                        list.add(itemBundle)
                    }

                    // These blocks report the same placeholder item as in view_promotion.
                    ActivityEventEnum.CATEGORY_STORE, ActivityEventEnum.BRAND, ActivityEventEnum.MORE_PRODUCT -> {
                        val itemBundle = Bundle()

                        itemBundle.putString("promotion_id", null)
                        itemBundle.putString("promotion_name", null)
                        itemBundle.putString("creative_slot", "1")

                        list.add(itemBundle)
                    }

                    // Only the tapped image is reported, at slot clickIndex + 1, while the
                    // impression event reported every image.
                    ActivityEventEnum.FOUR_IMAGE -> {
                        val itemBundle = Bundle()

                        itemBundle.putString("promotion_id", banner.promotionId)
                        itemBundle.putString("promotion_name", banner.promotionName)
                        itemBundle.putString("creative_slot", (clickIndex + 1).toString())

                        list.add(itemBundle)
                    }

                    ActivityEventEnum.BANNER -> {
                        val itemBundle = Bundle()

                        itemBundle.putString("promotion_id", banner.promotionId)
                        itemBundle.putString("promotion_name", banner.promotionName)
                        itemBundle.putString("creative_slot", "1")

                        list.add(itemBundle)
                    }

                    // Only the tapped hero item is reported, with its slot taken from clickIndex.
                    ActivityEventEnum.HERO_BANNER -> {
                        val itemBundle = Bundle()

                        itemBundle.putString("promotion_id", banner.promotionId)
                        itemBundle.putString("promotion_name", banner.promotionName)
                        itemBundle.putString("creative_slot", (clickIndex + 1).toString())

                        list.add(itemBundle)
                    }

                    else -> Unit
                }

                if (list.isNotEmpty()) {
                    bundle.putParcelableArrayList("items", list)
                }
            }

            "add_to_cart", "add_to_wishlist", "remove_from_wishlist" -> {

                // These three events share one payload. They need a productSearchVo; without one
                // the bundle stays empty and nothing is logged.
                if (productSearchVo != null) {
                    val list = ArrayList<Bundle>()

                    bundle.putString("sign", sign)
                    bundle.putString("region", viewModel.regionFlow.value)
                    bundle.putString("location_block", null)
                    bundle.putString("location_node", null)
                    bundle.putString("method", "\u81ea\u52d5")
                    bundle.putString("page_domain", "shop.example")

                    val itemBundle = Bundle()

                    // String prices are parsed as in the MORE_PRODUCT events. The payload has no
                    // list id and no index, and method is always the automatic label.
                    val lowPrice = productSearchVo.lowPrice?.toIntOrNull() ?: 0
                    val salePrice = productSearchVo.salePrice?.toIntOrNull() ?: 0
                    val originPrice = productSearchVo.originPrice?.toIntOrNull() ?: 0

                    itemBundle.putString("promotion_id", null)
                    itemBundle.putString("promotion_name", null)
                    itemBundle.putString("item_id", productSearchVo.id)
                    itemBundle.putString("item_name", productSearchVo.prodName)
                    itemBundle.putString("currency", "TWD")
                    itemBundle.putInt(
                        "price",
                        if (lowPrice != 0) lowPrice else if (salePrice != 0) salePrice else originPrice
                    )
                    itemBundle.putInt("quantity", 1)

                    list.add(itemBundle)

                    // The list always holds exactly one item here, so items is added without a
                    // size check.
                    bundle.putParcelableArrayList("items", list)
                }
            }
        }

        // An empty bundle means the branch chose not to report, because of a dedup hit, a null
        // block or product, or an unknown event name.
        if (bundle.isEmpty) {
            return
        }

        // header_button_click is logged with its single field only. Every other event gets the
        // user and page fields below.
        when (eventName) {
            "header_button_click" -> {

            }

            else -> {
                val userBasic = LoginManager.getUserBasic()
                // A null xid is sent as the string "undefined", not left out.
                bundle.putString("user_id", userBasic.xid ?: "undefined")
                bundle.putString("location_page", "region")
            }
        }

        // The event name is passed on unchanged as the logged event name, together with the bundle
        // built above.
        AnalyticsTracker.logEvent2(eventName, bundle)

    } catch (e: Exception) {
        this::class.simpleName
        e.stackTraceToString()
    }
}
