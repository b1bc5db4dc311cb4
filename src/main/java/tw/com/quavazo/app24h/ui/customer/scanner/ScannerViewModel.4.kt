package tw.com.quavazo.app24h.ui.customer.scanner

import androidx.lifecycle.ViewModel
import app.home.campaign.AppMktLayout5Vo
import app.home.campaign.HighLightVo
import app.home.campaign.HotRecommendVo
import app.home.campaign.ImageCampaignVo
import app.home.campaign.PromotionVo
import app.home.campaign.TextCampaignVo
import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2
import json.JsonCodec
import kotlin.random.Random
import kotlin.text.Regex
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer
import app.model.BankOfferVo
import app.model.BlockEntry
import model.SectionBlock
import app.recommend.vo.AggregatedRecommendItemVo
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.model.entity.HomeBlock
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.home.HomeBlockEnum
import tw.com.quavazo.app24h.ui.home.HomeBlockVo
import tw.com.quavazo.app24h.ui.home.HomeGuessEnum
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.ui.home.auto.BoxingDayItemVo
import tw.com.quavazo.app24h.ui.home.auto.BoxingDayVo
import tw.com.quavazo.app24h.ui.home.auto.CreditCardNodeVo
import tw.com.quavazo.app24h.ui.home.auto.CreditCardVo
import tw.com.quavazo.app24h.ui.home.auto.SaleRankVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowStyle2Vo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowVo
import tw.com.quavazo.app24h.ui.home.auto.VideoShareVo
import tw.com.quavazo.app24h.ui.home.fixed.DotVo
import tw.com.quavazo.app24h.ui.home.fixed.FestivalVo
import tw.com.quavazo.app24h.ui.home.fixed.GuessCardVo
import tw.com.quavazo.app24h.ui.home.fixed.RmnBannerVo
import tw.com.quavazo.app24h.ui.home.floatingbtn.PrestitialAdsBannerVo
import tw.com.quavazo.app24h.util.formatDecimalWithPrefix
import tw.com.quavazo.shared24h.client.IndexServiceClient
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.PromoRepository
import tw.com.quavazo.shared24h.client.RegionDataLoader
import tw.com.quavazo.shared24h.client.vo.product.ButtonType
import tw.com.quavazo.shared24h.client.vo.minolia.AggregatedRecommendSourceType

class ScannerViewModel(
    val application: App24hApplication,
    val indexServiceClient: IndexServiceClient,
    val productRepository: ProductRepository,
    val promoRepository: PromoRepository,
    val regionDataLoader: RegionDataLoader,
    val state: StateFlow<*>
) : ViewModel() {

    /**
     * Returns null when the content is null or blank, or when no style branch matches. Branches
     * are tested top to bottom and the first match wins, so a style id matched by a theme regex
     * never reaches a later equality check. A decode failure is not caught here and reaches the
     * caller.
     */
    fun parseHomeBlock(block: HomeBlock, themeFullRegex: Regex?, themeHalfRegex: Regex?): HomeBlockVo? {
        val contentJson = block.contentJson
        // The value starts as the raw content string. The GUESS branch compares against it before
        // decoding, and BG keeps it unchanged.
        var home: Any = contentJson ?: return null
        val styleId = block.styleId
        if (contentJson.isBlank()) return null

        when {
            styleId == HomeBlockEnum.HER.value -> {
                home = JsonCodec.decodeFromString(ListSerializer(BannerVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.DOT.value -> {
                home = JsonCodec.decodeFromString(ListSerializer(ListSerializer(DotVo.serializer())), contentJson)
            }
            styleId == HomeBlockEnum.FES.value -> {
                home = JsonCodec.decodeFromString(FestivalVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.PRO.value -> {
                home = JsonCodec.decodeFromString(PromotionVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.ONE.value -> {
                home = JsonCodec.decodeFromString(BannerVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.TWO.value -> {
                home = JsonCodec.decodeFromString(ListSerializer(BannerVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.SLI.value -> {
                home = JsonCodec.decodeFromString(ListSerializer(BannerVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.CAW.value -> {
                home = JsonCodec.decodeFromString(TextCampaignVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.CAP.value -> {
                home = JsonCodec.decodeFromString(ImageCampaignVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.BES.value -> {
                home = JsonCodec.decodeFromString(AppMktLayout5Vo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.SPECIAL_SALE.value -> {
                home = JsonCodec.decodeFromString(SpecialSaleVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.AUTO_CARD.value -> {
                home = JsonCodec.decodeFromString(CreditCardVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.AUTO_VIDEO.value -> {
                home = JsonCodec.decodeFromString(VideoShareVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.BRAND.value -> {
                home = JsonCodec.decodeFromString(BoxingDayVo.serializer(), contentJson)
            }
            // This is tested before HOT, and the half-width regex only after HOT. A style id
            // matching both regexes is therefore always decoded as a full theme window.
            themeFullRegex != null && themeFullRegex.matches(styleId) -> {
                home = JsonCodec.decodeFromString(ThemeWindowVo.serializer(), contentJson)
                val themeBlock = home as ThemeWindowVo
                // Theme blocks are shown in random order
                if (themeBlock.blocks.isNotEmpty()) {
                    // The blocks come out in a new random order on every parse, so two parses of
                    // the same block can differ.
                    themeBlock.blocks = l6_2.i(themeBlock.blocks.shuffled(Random))
                }
            }
            styleId == HomeBlockEnum.HOT.value -> {
                home = JsonCodec.decodeFromString(SaleRankVo.serializer(), contentJson)
            }
            themeHalfRegex != null && themeHalfRegex.matches(styleId) -> {
                home = JsonCodec.decodeFromString(ThemeWindowStyle2Vo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.GUESS.value -> {
                // The content is still the raw string here. A block whose whole content equals one
                // of these two values is dropped before any decode is attempted.
                if (home == HomeGuessEnum.HOR.value || home == HomeGuessEnum.VER.value) {
                    return null
                }
                home = JsonCodec.decodeFromString(GuessCardVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.COV.value -> {
                home = JsonCodec.decodeFromString(PrestitialAdsBannerVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.BUT.value -> {
                home = JsonCodec.decodeFromString(BannerVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.REGISTER.value -> {
                home = JsonCodec.decodeFromString(BannerVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.REGISTER_LOGIN.value -> {
                home = JsonCodec.decodeFromString(BannerVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.SPOT_ENTR1.value -> {
                home = JsonCodec.decodeFromString(ListSerializer(HighLightVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.SPOT_ENTR2.value -> {
                home = JsonCodec.decodeFromString(ListSerializer(HighLightVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.SPOT_ENTR3.value -> {
                home = JsonCodec.decodeFromString(ListSerializer(HighLightVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.HIGHLIGHT_A1.value -> {
                home = JsonCodec.decodeFromString(ListSerializer(HighLightVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.HIGHLIGHT_A2.value -> {
                home = JsonCodec.decodeFromString(ListSerializer(HighLightVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.HIGHLIGHT_A3.value -> {
                home = JsonCodec.decodeFromString(ListSerializer(HighLightVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.HIGHLIGHT_B1.value -> {
                home = JsonCodec.decodeFromString(ListSerializer(HighLightVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.HIGHLIGHT_B2.value -> {
                home = JsonCodec.decodeFromString(ListSerializer(HighLightVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.HIGHLIGHT_B3.value -> {
                home = JsonCodec.decodeFromString(ListSerializer(HighLightVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.BG.value -> {
                // Background blocks keep their raw content string
            }
            styleId == HomeBlockEnum.RMN_BANNER.value -> {
                home = JsonCodec.decodeFromString(RmnBannerVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.HERO2.value -> {
                home = JsonCodec.decodeFromString(ListSerializer(BannerVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.GOLD.value -> {
                home = JsonCodec.decodeFromString(ListSerializer(BannerVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.AUTO_CUTPRICE.value -> {
                home = JsonCodec.decodeFromString(ListSerializer(HotRecommendVo.serializer()), contentJson)
            }
            else -> return null
        }

        // For BG the payload is the raw content string. Every other style carries its decoded
        // object.
        return HomeBlockVo(block.blockId, styleId, block.remark, home)
    }

    /**
     * Returns the empty string for null or empty input, or when products or buttons cannot be
     * fetched. Otherwise it returns an encoded list, which may be empty.
     */
    suspend fun fetchAndSerializeProducts(
        aggregatedProducts: List<AggregatedRecommendItemVo>?
    ): String {
        if (aggregatedProducts.isNullOrEmpty()) return ""
        val hotRecommends = ArrayList<HotRecommendVo>()
        val ids = aggregatedProducts.map { it.id }
        val products = productRepository.fetchProducts(ids)
        val buttons = if (products == null) null else productRepository.fetchButtons(products)
        if (buttons != null) {
            if (products != null) {
                // Output follows the order of the fetched product map, not the input list. Input
                // ids with no fetched product are left out.
                for ((key, product) in products) {
                    // Items are matched on the first 16 characters of the product id
                    val source = aggregatedProducts.firstOrNull { key.take(16) == it.id.take(16) }
                    // With no button the item still appears, priced 0 and marked "NotAvailable".
                    val button = buttons[key]
                    // The emitted id is cut to the same 16 characters used for matching. A
                    // 20-character key yields a 16-character id, and a shorter key is kept whole.
                    val id = key.take(16)
                    val name = product.name
                    var image = product.image
                    // The image falls back from the primary to the secondary to the fallback
                    // image. The result is the empty string when all three are blank or absent.
                    if (image.isBlank()) {
                        image = product.secondaryImage
                        if (image.isBlank()) {
                            image = product.fallbackImage ?: ""
                        }
                    }
                    val price = button?.priceInfo?.salePrice?.amount ?: 0
                    val sourceType = source?.sourceType ?: AggregatedRecommendSourceType.UNKNOWN
                    val buttonStatus = when (button?.buttonType) {
                        null -> "NotAvailable"
                        // Pre-order items are reported with the same status as items for sale.
                        ButtonType.FOR_SALE, ButtonType.PRE_ORDER -> "ForSale"
                        ButtonType.SOLD_OUT -> "SoldOut"
                        ButtonType.ORDER_REFILL -> "OrderRefill"
                        ButtonType.NOT_READY -> "NotReady"
                    }
                    hotRecommends.add(HotRecommendVo(image, id, name, price, sourceType, buttonStatus))
                }
            }
            return JsonCodec.encodeToString(ListSerializer(HotRecommendVo.serializer()), hotRecommends)
        }
        return ""
    }

    fun serializeBanner(block: SectionBlock): String {
        // Both the link and the image must be non-blank. Otherwise no banner is produced and the
        // empty string is returned.
        if (block.link.isNotBlank() && block.imageUrl.isNotBlank()) {
            val banners = BannerVo(block.link, block.imageUrl)
            return JsonCodec.encodeToString(BannerVo.serializer(), banners)
        }
        return ""
    }

    fun serializeProductSection(block: SectionBlock): String {
        // An empty section yields the empty string rather than a layout with no items.
        if (block.items.isEmpty()) return ""

        val pItems = block.items.map {
            HomeProductCardVo(
                id = it.id,
                pic = it.imageUrl,
                title = it.title,
                prettyPrice = it.salePrice?.let { itt -> formatDecimalWithPrefix(itt, "$") } ?: "",
                articleUrl = it.link
            )
        }

        val vo = AppMktLayout5Vo(title = block.title, url = block.link, normalItem = pItems)
        return JsonCodec.encodeToString(AppMktLayout5Vo.serializer(), vo)
    }

    fun serializeAutoCards(block: BlockEntry): String {
        if (block.items.isEmpty()) return ""

        // Null item fields become empty strings, so every card field is non-null.
        val pItems = block.items.map {
            BoxingDayItemVo(
                articleId = it.articleId ?: "",
                title = it.title ?: "",
                url = it.url ?: "",
                smallPic = it.smallPic ?: "",
                prettyPrice = it.prettyPrice ?: ""
            )
        }

        val vo = BoxingDayVo(title = block.scheduleId, articleUrl = block.scheduleName, BoxingDayItems = pItems)
        return JsonCodec.encodeToString(BoxingDayVo.serializer(), vo)
    }

    fun serializeVideoList(bankOfferVo: BankOfferVo?): String {
        // Both a null offer and an offer without nodes yield the empty string.
        if (bankOfferVo == null || bankOfferVo.nodes.isEmpty()) return ""

        val items = bankOfferVo.nodes.map {
            CreditCardNodeVo(
                first = it.imgSrc ?: "",
                url = it.linkUrl ?: "",
                second = it.linkText2 ?: "",
                third = it.linkText3 ?: ""
            )
        }

        // Only the URL and nodes are carried over. Both text fields are always empty.
        val vo = CreditCardVo(first = "", second = "", url = bankOfferVo.url ?: "", nodes = items)
        return JsonCodec.encodeToString(CreditCardVo.serializer(), vo)
    }

}
