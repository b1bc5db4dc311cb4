package tw.com.quavazo.app24h.ui.customer.scanner

import androidx.core.content.edit
import androidx.lifecycle.c0_2
import model.BlockDetail
import app.model.BlockEntry
import app.model.CmsOnsaleVo
import app.model.HotSaleCateNodeVo
import app.recommend.vo.MinoliaRespVo
import com.google.android.gms.internal.mlkit_vision_common.A_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.j8_2
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer
import app.home.campaign.HighLightVo
import codec.JsonCodecHolder
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.home.auto.SaleRankItemVo
import tw.com.quavazo.app24h.ui.home.auto.SaleRankNodeVo
import tw.com.quavazo.app24h.ui.home.auto.SaleRankVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo
import tw.com.quavazo.app24h.ui.home.fixed.DotVo
import tw.com.quavazo.app24h.ui.home.fixed.FestivalNodeVo
import tw.com.quavazo.app24h.ui.home.fixed.FestivalVo
import tw.com.quavazo.app24h.ui.home.fixed.GuessCardVo
import tw.com.quavazo.app24h.ui.home.floatingbtn.PrestitialAdsBannerVo
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.util.DateTimeFormats
import tw.com.quavazo.app24h.util.formatDecimalWithPrefix
import tw.com.quavazo.app24h.util.formatIntWithPrefix
import tw.com.quavazo.app24h.util.parseColorLong
import tw.com.quavazo.shared24h.client.IndexServiceClient
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.RegionDataLoader
import tw.com.quavazo.shared24h.client.RegionPageClient

class ScannerViewModel(val application: App24hApplication, val cartService: RegionDataLoader, val configRepository: ProductRepository, val cmsRepository: IndexServiceClient, val memberRepository: RegionPageClient) : c0_2() {
    val categoriesFlow = MutableStateFlow<List<TabItemVo>>(emptyList())

    val categories: StateFlow<List<TabItemVo>> = categoriesFlow

    val cachedItems = ArrayList<TabItemVo>()

    val historyState = MutableStateFlow<List<String>>(emptyList())

    val detailState = MutableStateFlow<BlockDetail?>(null)

    val bannerItems = MutableStateFlow<List<TabItemVo>>(emptyList())

    fun buildAutoPageJson(pageBlock: BlockEntry?, onsaleList: List<HotSaleCateNodeVo>?): String {
        val hasPageContent = pageBlock != null && pageBlock.items.isNotEmpty()
        val hasOnsale = !onsaleList.isNullOrEmpty()
        // An empty string means there is nothing to render. Callers get "" instead of JSON with no
        // tabs.
        if (!hasPageContent && !hasOnsale) return ""

        val tabs = ArrayList<SaleRankItemVo>()

        // 綜合：pageBlock 商品，最多 6 筆
        val productCount = pageBlock?.items?.size ?: 0
        if (productCount > 0) {
            val autoCategories = ArrayList<SaleRankNodeVo>()
            // This takes at most the first 6 items. 9 items gives indices 0..5, and 3 items gives
            // 0..2.
            val end = if (productCount >= 6) 5 else productCount - 1
            for (i in 0..end) {
                val prod = pageBlock!!.items[i]
                val linkValue = prod.link ?: ""
                val productParent = configRepository.parseProductParent(linkValue)
                val productId = productParent?.id ?: ""
                val storeId = productParent?.storeId ?: ""
                val storeName = prod.storeName ?: ""
                val brandName = prod.brandName ?: ""
                val saleRatio = if (prod.price != null) formatDecimalWithPrefix(prod.price, "$") else ""
                autoCategories += SaleRankNodeVo(
                    value = linkValue,
                    id = productId,
                    storeId = storeId,
                    categoryCode = "mix",
                    categoryName = "綜合",
                    categorySort = 0,           // 綜合固定為 0
                    storeName = storeName,
                    brandName = brandName,
                    price = saleRatio,
                    link = linkValue
                )
            }
            tabs += SaleRankItemVo(title = "綜合", code = "mix", categories = autoCategories)
        }

        // 通路：onsaleList 每筆對應一個通路 tab
        if (!onsaleList.isNullOrEmpty()) {
            // cachedItems is only reset when onsaleList has entries. When it is null or empty, the
            // tabs from the previous call stay in place.
            cachedItems.clear()
            onsaleList.forEachIndexed { index, channel ->
                val cmsStore = channel.products
                val title = channel.title          // 通路名稱
                val cls = channel.code
                if (cmsStore.isNotEmpty()) {
                    // 商品清單：從 onsale items 取商品資料（最多6筆）
                    val autoCategories = cmsStore.let { events ->
                        val end = if (events.size >= 6) 5 else events.size - 1
                        ArrayList<SaleRankNodeVo>().apply {
                            for (i in 0..end) {
                                val event = events[i]
                                // prodId must be at least 16 characters long, or substring throws
                                // StringIndexOutOfBoundsException out of this method. Only the
                                // first 16 characters are used as link, value and parse input.
                                val categoryCode = event.prodId.substring(0, 16)
                                val productParent = configRepository.parseProductParent(categoryCode)
                                val productId = productParent?.id ?: ""
                                val storeId = productParent?.storeId ?: ""
                                val storeName =  cls ?: ""
                                val categoryName = channel.title
                                // categorySort is index + 1, so channel tabs sort after "mix" (0).
                                // Channels skipped for having no products still use up an index,
                                // which leaves gaps. The price is salePrice when it is above 0,
                                // otherwise price, otherwise "".
                                add(
                                    SaleRankNodeVo(
                                        value = categoryCode,
                                        id = productId,
                                        storeId = storeId,
                                        categoryCode = storeName,
                                        categoryName = categoryName,
                                        categorySort = index + 1,
                                        storeName = event.storeName,
                                        brandName = event.brandName.ifBlank { event.itemName },
                                        price = event.salePrice?.takeIf { it > 0 }?.let { formatIntWithPrefix(it, "$") }
                                            ?: event.price?.let { formatIntWithPrefix(it, "$") } ?: "",
                                        link = categoryCode
                                    )
                                )
                            }
                        }
                    }
                    val storeName =  cls ?: ""
                    tabs += SaleRankItemVo(
                        title = title,
                        code = storeName,
                        categories = autoCategories
                    )
                    // This is added only for channels that got a tab above, so it lines up with
                    // the channel tabs and never includes "mix".
                    cachedItems += TabItemVo(
                        28,
                        storeName,
                        application.getString(R.string.salesranking_rank_type, title),
                        null,
                        null
                    )
                }
            }
        }

        val saleRank = SaleRankVo(
            title = pageBlock?.title ?: "",
            topImg = pageBlock?.topImg ?: "",
            tabs = tabs
        )
        return JsonCodecHolder.json().encodeToString(SaleRankVo.serializer(), saleRank)
    }


    suspend fun buildOnsaleJson(list: List<CmsOnsaleVo>?): String {
        if (list.isNullOrEmpty()) return ""
        val zoneId = ZoneId.systemDefault()
        // Server time is preferred. If it cannot be parsed, the device's local clock is used
        // instead.
        val nowMillis = try {
            LocalDateTime.parse(
                AppStartupManager.fetchCurrentTimeDefault(),
                DateTimeFormats.dateTimeFormat
            ).atZone(zoneId).toInstant().toEpochMilli()
        } catch (e: Exception) {
            LocalDateTime.now().atZone(zoneId).toInstant().toEpochMilli()
        }

        // 找出目前時間落在開始與結束（有結束時間時再加 4 小時）之間的時段
        val validOnsale = list.firstOrNull { onsale ->
            val startMillis = LocalDateTime.parse(onsale.startTime, DateTimeFormats.dateTimeFormat)
                .atZone(zoneId).toInstant().toEpochMilli()
            // A blank endTime makes the window the single instant startTime, with no 4-hour
            // extension. A startTime of 10:00 with an endTime of 12:00 stays valid through 16:00
            // inclusive. A startTime or endTime that fails to parse is not caught and escapes this
            // method.
            val endTimeValue = onsale.endTime.ifBlank { onsale.startTime }
            val endMillis = LocalDateTime.parse(endTimeValue, DateTimeFormats.dateTimeFormat)
                .plusHours(if (onsale.endTime.isBlank()) 0 else 4)
                .atZone(zoneId).toInstant().toEpochMilli()
            // The first matching entry in list order wins, so overlapping windows resolve to the
            // earlier one.
            nowMillis in startMillis..endMillis
        } ?: return ""

        val productList = validOnsale.productList
        // A single batch call covers every product, and each product is then resolved against that
        // batch.
        val prodInfoBatch = ETicketRepository.fetchFramesAndMainImages(productList)
        val specialSaleProducts = productList.map { product ->
            val priceInfo = product.price
            val sListPrice = priceInfo.listPrice
            val currentPrice = priceInfo.salePrice
            val vipDisc = j8_2.j(priceInfo.vipDiscount)
            // Prices that are not numeric count as 0.0, so the discount comparison below does not
            // throw.
            val originPrice = currentPrice.toDoubleOrNull() ?: 0.0
            val listPrice = sListPrice.toDoubleOrNull() ?: 0.0
            val (prodMagnet, prodImg) = ETicketRepository.resolveFrameAndImage(product, prodInfoBatch)
            SpecialSaleProductVo(
                id = product.id,
                prodMagnet = prodMagnet,
                name = product.name,
                listPrice = formatDecimalWithPrefix(sListPrice, "$"),
                price = priceInfo.priceText,
                discountPrice = if (originPrice > listPrice) formatDecimalWithPrefix(currentPrice, "$") else "",
                link = product.bigImage,
                detailUrl = product.url,
                vipDisc = vipDisc,
                prodImg = prodImg
            )
        }

        var timeString = validOnsale.endTime
        try {
            // The first ":00" is replaced and everything after it is dropped. "18:00:00" becomes
            // "18:59", but "20:30:00" becomes "20:30:59". A blank endTime stays blank.
            val index = timeString.indexOf(":00")
            if (index != -1) {
                timeString = timeString.substring(0, index) + ":59"
            }
        } catch (e: Exception) {
            n0_2.C(ScannerViewModel::class, e)
        }

        val specialSale = SpecialSaleVo(
            port = 48,
            slot = validOnsale.slot,
            time = timeString,
            items = specialSaleProducts
        )
        return JsonCodecHolder.json().encodeToString(SpecialSaleVo.serializer(), specialSale)
    }

    suspend fun buildFloatingBtnJson(
        pageBlock: BlockDetail,
        dto: PrestitialAdsBannerVo?
    ): String {
        // An empty string is returned without touching the "homeFirstShowAd" preference.
        if (pageBlock.items.isEmpty()) return ""

        val bannerList = pageBlock.items.map {
            BannerVo(url = it.link, imgUrl = it.imageUrl)
        }

        val currentDateStr = AppStartupManager.fetchCurrentTime(DateTimeFormats.dateFormat)
        val pref = A_2.a(application)
        val firstAdDate = pref.getString("homeFirstShowAd", null)
        val dtoImages = dto?.bannerList?.let {
            if (it.isNotEmpty()) JsonCodecHolder.json().encodeToString(ListSerializer(BannerVo.serializer()), it) else ""
        } ?: ""
        val listImages = if (bannerList.isNotEmpty()) {
            JsonCodecHolder.json().encodeToString(ListSerializer(BannerVo.serializer()), bannerList)
        } else ""

        // bannerList is non-empty here because items were checked above, so a null or empty dto
        // banner list always counts as different and shows the ad. Whenever the ad is shown,
        // today's date is also written to preferences.
        val shouldShowAd = if (dtoImages != listImages || firstAdDate.isNullOrBlank() ||(pageBlock.frequency == "everyday" && firstAdDate != currentDateStr)) {
            pref.edit {
                putString("homeFirstShowAd", currentDateStr)
            }
            true
        } else false

        val prestitialAd = PrestitialAdsBannerVo(
            img = pageBlock.image,
            bannerList = bannerList,
            link = "",
            showAd = shouldShowAd,
        )
        return JsonCodecHolder.json().encodeToString(PrestitialAdsBannerVo.serializer(), prestitialAd)
    }

    fun serializeProductList(list: BlockDetail): String {
        if (list.items.isEmpty()) return ""
        val bannerItems = bannerItems.value

        val bannerMap = bannerItems
            .associate {
                // The key is the url without a leading "h24/". When urls collide, associate keeps
                // the last itemName.
                it.url.removePrefix("h24/") to it.itemName
            }

        val highlightProducts = list.items.map { item ->
            var importantTag = ""
            val idForMatching = item.subtitle ?: ""
            if (idForMatching.isNotBlank()) {
                // This is a substring match against each url in insertion order, so a short id can
                // match a longer url. The first hit wins.
                val matchingBannerItem = bannerMap.entries.firstOrNull { (url, _) ->
                    url.contains(idForMatching)
                }
                if (matchingBannerItem != null) {
                    importantTag = matchingBannerItem.value ?: ""
                }
            }

            HighLightVo(
                productImg = item.imageUrl,
                link = item.link,
                prodId = item.subtitle ?: "",
                importantTag = importantTag,
                showHot = item.isHighlight == true
            )
        }
        return JsonCodecHolder.json().encodeToString(ListSerializer(HighLightVo.serializer()), highlightProducts)
    }




    companion object {
        fun toFixedItemsJson(block: BlockDetail): String {
            if (block.items.isEmpty()) return ""
            val allItems = mutableListOf<DotVo>()
            block.items.forEachIndexed { index, item ->
                val id = (index + 1).toString()

                val title = item.title
                val img = item.imageUrl
                val link = item.link
                // This is the same block-level color for every item, parsed again on each pass.
                val titleColorLong = block.titleColor.parseColorLong()

                allItems.add(
                    DotVo(
                        id = id,
                        title = title,
                        img = img,
                        link = link,
                        titleColor = titleColorLong
                    )
                )
            }


            val count = allItems.size
            val remainder = count % 8

            // 超過 4 個時補上空項目，湊滿每頁 8 個
            if (count > 4 && remainder > 0) {
                val targetCount = count + (8 - remainder)
                for (i in (count + 1)..targetCount) {
                    // Random ids keep the padding entries from sharing an id with each other or
                    // with the real items.
                    val dummyId = UUID.randomUUID().toString()
                    allItems.add(DotVo(id = dummyId))
                }
            }

            val groupedList = allItems.chunked(8)
            return JsonCodecHolder.json().encodeToString(ListSerializer(ListSerializer(DotVo.serializer())), groupedList)
        }
        fun toCategoryJson(block: BlockDetail): String {
            if (block.items.isEmpty()) return ""
            val itemList = block.items.map { item ->
                FestivalNodeVo(img = item.imageUrl, link = item.link)
            }
            val festivalVo = FestivalVo(
                moreUrl = block.moreUrl,
                image = block.image,
                itemList = itemList,
                bgColor = block.bgColor.parseColorLong()
            )
            return JsonCodecHolder.json().encodeToString(FestivalVo.serializer(), festivalVo)
        }
        fun toTagListJson(block: BlockDetail): String {
            if (block.items.isEmpty()) return ""
            val imgList = block.items.map { item ->
                BannerVo(url = item.link, imgUrl = item.imageUrl)
            }
            return JsonCodecHolder.json().encodeToString(ListSerializer(BannerVo.serializer()), imgList)
        }

        fun toSearchResultJson(keyword: String, response: MinoliaRespVo?): String {
            if (response == null || response.minoliaList.isEmpty()) return ""

            // When goodsPageUrl is blank, the link falls back to the product id.
            val guessCardVo = GuessCardVo(
                keyword = keyword,
                items = response.minoliaList.map { item ->
                    HomeProductCardVo(
                        id = item.id,
                        prodImg = item.goodsImgUrl,
                        prodTitle = item.name,
                        prodPrice = formatIntWithPrefix(item.salePrice, "$"),
                        link = item.goodsPageUrl.ifBlank { item.id }
                    )
                }
            )
            return JsonCodecHolder.json().encodeToString(GuessCardVo.serializer(), guessCardVo)
        }

    }

}
