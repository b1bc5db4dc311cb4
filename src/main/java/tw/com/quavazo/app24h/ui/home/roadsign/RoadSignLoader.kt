package tw.com.quavazo.app24h.ui.home.roadsign

import android.text.Html
import app.model.HotSaleProdNodeVo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.ui.home.auto.BoxingDayItemVo
import tw.com.quavazo.app24h.ui.home.auto.SaleRankNodeVo
import tw.com.quavazo.app24h.util.DateTimeFormats
import java.time.LocalDateTime

/**
 * 路牌活動載入器。
 */
internal class RoadSignLoader(
    private val viewModel: RoadSignViewModel,
    private val cateId: String,
) {
    suspend fun load(scope: CoroutineScope) {
        val assets = viewModel.brandsState.value
        // Entries from any earlier load are dropped first; if loadSections returns null, the map
        // stays empty.
        assets.clear()
        viewModel.loadingState.value = true
        // The timestamp is sent with the section request, so the sections returned depend on when
        // this runs.
        val dateTime = LocalDateTime.now().format(DateTimeFormats.compactDateTimeFormat)
        // Sections are requested under an "h24/" id, for example "3C" becomes "h24/3C", while
        // product cards and the category lookup use the id with that prefix removed.
        val normalizedCateId = if (cateId.startsWith("h24/")) cateId else "h24/$cateId"
        viewModel.adService.loadSections(normalizedCateId, dateTime)
            ?.forEach { signSectionVo ->
                when {
                    signSectionVo.sectionName == RoadSignBlockEnum.Hero.type -> {
                        // Any node without a link or image throws here and stops the rest of the
                        // load.
                        val banners = signSectionVo.blocks.flatMap { block ->
                            block.nodes.map { node -> BannerVo(node.linkUrl!!, node.imgSrc!!) }
                        }
                        if (banners.isNotEmpty()) {
                            assets[signSectionVo.sectionName] = banners
                        }
                    }
                    // Best-seller sections are used only with styleId "5", and missing fields
                    // become empty strings instead of throwing.
                    signSectionVo.sectionName == RoadSignBlockEnum.BestSeller.type && signSectionVo.styleId == "5" -> {
                        val banners = signSectionVo.blocks.flatMap { block ->
                            block.nodes.map { node -> BannerVo(node.linkUrl ?: "", node.imgSrc ?: "") }
                        }
                        if (banners.isNotEmpty()) {
                            assets[signSectionVo.sectionName] = banners
                        }
                    }
                    signSectionVo.sectionName.startsWith(RoadSignBlockEnum.Brand.type) -> {
                        // At most five brand blocks are shown, and each block's index becomes the
                        // suffix of its event label.
                        val activities = signSectionVo.blocks.take(5).mapIndexed { index, block ->
                            BrandActivityVo(
                                activityTitle = block.title ?: "",
                                activitySubTitle = block.subTitle.takeIf { !it.isNullOrBlank() } ?: "館長推薦",
                                activityImage = block.logoImgSrc ?: "",
                                activityProducts = block.nodes.map { node ->
                                    val linkUrl = node.linkUrl!!
                                    val productPath = viewModel.productRepository.parseProductUrl(linkUrl)
                                    HomeProductCardVo(
                                        redirectProdUrl = linkUrl,
                                        regionId = productPath?.regionId.orEmpty(),
                                        storeId = productPath?.storeId.orEmpty(),
                                        cateId = cateId.removePrefix("h24/"),
                                        prodImage = node.imgSrc!!,
                                        prodName = Html.fromHtml(node.linkText!!, 0).toString(),
                                        originalPrice = node.linkText1 ?: "",
                                        salePrice = node.linkText2 ?: "",
                                        mobileUrl = linkUrl
                                    )
                                },
                                brandActivityLink = block.linkUrl ?: "",
                                eventLabel = "${signSectionVo.sectionName}_$index"
                            )
                        }
                        if (activities.isNotEmpty()) {
                            assets[signSectionVo.sectionName] = activities
                        }
                    }
                    // Focus blocks map straight to their banner fields, so a block with no nodes
                    // still produces an item.
                    signSectionVo.sectionName.startsWith(RoadSignBlockEnum.Focus.type) -> {
                        val items = signSectionVo.blocks.map { block ->
                            BoxingDayItemVo(
                                image = block.bannerImgSrc ?: "",
                                logoImage = block.logoImgSrc ?: "",
                                backgroundColor = block.background ?: "",
                                title = block.title ?: "",
                                redirectProdUrl = block.linkUrl ?: ""
                            )
                        }
                        if (items.isNotEmpty()) {
                            assets[signSectionVo.sectionName] = items
                        }
                    }
                    signSectionVo.sectionName.startsWith(RoadSignBlockEnum.Hot.type) -> {
                        val products = signSectionVo.blocks.flatMap { block ->
                            block.nodes.map { node ->
                                val linkUrl = node.linkUrl!!
                                val productPath = viewModel.productRepository.parseProductUrl(linkUrl)
                                val salePrice:Int
                                val originalPrice:Int
                                val lowPrice = node.lowPrice ?: 0
                                val salePrice0 = node.salePrice ?: 0
                                val marketPrice = node.marketPrice ?: 0
                                // Prices are checked in the order low, sale, market, and zero
                                // counts as absent. For example, low 399, sale 0 and market 499
                                // give originalPrice 399 and salePrice 499.
                                when {
                                    lowPrice > 0 -> { // 有低價
                                        originalPrice = lowPrice
                                        salePrice = if (salePrice0 > 0) salePrice0 else marketPrice  // 有特價就用特價,否則用市場價
                                    }
                                    salePrice0 > 0 -> { // 無低價,有特價
                                        originalPrice = salePrice0
                                        salePrice = marketPrice
                                    }
                                    marketPrice > 0 -> { // 只有市場價(原價)
                                        originalPrice = marketPrice
                                        // With only a market price, salePrice is the string "0",
                                        // not an empty string.
                                        salePrice = 0
                                    }
                                    else -> { // 全0或空
                                        originalPrice = 0
                                        salePrice = 0
                                    }
                                }
                                SaleRankNodeVo(
                                    redirectProdUrl = linkUrl,
                                    regionId = productPath?.regionId.orEmpty(),
                                    storeId = productPath?.storeId.orEmpty(),
                                    cateId = cateId.removePrefix("h24/"),
                                    prodImage = node.linkText.orEmpty(),
                                    prodName = node.imgSrc.orEmpty(),
                                    originalPrice = originalPrice.toString(),
                                    salePrice = salePrice.toString(),
                                    mobileUrl = linkUrl
                                )
                            }
                        }.chunked(5)
                        if (products.isNotEmpty()) {
                            assets[signSectionVo.sectionName] = products
                        }
                    }
                    signSectionVo.sectionName.startsWith(RoadSignBlockEnum.Hit.type) -> {
                        // Only the first block is used, so the event label always ends in "_0".
                        signSectionVo.blocks.take(1).forEachIndexed { index, block ->
                            val products = block.nodes.map { node ->
                                val linkUrl = node.linkUrl!!
                                val productPath = viewModel.productRepository.parseProductUrl(linkUrl)
                                HomeProductCardVo(
                                    redirectProdUrl = linkUrl,
                                    regionId = productPath?.regionId.orEmpty(),
                                    storeId = productPath?.storeId.orEmpty(),
                                    cateId = cateId.removePrefix("h24/"),
                                    prodImage = node.imgSrc!!,
                                    prodName = Html.fromHtml(node.linkText!!, 0).toString(),
                                    originalPrice = node.linkText1 ?: "",
                                    salePrice = node.linkText2 ?: "",
                                    mobileUrl = linkUrl
                                )
                            }
                            // A section name outside hit1 to hit3 gets an empty title.
                            val title = when (signSectionVo.sectionName) {
                                "hit1" -> "精選活動"
                                "hit2" -> "活動主打"
                                "hit3" -> "主打精選"
                                else -> ""
                            }
                            val activity = FeatureActivityVo(
                                activityTemplateType = 2,
                                activityTitle = title,
                                activitySubTitle = block.title ?: "",
                                // 只有在沒有標題時才使用活動連結
                                brandActivityUrl = block.linkUrl.takeIf { !it.isNullOrBlank() && block.title.isNullOrBlank() } ?: "",
                                eventLabel = "${signSectionVo.sectionName}_$index",
                                brandActivitiesProducts = products
                            )
                            // An activity with no products is not stored, even though it has a
                            // title.
                            if (products.isNotEmpty()) {
                                assets[signSectionVo.sectionName] = activity
                            }
                        }
                    }
                    signSectionVo.sectionName.startsWith(RoadSignBlockEnum.Window.type) -> {
                        val activities = signSectionVo.blocks.take(2).mapIndexed { index, block ->
                            FeatureActivityVo(
                                activityTemplateType = 6,
                                activityTitle = block.title ?: "",
                                activitySubTitle = null,
                                brandActivityUrl = block.linkUrl ?: "",
                                eventLabel = "${signSectionVo.sectionName}_$index",
                                brandActivitiesProducts = block.nodes.map { node ->
                                    val linkUrl = node.linkUrl!!
                                    val productPath = viewModel.productRepository.parseProductUrl(linkUrl)
                                    HomeProductCardVo(
                                        redirectProdUrl = linkUrl,
                                        regionId = productPath?.regionId.orEmpty(),
                                        storeId = productPath?.storeId.orEmpty(),
                                        cateId = cateId.removePrefix("h24/"),
                                        prodImage = node.imgSrc!!,
                                        prodName = Html.fromHtml(node.linkText!!, 0).toString(),
                                        originalPrice = node.linkText1 ?: "",
                                        salePrice = node.linkText2 ?: "",
                                        mobileUrl = linkUrl
                                    )
                                }
                            )
                        }
                        // Unlike the other sections, window activities are stored even when the
                        // list is empty.
                        assets[signSectionVo.sectionName] = activities
                    }
                }
            }
        // The loading flag is cleared before the category products are fetched, so that part
        // completes after the indicator is gone.
        viewModel.loadingState.value = false
        viewModel.brandService.fetchCategorySections(isH24 = true)?.let { sections ->
            val categoryTitle = cateId.removePrefix("h24/")
            // The category is matched on its number without the "h24/" prefix, and only the first
            // match is used.
            sections.firstOrNull { section -> section.categoryNo == categoryTitle }?.let { section ->
                val hotSaleProducts = LinkedHashMap<String, HotSaleProdNodeVo>()
                val products = section.nodes.mapIndexed { index, nodeVo ->
                    hotSaleProducts[nodeVo.id.substring(0, 16)] = nodeVo
                    ProductSearchVo(
                        prodId = nodeVo.id.substring(0, 16),
                        prodImage = nodeVo.largeImgSrc,
                        prodName = nodeVo.title,
                        originalPrice = nodeVo.suggestionPrice?.toString() ?: "",
                        salePrice = nodeVo.price?.toString() ?: "",
                        orderNo = index + 1L
                    )
                }
                assets[RoadSignBlockEnum.Other.type] = products
                // Details are fetched ten products at a time in parallel, and awaiting them in
                // order keeps the results in the original product order.
                products.chunked(10).map {
                    scope.async { it.fetchProductDetails() }
                }.let {
                    val newList = mutableListOf<Any>()
                    runBlocking { it.forEach { newList.addAll(it.await()) } }
                    // Until this point the key holds the basic search entries; they are then
                    // replaced by the detailed list after a 50 ms pause.
                    assets.remove(RoadSignBlockEnum.Other.type)
                    delay(50)
                    assets[RoadSignBlockEnum.Other.type] = newList
                }
            }
        }
    }
}
