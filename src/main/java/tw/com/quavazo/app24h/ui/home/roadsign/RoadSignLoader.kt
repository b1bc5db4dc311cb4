/*
 * Builds the road sign page's sections for one category and stores them in the view model's brands
 * map, keyed by block type and then by section name. It clears the map and fetches the ad sections
 * for the category and the current time. Each recognized section becomes product cards or activity
 * objects; other sections are ignored. After clearing the loading flag, it looks the category up
 * in the auto ranking feed and stores those cards under Other. It then fetches product details in
 * concurrent chunks of ten and replaces that section with the updated cards.
 */
package tw.com.quavazo.app24h.ui.home.roadsign

import android.text.Html
import app.index.model.HotSaleNode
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
    /**
     * The scope starts the concurrent detail requests near the end, so it must stay active until
     * they are awaited.
     */
    suspend fun load(scope: CoroutineScope) {
        val assets = viewModel.brandsState.value
        // Clearing first drops sections left from a previous category; the map is then refilled
        // one section at a time as each is built.
        assets.clear()
        viewModel.loadingState.value = true
        // The current local time in the compact format goes to the ad service together with the
        // category.
        val dateTime = LocalDateTime.now().format(DateTimeFormats.compactDateTimeFormat)
        // Example: "123" becomes "h24/123", and "h24/123" is kept as is; each card's roadSignId
        // strips the prefix off again.
        val normalizedCateId = if (cateId.startsWith("h24/")) cateId else "h24/$cateId"
        // A null result skips all section branches, but the code still goes on to the loading flag
        // and the ranking lookup below.
        viewModel.adService.loadSections(normalizedCateId, dateTime)
            ?.forEach { signSectionVo ->
                when {
                    // Hero cards use the node link as both id and target, and assert that link and
                    // image are present.
                    signSectionVo.sectionName == RoadSignBlockEnum.Hero.type -> {
                        val banners = signSectionVo.blocks.flatMap { block ->
                            block.nodes.map { node -> HomeProductCardVo(id = node.linkUrl!!, imageUrl = node.imgSrc!!, link = node.linkUrl!!) }
                        }
                        if (banners.isNotEmpty()) {
                            assets.putSection(RoadSignBlockEnum.Hero, signSectionVo.sectionName, banners)
                        }
                    }
                    // BestSeller is only taken when its style id is "5"; with any other style the
                    // section falls through to the prefix checks below. Here a missing link or
                    // image becomes an empty string.
                    signSectionVo.sectionName == RoadSignBlockEnum.BestSeller.type && signSectionVo.styleId == "5" -> {
                        val banners = signSectionVo.blocks.flatMap { block ->
                            block.nodes.map { node -> HomeProductCardVo(id = node.linkUrl ?: "", imageUrl = node.imgSrc ?: "", link = node.linkUrl ?: "") }
                        }
                        if (banners.isNotEmpty()) {
                            assets.putSection(RoadSignBlockEnum.BestSeller, signSectionVo.sectionName, banners)
                        }
                    }
                    signSectionVo.sectionName.startsWith(RoadSignBlockEnum.Brand.type) -> {
                        // At most the first five blocks become brand activities. For a section
                        // named S, eventKeyIndex runs from S_0 to S_4. A null or blank subtitle
                        // falls back to the fixed slogan.
                        val activities = signSectionVo.blocks.take(5).mapIndexed { index, block ->
                            BrandActivityVo(
                                title = block.title ?: "",
                                slogan = block.subTitle.takeIf { !it.isNullOrBlank() } ?: "館長推薦",
                                brandLogoImgUrl = block.logoImgSrc ?: "",
                                prodList = block.nodes.map { node ->
                                    val linkUrl = node.linkUrl!!
                                    // parseProductUrl may return null, and then region and store
                                    // become empty strings. The card id comes from productIdOf: a
                                    // link ending in "/prod/ABC/?x=1" gives "ABC", and a link
                                    // without "/prod/" gives the link itself.
                                    val productPath = viewModel.productRepository.parseProductUrl(linkUrl)
                                    HomeProductCardVo(
                                        link = linkUrl,
                                        regionId = productPath?.regionId.orEmpty(),
                                        storeId = productPath?.storeId.orEmpty(),
                                        roadSignId = cateId.removePrefix("h24/"),
                                        imageUrl = node.imgSrc!!,
                                        title = Html.fromHtml(node.linkText!!, Html.FROM_HTML_MODE_LEGACY).toString(),
                                        price = node.linkText1 ?: "",
                                        salePrice = node.linkText2 ?: "",
                                        id = productIdOf(linkUrl)
                                    )
                                },
                                url = block.linkUrl ?: "",
                                eventKeyIndex = "${signSectionVo.sectionName}_$index"
                            )
                        }
                        if (activities.isNotEmpty()) {
                            assets.putSection(RoadSignBlockEnum.Brand, signSectionVo.sectionName, activities)
                        }
                    }
                    signSectionVo.sectionName.startsWith(RoadSignBlockEnum.Focus.type) -> {
                        // Focus makes one card per block rather than per node, using the block's
                        // banner image and link.
                        val items = signSectionVo.blocks.map { block ->
                            HomeProductCardVo(
                                imageUrl = block.bannerImgSrc ?: "",
                                id = block.linkUrl ?: "",
                                title = block.title ?: "",
                                link = block.linkUrl ?: ""
                            )
                        }
                        if (items.isNotEmpty()) {
                            assets.putSection(RoadSignBlockEnum.Focus, signSectionVo.sectionName, items)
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
                                // Example: low 299, sale 0, market 399 gives price "299" and
                                // salePrice "399". Low 0, sale 250, market 399 gives "250" and
                                // "399". Market 399 alone gives "399" and "0".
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
                                        salePrice = 0
                                    }
                                    else -> { // 全0或空
                                        originalPrice = 0
                                        salePrice = 0
                                    }
                                }
                                // Unlike the other product sections, the title here is used as
                                // plain text with no HTML parsing, and a missing image gives an
                                // empty string.
                                HomeProductCardVo(
                                    link = linkUrl,
                                    regionId = productPath?.regionId.orEmpty(),
                                    storeId = productPath?.storeId.orEmpty(),
                                    roadSignId = cateId.removePrefix("h24/"),
                                    imageUrl = node.imgSrc.orEmpty(),
                                    title = node.linkText.orEmpty(),
                                    price = originalPrice.toString(),
                                    salePrice = salePrice.toString(),
                                    id = productIdOf(linkUrl)
                                )
                            }
                        }
                        if (products.isNotEmpty()) {
                            assets.putSection(RoadSignBlockEnum.Hot, signSectionVo.sectionName, products)
                        }
                    }
                    // Only the first block is used, so index is always 0 and eventKeyIndex is
                    // always the section name followed by "_0".
                    signSectionVo.sectionName.startsWith(RoadSignBlockEnum.Hit.type) -> {
                        signSectionVo.blocks.take(1).forEachIndexed { index, block ->
                            val products = block.nodes.map { node ->
                                val linkUrl = node.linkUrl!!
                                val productPath = viewModel.productRepository.parseProductUrl(linkUrl)
                                HomeProductCardVo(
                                    link = linkUrl,
                                    regionId = productPath?.regionId.orEmpty(),
                                    storeId = productPath?.storeId.orEmpty(),
                                    roadSignId = cateId.removePrefix("h24/"),
                                    imageUrl = node.imgSrc!!,
                                    title = Html.fromHtml(node.linkText!!, Html.FROM_HTML_MODE_LEGACY).toString(),
                                    price = node.linkText1 ?: "",
                                    salePrice = node.linkText2 ?: "",
                                    id = productIdOf(linkUrl)
                                )
                            }
                            // Only the three listed names get a fixed heading; any other name with
                            // the hit prefix gets an empty title.
                            val title = when (signSectionVo.sectionName) {
                                "hit1" -> "精選活動"
                                "hit2" -> "活動主打"
                                "hit3" -> "主打精選"
                                else -> ""
                            }
                            val activity = FeatureActivityVo(
                                title = title,
                                optionalTitle = block.title ?: "",
                                // 只有在沒有標題時才使用活動連結
                                url = block.linkUrl.takeIf { !it.isNullOrBlank() && block.title.isNullOrBlank() } ?: "",
                                eventKeyIndex = "${signSectionVo.sectionName}_$index",
                                prodList = products
                            )
                            // The activity is built even when the block has no nodes, but it is
                            // stored only when it has products.
                            if (products.isNotEmpty()) {
                                assets.putSection(RoadSignBlockEnum.Hit, signSectionVo.sectionName, activity)
                            }
                        }
                    }
                    signSectionVo.sectionName.startsWith(RoadSignBlockEnum.Window.type) -> {
                        // Up to two blocks become activities. This list is stored without an
                        // emptiness check, so the section name gets an entry even when no blocks
                        // exist.
                        val activities = signSectionVo.blocks.take(2).mapIndexed { index, block ->
                            FeatureActivityVo(
                                title = block.title ?: "",
                                url = block.linkUrl ?: "",
                                eventKeyIndex = "${signSectionVo.sectionName}_$index",
                                prodList = block.nodes.map { node ->
                                    val linkUrl = node.linkUrl!!
                                    val productPath = viewModel.productRepository.parseProductUrl(linkUrl)
                                    HomeProductCardVo(
                                        link = linkUrl,
                                        regionId = productPath?.regionId.orEmpty(),
                                        storeId = productPath?.storeId.orEmpty(),
                                        roadSignId = cateId.removePrefix("h24/"),
                                        imageUrl = node.imgSrc!!,
                                        title = Html.fromHtml(node.linkText!!, Html.FROM_HTML_MODE_LEGACY).toString(),
                                        price = node.linkText1 ?: "",
                                        salePrice = node.linkText2 ?: "",
                                        id = productIdOf(linkUrl)
                                    )
                                }
                            )
                        }
                        assets.putSection(RoadSignBlockEnum.Window, signSectionVo.sectionName, activities)
                    }
                }
            }
        // The flag is cleared once the ad sections are placed; the ranking lookup and detail
        // fetches below run after it.
        viewModel.loadingState.value = false
        // A ranking section matches when its link text1 equals cateId without the "h24/" prefix;
        // only the first match is used.
        viewModel.brandService.fetchAutoAutoRep()?.Nodes?.let { sections ->
            val categoryTitle = cateId.removePrefix("h24/")
            sections.firstOrNull { section -> section.link.text1 == categoryTitle }?.let { section ->
                val hotSaleProducts = LinkedHashMap<String, HotSaleNode>()
                val products = section.nodes.mapIndexed { index, nodeVo ->
                    hotSaleProducts[nodeVo.id.substring(0, 16)] = nodeVo
                    HomeProductCardVo(
                        id = nodeVo.id.substring(0, 16),
                        imageUrl = nodeVo.img.B ?: nodeVo.img.S.orEmpty(),
                        title = nodeVo.link.text,
                        price = nodeVo.extraData.Price?.mid?.toString() ?: "",
                        salePrice = nodeVo.extraData.Price?.price?.toString() ?: "",
                        roadSignId = categoryTitle
                    )
                }
                // The plain cards are stored first, so the section exists before any detail
                // request finishes.
                assets.putSection(RoadSignBlockEnum.Other, categoryTitle, products)
                // Example: 25 cards make chunks of 10, 10 and 5, each fetched in its own async job
                // on the given scope.
                products.chunked(10).map {
                    scope.async { it.fetchProductDetails() }
                }.let {
                    val newList = mutableListOf<Any>()
                    // Results are awaited in chunk order, which keeps the cards in their original
                    // order whichever request finishes first.
                    it.forEach { newList.addAll(it.await()) }
                    // Removing the whole Other entry first means the following store starts from
                    // an empty map, so only this category's updated list stays under Other. A 50
                    // ms suspension separates the removal from the new store.
                    assets.remove(RoadSignBlockEnum.Other.type)
                    delay(50)
                    assets.putSection(RoadSignBlockEnum.Other, categoryTitle, newList)
                }
            }
        }
    }

    /**
     * Stores one section's data the way RoadSignScreen reads it: block type -> section name ->
     * data. Each store replaces the block type's map, so the state map sees the change.
     */
    @Suppress("UNCHECKED_CAST")
    private fun MutableMap<String, Any>.putSection(blockType: RoadSignBlockEnum, key: String, data: Any) {
        // Example: if the type already holds {"a": x}, storing key "b" yields a new map with both
        // entries, and storing "a" again replaces x.
        this[blockType.type] = (this[blockType.type] as? Map<String, Any>).orEmpty() + (key to data)
    }

    /** The product id of a product page link ("…/prod/ID?…"); the link itself for other links. */
    private fun productIdOf(url: String): String =
        url.substringAfter("/prod/", "").substringBefore("?").substringBefore("#").trimEnd('/').ifBlank { url }

    /**
     * The cards of one chunk with the product service's current name, picture and prices (the price
     * a buyer pays as price, the other price shown as salePrice). Cards the service doesn't return stay
     * as they are; if the request fails the chunk is returned unchanged.
     */
    private suspend fun List<HomeProductCardVo>.fetchProductDetails(): List<HomeProductCardVo> {
        val repository = viewModel.productRepository
        // The ids sent are the 16-character card ids; a null response returns the chunk unchanged.
        val details = repository.fetchProducts(map { it.id }) ?: return this
        // With no button data, every card keeps its price and salePrice.
        val buttons = repository.fetchButtons(details).orEmpty()
        return map { card ->
            // Products are keyed by their full id, of which the card keeps the first 16 characters.
            val key = details.keys.firstOrNull { it.take(16) == card.id } ?: return@map card
            val product = details.getValue(key)
            val button = buttons[key]
            // A blank name or image URL from the service keeps the card's current value. For
            // salePrice: low 199 with sale 249 gives "249"; low 199 with sale 0 and market 399
            // gives "399"; all zero gives "0".
            card.copy(
                title = product.name.ifBlank { card.title },
                imageUrl = repository.getImageUrl(product.bigPic, product.smallPic, product.picExtra?.firstOrNull())
                    .ifBlank { card.imageUrl },
                price = button?.let {
                    repository.getDisplayPrice(it.marketPrice, it.salePrice, it.lowPrice, null).toString()
                } ?: card.price,
                salePrice = button?.let {
                    // As the hot section's mapping: the sale price beside a low price, else the market price.
                    when {
                        (it.lowPrice ?: 0) > 0 && it.salePrice > 0 -> it.salePrice
                        (it.lowPrice ?: 0) > 0 || it.salePrice > 0 -> it.marketPrice
                        else -> 0
                    }.toString()
                } ?: card.salePrice
            )
        }
    }
}
