package tw.com.quavazo.app24h.ui.customer.scanner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.home.campaign.CampaignNodeVo
import app.home.campaign.HighLightVo
import app.home.campaign.ImageCampaignVo
import app.home.campaign.PromotionVo
import app.home.campaign.TextCampaignVo
import app.model.AutoVideoVo
import app.model.BlockEntry
import model.ProductGroupVo
import app.random.RandomBase
import state.BlocksState
import com.google.android.gms.internal.mlkit_vision_barcode.v5_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.U6_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.StateFlowFactory
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistoryStateFactory
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowBlockVo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowStyle2Vo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowVo
import tw.com.quavazo.app24h.ui.home.auto.VideoShareProdVo
import tw.com.quavazo.app24h.ui.home.auto.VideoShareVo
import tw.com.quavazo.app24h.ui.product.ProductLocationVo
import tw.com.quavazo.app24h.util.formatDecimalWithPrefix
import tw.com.quavazo.app24h.ui.categories.region.active.RegionProductPagingSource
import tw.com.quavazo.shared24h.client.IndexServiceClient
import tw.com.quavazo.shared24h.client.PromoRepository
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.MinoliaServiceClient
import tw.com.quavazo.shared24h.client.RegionDataLoader
import tw.com.quavazo.shared24h.client.RegionPageClient
import json.JsonCodecHolder
import kotlinx.serialization.builtins.ListSerializer

class ScannerViewModel(
    private val application: App24hApplication,
) : ViewModel() {

    private val cartService = RegionDataLoader()
    private val configRepository = ProductRepository()

    init {
        // Created but not kept.
        PromoRepository()
    }

    private val indexServiceClient = IndexServiceClient()
    private val promoRepository = PromoRepository()
    private val minoliaServiceClient = MinoliaServiceClient()
    private val regionPageClient = RegionPageClient()

    private val _items = MutableStateFlow<List<Any>>(emptyList())
    val items: StateFlow<List<Any>> = _items.asStateFlow()

    private val _error = MutableStateFlow<List<Any>>(emptyList())
    val error: StateFlow<List<Any>> = _error.asStateFlow()

    private val _product = MutableStateFlow(ProductLocationVo())
    val product: StateFlow<ProductLocationVo> = _product.asStateFlow()

    private val _blocksFlow = MutableStateFlow(BlocksState())
    val blocksFlow = _blocksFlow.asStateFlow()

    private val _events = MutableStateFlow(false)
    val events: StateFlow<Boolean> = _events.asStateFlow()

    private val _count = MutableStateFlow(0)
    val count: StateFlow<Int> = _count.asStateFlow()

    private val _orders = StateFlowFactory.create()
    val orders = _orders.asStateFlow()

    private val _coupons = StateFlowFactory.create()
    val coupons = _coupons.asStateFlow()

    private val _tickets = MutableStateFlow<List<Any>>(emptyList())
    val tickets: StateFlow<List<Any>> = _tickets.asStateFlow()

    private val _pendingItems = MutableStateFlow<List<Any>>(emptyList())

    /**
     * StateFlow skips a value equal to the current one, so updates must assign a new map instance.
     * Mutating the current map in place is not emitted to collectors.
     */
    private val addressMap = MutableStateFlow(hashMapOf<String, Any>())
    val addressState: StateFlow<HashMap<String, Any>> = addressMap.asStateFlow()

    private val stockMap = MutableStateFlow(hashMapOf<String, Any>())
    val stockState: StateFlow<HashMap<String, Any>> = stockMap.asStateFlow()

    private val _keyword = MutableStateFlow("")

    private val _blocks = MutableStateFlow<LinkedHashMap<String, Any>>(linkedMapOf())

    /**
     * cachedIn ties the cached pages to viewModelScope, so collectors after a configuration change
     * reuse the loaded pages until the ViewModel is cleared.
     */
    val pagedResults = Pager(
        config = PagingConfig(pageSize = 10),
        pagingSourceFactory = { pagingSource!! }
    ).flow.cachedIn(viewModelScope)

    val pageValues: StateFlow<Any?> = LoginManager.loggedInStateFlow

    var pagingSource: RegionProductPagingSource? = null

    private val _cachedItems = arrayListOf<Any>()

    // --- Serialization helpers ---

    companion object {
        // Built once, when the companion object is first initialised, and shared by every
        // ScannerViewModel instance.
        @Suppress("UnsafeOptInUsageError")
        val dataFactory = v5_2.b(ETicketHistoryStateFactory(23))

        /**
         * Encodes the group's products as a list of banners.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeSummaryItems(group: ProductGroupVo): String {
            // An empty product list yields an empty string, not an encoded empty array. Callers
            // must treat "" as "nothing to show".
            if (group.products.isEmpty()) return ""
            val items: List<BannerVo> = group.products.map { it ->
                BannerVo(it.name, it.imageUrl)
            }
            return JsonCodecHolder.json().encodeToString(ListSerializer(BannerVo.serializer()), items)
        }

        /**
         * Encodes the group's products as a list of banners.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeBrandItems(group: ProductGroupVo): String {
            if (group.products.isEmpty()) return ""
            val items: List<BannerVo> = group.products.map { it ->
                BannerVo(it.name, it.imageUrl)
            }
            return JsonCodecHolder.json().encodeToString(ListSerializer(BannerVo.serializer()), items)
        }

        /**
         * Encodes the group's products as highlight items, sized from their price spec.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializePricedItems(group: ProductGroupVo): String {
            if (group.products.isEmpty()) return ""
            val items: List<HighLightVo> = group.products.map { it ->
                val price: Float = it.priceSpec?.let { spec ->
                    U6_2.e(spec.value / 4.68f, 44f, 129f)
                } ?: 129f
                HighLightVo(it.imageUrl, it.name, price = price)
            }
            return JsonCodecHolder.json().encodeToString(ListSerializer(HighLightVo.serializer()), items)
        }

        /**
         * Encodes the group as an image campaign.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeOrderDetail(group: ProductGroupVo): String {
            // The image campaign is only built when there are products. Title image, background
            // colour and link alone do not produce output.
            if (group.products.isEmpty()) return ""
            val items: List<CampaignNodeVo> = group.products.map { it ->
                CampaignNodeVo(it.imageUrl, it.name)
            }
            return JsonCodecHolder.json().encodeToString(
                ImageCampaignVo.serializer(),
                ImageCampaignVo(
                    group.titleImage,
                    group.bgColor,
                    group.moreUrl,
                    l6_2.o(items)
                )
            )
        }

        /**
         * Encodes the group's products as highlight items.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializePlainItems(group: ProductGroupVo): String {
            if (group.products.isEmpty()) return ""
            val items: List<HighLightVo> = group.products.map { it ->
                HighLightVo(it.imageUrl, it.name)
            }
            return JsonCodecHolder.json().encodeToString(ListSerializer(HighLightVo.serializer()), items)
        }

        /**
         * Encodes the group's products as a list of banners.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeProductLinks(group: ProductGroupVo): String {
            if (group.products.isEmpty()) return ""
            val items: List<BannerVo> = group.products.map { BannerVo(it.name, it.imageUrl) }
            return JsonCodecHolder.json().encodeToString(ListSerializer(BannerVo.serializer()), items)
        }

        /**
         * Encodes the group as a promotion with product cards.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeHomeItems(group: ProductGroupVo): String {
            if (group.products.isEmpty()) return ""
            // origPrice is priceText formatted with a dollar prefix, and a null priceText becomes
            // an empty string. price is taken from salePrice unchanged.
            val items: List<HomeProductCardVo> = group.products.map { it ->
                HomeProductCardVo(
                    prodId = it.id,
                    image = it.imageUrl,
                    price = it.salePrice,
                    name = it.name,
                    origPrice = it.priceText.let { it1 ->
                        it1?.formatDecimalWithPrefix("\$")
                    }.orEmpty(),
                )
            }

            // The promotion carries the group's title, title image and link alongside the cards.
            // It is only emitted when at least one product exists.
            return JsonCodecHolder.json().encodeToString(
                PromotionVo.serializer(),
                PromotionVo(
                    group.title,
                    group.titleImage,
                    group.moreUrl,
                    data = items
                )
            )
        }

        /**
         * Encodes the group's banner, or the new-member banner when it has no title image.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeMemberLink(group: ProductGroupVo): String {
            // A blank title image switches to the fixed new-member banner with an empty image.
            // moreUrl is ignored in that case, even if it is set.
            val titleImage = if (group.titleImage.isNotBlank()) {
                BannerVo(
                    group.moreUrl,
                    group.titleImage
                )
            } else {
                BannerVo(
                    "https://shop.example/activity/new-member",
                    ""
                )
            }
            return JsonCodecHolder.json().encodeToString(BannerVo.serializer(), titleImage)
        }

        /**
         * Encodes the group's banner when both its link and image are set.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeNonEmptyLink(group: ProductGroupVo): String {
            // Both the link and the image must be non-blank. Otherwise the caller gets an empty
            // string instead of an encoded banner.
            if (group.moreUrl.isBlank() || group.titleImage.isBlank()) return ""
            val titleImage = BannerVo(
                group.moreUrl,
                group.titleImage
            )
            return JsonCodecHolder.json().encodeToString(BannerVo.serializer(), titleImage)
        }

        /**
         * Encodes the group as a text campaign.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeOrderGroup(group: ProductGroupVo): String {
            // The text campaign uses the group title and link with one node per product. It is
            // empty when the group has no products.
            if (group.products.isEmpty()) return ""
            val items: List<CampaignNodeVo> = group.products.map { it ->
                CampaignNodeVo(it.imageUrl, it.name)
            }
            return JsonCodecHolder.json().encodeToString(
                TextCampaignVo.serializer(),
                TextCampaignVo(
                    group.title,
                    group.moreUrl,
                    items
                )
            )
        }

        /**
         * Encodes the blocks as a theme window with up to four products each.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeAutoGroups(groupName: String, group: BlockEntry): String {
            // A BlockEntry without blocks returns an empty string. Blocks that have no products
            // still appear, with an empty data list.
            if (group.blocks.isEmpty()) return ""
            val groups: List<ThemeWindowBlockVo> = group.blocks.map { it ->
                ThemeWindowBlockVo(
                    it.id,
                    it.blockName.orEmpty(),
                    it.title.orEmpty(),
                    it.bannerImageUrl.orEmpty(),
                    it.bannerLink.orEmpty(),
                    data = it.products.map { it1 ->
                        HomeProductCardVo(
                            prodId = it1.prodId.orEmpty(),
                            image = it1.imageUrl.orEmpty(),
                            price = it1.title.orEmpty(),
                            origPrice = it1.priceText.let { it2 ->
                                it2?.formatDecimalWithPrefix("\$")
                            }.orEmpty(),
                            name = it1.prodId.orEmpty()
                        )
                    }.take(4)
                )
            }
            return JsonCodecHolder.json().encodeToString(
                ThemeWindowVo.serializer(), ThemeWindowVo(
                    title = groupName,
                    data = groups
                )
            )
        }

        /**
         * Encodes the blocks as a tabbed theme window with up to eight priced products per tab.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeCategoryTree(group: BlockEntry): String {
            // Returns an empty string when there are no blocks. This keeps the tab list non-empty
            // for the selection below.
            if (group.blocks.isEmpty()) return ""
            val tabs: MutableList<TabItemVo> = mutableListOf<TabItemVo>()
            val campaignMapLinks: HashMap<String, BannerVo> = hashMapOf<String, BannerVo>()
            val campaignMapData: MutableMap<String, List<HomeProductCardVo>> =
                mutableMapOf<String, List<HomeProductCardVo>>()
            group.blocks.forEach { it ->
                val id = it.id.toString()
                tabs.add(TabItemVo(28, id, it.blockName.orEmpty()))
                campaignMapLinks.put(
                    id, BannerVo(
                        it.bannerLink.orEmpty(),
                        it.bannerImageUrl.orEmpty()
                    )
                )
                // A card whose priceText is null gets an empty origPrice and is dropped here. A
                // block whose products all lack a price still gets a tab, with an empty product
                // list.
                var products = it.products.map { it1 ->
                    HomeProductCardVo(
                        prodId = it1.prodId.orEmpty(),
                        image = it1.imageUrl.orEmpty(),
                        price = it1.title.orEmpty(),
                        origPrice = it1.priceText.let { it2 -> it2?.formatDecimalWithPrefix("\$") }
                            .orEmpty(),
                        name = it1.prodId.orEmpty()
                    )
                }.filter { card -> card.origPrice.isNotBlank() }
                // The cap of eight is applied after the price filter. A block with twelve products
                // of which five are unpriced keeps seven cards, not eight.
                if (products.size > 8)
                    products = products.take(8)
                campaignMapData.put(
                    id, products
                )
            }
            // The header fields are left empty. Only the group title, tabs, per-tab links and
            // per-tab products carry data.
            val entry = ThemeWindowStyle2Vo(
                "", "", group.title.orEmpty(), tabs,
                campaignMapLinks,
                campaignMapData,
                tabs[RandomBase.Default.nextInt(0, tabs.size - 1)].id, ""
            )
            return JsonCodecHolder.json().encodeToString(
                ThemeWindowStyle2Vo.serializer(), entry
            )
        }

        /**
         * Encodes the first video with its products, or with its image ads when it has no products.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeFirstResult(plusBase24: List<AutoVideoVo>?): String {
            // Only the first video in the list is encoded. A null or empty list returns an empty
            // string rather than JSON.
            if (plusBase24.isNullOrEmpty()) return ""
            val item = plusBase24.first()
            val entry = VideoShareVo(item.id, item.name, item.picSrc, item.videoUrl,
                item.prodList?.map { it1 ->
                    VideoShareProdVo(it1.prodId.orEmpty(), it1.prodPrice.orEmpty(),
                        it1.prodName.orEmpty(), it1.prodImg, it1.prodUrl.orEmpty())
                }.orEmpty().toMutableList().apply {
                    // The image-ad fallback runs only when prodList is null or empty. A video with
                    // any products never includes its image ads.
                    if (isEmpty()) {
                        addAll(
                            item.imgAdsList?.flatMap { it1 ->
                                val img = it1.img
                                val secondImg = it1.secondImg
                                val thirdImg = it1.thirdImg
                                val name = it1.name
                                // One entry per non-blank image of the ad.
                                buildList<VideoShareProdVo> {
                                    // Each ad contributes up to three entries, in the order img,
                                    // secondImg, thirdImg, skipping blank or null images. An ad
                                    // with no usable image contributes nothing.
                                    if (!img.isNullOrBlank()) {
                                        add(
                                            VideoShareProdVo(
                                                it1.id,
                                                "",
                                                name.orEmpty(),
                                                it1.img.orEmpty(),
                                                it1.id
                                            )
                                        )
                                    }
                                    if (!secondImg.isNullOrBlank()) {
                                        add(
                                            VideoShareProdVo(
                                                it1.id,
                                                "",
                                                name.orEmpty(),
                                                secondImg,
                                                it1.id
                                            )
                                        )
                                    }
                                    if (!thirdImg.isNullOrBlank()) {
                                        add(
                                            VideoShareProdVo(
                                                it1.id,
                                                "",
                                                name.orEmpty(),
                                                thirdImg,
                                                it1.id
                                            )
                                        )
                                    }
                                }
                            }.orEmpty()
                        )
                    }
                }
            )
            return JsonCodecHolder.json().encodeToString(
                VideoShareVo.serializer(), entry
            )
        }
    }
}
