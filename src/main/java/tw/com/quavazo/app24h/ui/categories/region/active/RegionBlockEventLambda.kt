package tw.com.quavazo.app24h.ui.categories.region.active

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

// Sends the tracking event of a region block and remembers the impressions already sent.
class RegionBlockEventLambda(
    private val viewModel: RegionViewModel,
    private val index: Int,
    private val blockEnum: ActivityEventEnum?,
    private val imgIndex: Int,
    private val productSearchVo: ProductSearchVo?,
    private val eventName: String,
    private val itemId: String,
    private val img: String,
) {
    /**
     * Gathers the fields of one block from the view model's current state, builds the tracking
     * payload, and skips view events whose key is already in the view model's loadingFlow
     * collection. Otherwise it sends the event through SstEventTracker and then records view
     * events under the same key. The scope is only used for the log tag.
     */
    operator fun invoke(scope: CoroutineScope) {
        val regionData = viewModel.uiStateFlow.value.regionData
        // With no region data nothing is sent and nothing is recorded.
        if (regionData.isEmpty()) return

        // The block starts as the region's first entry. Every case below except MORE_PRODUCT and
        // the else branch replaces it with the entry at index, and getOrNull yields null when
        // index is out of range.
        var block = regionData.getOrNull(0)
        // This is resolved before the block is replaced, so the fallback bannerId comes from the
        // region's first block, not from the block at index.
        val blockId = viewModel.pageIndexes[index] ?: block?.bannerId()

        var productId = ""
        var productTitle: String? = ""
        var lowPrice = 0
        var salePrice = 0
        var originPrice = 0
        var status = ""
        var title: String? = null
        // This local img is separate from the constructor's img. It only serves as the fallback
        // image in the clickBanner content.
        var img: String? = ""
        var url: String? = ""
        var categoryAdverId: String? = null
        var categoryAdverName: String? = null
        var productAdverIndex: Int? = null
        // Holds the zero-based position of the matched product within the list that was searched.
        // The index string below is built from it.
        var indexedProduct: IndexedValue<Any?>? = null

        when (blockEnum) {
            ActivityEventEnum.ONE_B_TWO_P_X_TWO -> {
                block = regionData.getOrNull(index)
                val content = block?.content
                // The element type is judged by the first element only.
                if (content is List<*> && content.isNotEmpty() && content.firstOrNull() is OneToTwoVo) {
                    val firstObj = content.firstOrNull() as OneToTwoVo?
                    title = firstObj?.title
                    img = firstObj?.img.toString()

                    // Flattening makes the found index count across all groups. For example, with
                    // groups of 2 and 3 products, the fourth product overall gets index 3.
                    val listVo = (content as List<OneToTwoVo>).flatMap { it.products }

                    val productVo = listVo.withIndex().find { (_, product) ->
                        product.id == itemId
                    }
                    indexedProduct = productVo

                    // When no product matches itemId, productId stays empty, and later the item
                    // map is left out of the payload.
                    productId = productVo?.value?.id ?: ""
                    productTitle = productVo?.value?.title ?: ""
                    lowPrice = productVo?.value?.lowPrice ?: 0
                    salePrice = productVo?.value?.salePrice ?: 0
                    originPrice = productVo?.value?.marketPrice ?: 0

                    // The status is the name of the entry buttonTypes holds for this product, or
                    // empty when there is none.
                    status = viewModel.buttonTypes[productId]?.name ?: ""
                }
            }

            ActivityEventEnum.REGION_CATEGORY -> {
                block = regionData.getOrNull(index)
                val categoryVo = viewModel.uiStateFlow.value.regionCategoryData.filter { it.type == CategoryType.ALL && !it.categoryId.isBlank() }
                // Each pass overwrites the two values, so the last qualifying category among the
                // first nine is kept. With 12 qualifying categories that is the ninth; with 4 it
                // is the fourth.
                categoryVo.take(9).forEach { category ->
                    categoryAdverId = category.categoryId
                    categoryAdverName = category.title
                }
            }

            ActivityEventEnum.HERO_BANNER,
            ActivityEventEnum.FORE_IMAGE_LARGE,
            ActivityEventEnum.FORE_IMAGE_SMALL -> {
                block = regionData.getOrNull(index)
            }

            ActivityEventEnum.TWO_BANNERS_GRID -> {
                block = regionData.getOrNull(index)
                val couponContent = block?.content
                if (couponContent is CouponVo) {
                    img = couponContent.imgUrl
                    url = couponContent.url
                }
            }

            ActivityEventEnum.ONE_BANNERS_GRID -> {
                block = regionData.getOrNull(index)
                val oneBannerContent = block?.content
                if (oneBannerContent is OneBannerVo) {
                    img = oneBannerContent.img
                    url = oneBannerContent.url
                }
            }

            ActivityEventEnum.FORE_IMAGE_GRID -> {
                block = regionData.getOrNull(index)
                val content = block?.content
                if (content is FourImageVo) {
                    title = content.title
                    // An imgIndex beyond the image list gives an empty image.
                    img = content.imgs.getOrNull(imgIndex)?.img ?: ""
                }
            }

            ActivityEventEnum.HOT_SALE -> {
                block = regionData.getOrNull(index)
                val content = block?.content
                if (content is HotSaleVo) {
                    title = content.title

                    val productVo = content.items.withIndex().find { (_, product) ->
                        product.productId == itemId
                    }
                    indexedProduct = productVo

                    productId = productVo?.value?.productId ?: ""
                    productTitle = productVo?.value?.title ?: ""
                    lowPrice = productVo?.value?.lowPrice ?: 0
                    salePrice = productVo?.value?.salePrice ?: 0
                    originPrice = productVo?.value?.marketPrice ?: 0
                    status = viewModel.buttonTypes[productId]?.name ?: ""
                }
            }

            ActivityEventEnum.FIVE_IMAGE_GRID,
            ActivityEventEnum.PROMOTE_SQUARE -> {
                block = regionData.getOrNull(index)
                val content = block?.content
                if (content is ProductListVo) {
                    title = content.title

                    val productVo = content.item.withIndex().find { (_, product) ->
                        product.id == itemId
                    }
                    indexedProduct = productVo

                    productId = productVo?.value?.id ?: ""
                    productTitle = productVo?.value?.title ?: ""
                    // ProductListVo items carry a single price, stored as lowPrice. salePrice and
                    // originPrice stay 0.
                    lowPrice = productVo?.value?.price ?: 0
                    status = viewModel.buttonTypes[productId]?.name ?: ""
                }
            }

            ActivityEventEnum.TWELVE_BEST_CHOOSE_GRID -> {
                block = regionData.getOrNull(index)
                val content = block?.content
                if (content is List<*> && content.isNotEmpty() && content.firstOrNull() is BestsellerProductVo) {
                    val productVo = (content as List<BestsellerProductVo>).withIndex().find { (_, product) ->
                        product.id == itemId
                    }
                    indexedProduct = productVo

                    productId = productVo?.value?.id ?: ""
                    productTitle = productVo?.value?.title ?: ""
                    lowPrice = productVo?.value?.lowPrice ?: 0
                    salePrice = productVo?.value?.salePrice ?: 0
                    originPrice = productVo?.value?.marketPrice ?: 0

                    status = viewModel.buttonTypes[productId]?.name ?: ""
                }
            }

            ActivityEventEnum.MORE_PRODUCT -> {
                if (productSearchVo != null) {
                    productId = productSearchVo.id
                    productTitle = productSearchVo.prodName
                    // Prices arrive as strings, and anything that does not parse as an Int becomes
                    // 0.
                    lowPrice = productSearchVo.lowPrice.toIntOrNull() ?: 0
                    salePrice = productSearchVo.salePrice.toIntOrNull() ?: 0
                    originPrice = productSearchVo.originPrice.toIntOrNull() ?: 0

                    // The block stays the first one of the region here
                    val content = block?.content
                    // This is the one-based position of the product within the first block's
                    // ProductSearchVo list, or null when it is absent, which gives an empty index
                    // string. If the content is not such a list, the position falls back to index
                    // + 1.
                    productAdverIndex = if (content is List<*> && content.isNotEmpty() && content.firstOrNull() is ProductSearchVo) {
                        (content as List<ProductSearchVo>).withIndex().find { (_, productAdverItem) ->
                            productAdverItem.id == productSearchVo.id
                        }?.let { it.index + 1 }
                    } else {
                        index + 1
                    }

                    status = viewModel.buttonTypes[productId]?.name ?: ""
                }
            }

            else -> {}
        }

        try {
            val sstPreProd = if (productId.isNotEmpty()) {
                // Takes the first non-zero of lowPrice, salePrice, originPrice. For example, 0,
                // 350, 500 gives 350, and all zeros gives 0.
                val price = if (lowPrice != 0) lowPrice else if (salePrice != 0) salePrice else originPrice
                mapOf("item" to mapOf("pid" to productId, "price" to price, "status" to status, "name" to productTitle))
            } else {
                emptyMap()
            }

            // The type is auto for MORE_PRODUCT or an auto block. The id and name are null for
            // MORE_PRODUCT, come from the kept category for REGION_CATEGORY, and come from the
            // block otherwise. Only MORE_PRODUCT builds its title from the region location's name.
            val location = mapOf(
                "type" to if (block?.isAuto() == true || blockEnum == ActivityEventEnum.MORE_PRODUCT) "auto" else "manual",
                "id" to if (blockEnum == ActivityEventEnum.MORE_PRODUCT) null else if (blockEnum == ActivityEventEnum.REGION_CATEGORY) categoryAdverId else block?.bannerId(),
                "name" to if (blockEnum == ActivityEventEnum.MORE_PRODUCT) null else if (blockEnum == ActivityEventEnum.REGION_CATEGORY) categoryAdverName else block?.name(),
                "title" to if (blockEnum == ActivityEventEnum.MORE_PRODUCT) "更多${viewModel.uiStateFlow.value.regionLocation.name}商品" else title,
            )

            // Position of the product inside the 1B2Px2 block: group number and product number
            var groupPosition = 0
            var productPosition = 0

            // Every index here is one-based, except the group/product pair, which stays 0_0 when
            // nothing matches.
            val indexStr = when (blockEnum) {
                ActivityEventEnum.ONE_B_TWO_P_X_TWO -> {
                    val foundProduct = indexedProduct
                    if (foundProduct != null) {
                        val content = block?.content
                        if (content is List<*>) {
                            var found = false
                            var groupCount = 0
                            var productCount = 0
                            // The walk counts flattened products until the count reaches the found
                            // index. For example, with groups of 2 and 3 products and index 3, it
                            // stops at group 2, product 2, giving "2_2". Entries that are not
                            // OneToTwoVo still advance groupCount.
                            for (group in content) {
                                groupCount++
                                if (group is OneToTwoVo) {
                                    var position = 0
                                    for (product in group.products) {
                                        position++
                                        if (productCount == foundProduct.index) {
                                            groupPosition = groupCount
                                            productPosition = position
                                            found = true
                                            break
                                        }
                                        productCount++
                                    }
                                }
                                if (found) break
                            }
                            "${groupPosition}_${productPosition}"
                        } else {
                            "${index + 1}"
                        }
                    } else if (eventName == "viewBanner" || eventName == "clickBanner") {
                        "${imgIndex + 1}"
                    } else {
                        "${index + 1}"
                    }
                }

                // Banner events report the image position inside the hero banner; any other event
                // reports the block position.
                ActivityEventEnum.HERO_BANNER -> if (eventName == "viewBanner" || eventName == "clickBanner") {
                    "${imgIndex + 1}"
                } else {
                    "${index + 1}"
                }

                ActivityEventEnum.MORE_PRODUCT -> productAdverIndex?.toString() ?: ""

                // These blocks always report position 1.
                ActivityEventEnum.TWO_BANNERS_GRID,
                ActivityEventEnum.ONE_BANNERS_GRID -> "1"

                // Reports the image position within the grid, whatever the event.
                ActivityEventEnum.FORE_IMAGE_GRID -> "${imgIndex + 1}"

                else -> indexedProduct?.let { "${it.index + 1}" } ?: "${index + 1}"
            }

            // Campaign is omitted for MORE_PRODUCT and REGION_CATEGORY. The layout code for
            // MORE_PRODUCT is the enum entry itself rather than a block's layout code.
            var sstIBA: Map<String, Any?> = buildMap {
                put("location", location)
                put("pageType", "region")
                put("pageId", viewModel.regionFlow.value)
                if (blockEnum != ActivityEventEnum.MORE_PRODUCT && blockEnum != ActivityEventEnum.REGION_CATEGORY) {
                    put("campaign", mapOf("id" to blockId, "name" to block?.campaignName()))
                }
                put("layout", mapOf("code" to if (blockEnum == ActivityEventEnum.MORE_PRODUCT) ActivityEventEnum.MORE_PRODUCT else block?.layoutCode()))
                put("index", indexStr)
            }

            // The constructor's image and itemId win when they are not blank. Otherwise the image
            // and url read from a TWO_BANNERS_GRID or ONE_BANNERS_GRID block fill in.
            if (eventName == "clickBanner") {
                val sstib = mapOf(
                    "image" to if (this.img.isBlank()) img else this.img,
                    "targetUrl" to if (itemId.isBlank()) url else itemId,
                )
                sstIBA = sstIBA + mapOf("content" to sstib)
            }

            // This collection is held by the view model and is written to with add. It therefore
            // carries the already-sent keys across calls and across blocks.
            val sstb = viewModel.loadingFlow.value

            // Impressions already sent are not sent again; clicks are always sent
            if (blockEnum != null && sstb.isNotEmpty() && eventName != "clickItem" && eventName != "clickBanner") {
                // The key format depends on the block. Banner images use value_imgIndex,
                // MORE_PRODUCT uses the product id, and 1B2Px2 items use value_group_product.
                // Everything else uses value_index_productId. With a null blockEnum no check is
                // made and the event is always sent.
                if (eventName == "viewBanner" && blockEnum == ActivityEventEnum.ONE_B_TWO_P_X_TWO) {
                    if (sstb.contains("${blockEnum.value}_${imgIndex}")) {
                        return
                    }
                } else if (eventName == "viewBanner" && blockEnum == ActivityEventEnum.FORE_IMAGE_GRID) {
                    if (sstb.contains("${blockEnum.value}_${imgIndex}")) {
                        return
                    }
                } else if ((eventName == "viewBanner" || eventName == "clickBanner") && blockEnum == ActivityEventEnum.HERO_BANNER) {
                    if (sstb.contains("${blockEnum.value}_${imgIndex}")) {
                        return
                    }
                } else if (blockEnum == ActivityEventEnum.MORE_PRODUCT && productSearchVo != null) {
                    if (sstb.contains(productSearchVo.id)) {
                        return
                    }
                } else if (eventName == "viewItem" && blockEnum == ActivityEventEnum.ONE_B_TWO_P_X_TWO) {
                    if (sstb.contains("${blockEnum.value}_${groupPosition}_${productPosition}")) {
                        return
                    }
                } else if (sstb.contains("${blockEnum.value}_${index}_${productId}")) {
                    return
                }
            }

            // The item map is merged in only when a product was found; otherwise an empty map adds
            // nothing.
            SstEventTracker.trackEvent(eventName, sstIBA + sstPreProd)
            // Only view events are recorded, under the same key format the check above reads. Each
            // branch returns right after adding.
            if (eventName == "viewItem" || eventName == "viewBanner") {
                if (blockEnum == ActivityEventEnum.MORE_PRODUCT && productSearchVo != null) {
                    sstb.add(productSearchVo.id)
                    return
                } else if (blockEnum == ActivityEventEnum.ONE_B_TWO_P_X_TWO && eventName == "viewBanner") {
                    sstb.add("${blockEnum.value}_${imgIndex}")
                    return
                } else if (blockEnum == ActivityEventEnum.FORE_IMAGE_GRID && eventName == "viewBanner") {
                    sstb.add("${blockEnum.value}_${imgIndex}")
                    return
                } else if ((blockEnum == ActivityEventEnum.HERO_BANNER && (eventName == "viewBanner" || eventName == "clickBanner"))) {
                    sstb.add("${blockEnum.value}_${imgIndex}")
                    return
                } else if (blockEnum == ActivityEventEnum.ONE_B_TWO_P_X_TWO && eventName == "viewItem") {
                    sstb.add("${blockEnum.value}_${groupPosition}_${productPosition}")
                    return
                } else {
                    // Without a block type nothing is recorded, so such view events are sent on
                    // every call.
                    if (blockEnum == null) return
                    // For blocks without a product, productId is empty, so the key ends with an
                    // underscore, for example value_3_. Such a block therefore dedupes per
                    // position.
                    sstb.add("${blockEnum.value}_${index}_${productId}")
                    return
                }
            }
        } catch (syei: Exception) {
            // Any exception while building or sending is logged with the scope's class name as
            // tag. The event is then dropped and no key is recorded.
            syei.run {
                Log.e(scope::class.simpleName ?: "RegionBlockEventLambda", syei.stackTraceToString())
            }
        }
    }
}
