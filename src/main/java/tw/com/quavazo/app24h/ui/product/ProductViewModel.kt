package tw.com.quavazo.app24h.ui.product

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bidoffer.BidOffer
import bidstatus.BidStatus
import com.google.android.gms.internal.mlkit_vision_internal_vkp.j8_2
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.jvm.internal.Reflection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.ui.vo.PageProductVo
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.ComposeUtilsKt
import tw.com.quavazo.app24h.service.ProductFrameService
import tw.com.quavazo.app24h.service.event.FacebookEventLogger
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo
import tw.com.quavazo.app24h.ui.product.tracking.EventTrackingBuffer
import tw.com.quavazo.app24h.util.DateTimeFormats
import tw.com.quavazo.app24h.util.ProductPriceFormat
import tw.com.quavazo.app24h.util.ReflectiveJsonSerializer
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo
import tw.com.quavazo.shared24h.client.IndexServiceClient
import tw.com.quavazo.shared24h.client.MemberServiceClient
import tw.com.quavazo.shared24h.client.MarketingActivityClient
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.ProductSearchClient
import tw.com.quavazo.shared24h.client.PromoRepository
import tw.com.quavazo.shared24h.client.MinoliaServiceClient
import tw.com.quavazo.shared24h.client.RegionDataLoader
import tw.com.quavazo.shared24h.client.RegionPageClient
import tw.com.quavazo.shared24h.client.SingleFetcher
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.ContentClient

class ProductViewModel(
    private val pageId: String?,
    private val keyword: String?,
    private val scale: Double,
    private val productStatus: Int,
    private val enabled: Boolean?,
    private val categoryId: String?,
    private val brandId: String?,
    private val context: Context,
) : ViewModel() {
    lateinit var productMain: ProductVo
    var bidStatus: BidStatus? = null
    var bidOffer: BidOffer? = null
    var currentSku: ProductButtonVo? = null
    var pageProduct: PageProductVo? = null
    private var isLoaded = false
    private val cacheService = RegionPageClient()
    private val productRepository = ProductRepository()
    private val eventRepository = ApiClient()

    private val repository = PromoRepository()
    private val productApi = MarketingActivityClient()
    private val cartApi = RegionDataLoader()
    private val memberApi = MinoliaServiceClient()
    private val cacheClient = MemberServiceClient(null)
    private val cartRepository = IndexServiceClient()
    private val couponRepository = ProductSearchClient()
    private val contentClient = ContentClient()
    private val marketingRepository = SingleFetcher()
    private val eventFlow = MutableSharedFlow<Unit>()
    val events = eventFlow.asSharedFlow()
    private val loadingState2 = MutableStateFlow(false)
    val buyState = loadingState2.asStateFlow()
    private val refreshState = MutableStateFlow(false)
    val couponState = refreshState.asStateFlow()
    private val uiState = MutableStateFlow(ProductUiState(-1))
    val picsState = uiState.asStateFlow()
    private val pageState = MutableStateFlow(SpecialSaleVo())
    val page = pageState.asStateFlow()
    private val specialSaleState = MutableStateFlow<List<SpecialSaleProductVo>>(emptyList())
    val cartState = specialSaleState.asStateFlow()
    private val recommendState = MutableStateFlow<List<SpecialSaleProductVo>>(emptyList())
    val marketingState = recommendState.asStateFlow()
    private val selectedState = MutableStateFlow<Int?>(null)
    val loadingState = selectedState.asStateFlow()
    /**
     * A null enabled starts as false.
     */
    private val favoriteState = MutableStateFlow(enabled?:false)
    val errorState = favoriteState.asStateFlow()
    var cmsTitle: String = ""
    var cmsDate: String = ""

    private val appState = ComposeUtilsKt.appStateFlow()
    private val detailState = MutableStateFlow(RecommendState())
    val tagState = detailState.asStateFlow()

    private var countDownTimer: CountDownTimer? = null
    private val loadMutex = Mutex()
    private val scope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)
    private val eventTracking = EventTrackingBuffer()

    init {
        // This runs on IO using the viewModelScope job, so it is cancelled when the ViewModel is
        // cleared.
        scope.launch { loadSpecialSale(this@ProductViewModel) }
    }

    private fun logFacebookContentView() {
        // Ids longer than 16 characters are cut to their first 16. For example, a 20-character id
        // keeps characters 1 to 16.
        val identifier =
            productMain.id.takeIf { it.length <= 16 } ?: productMain.id.take(
                16)
        // With no selected SKU or no price, the event is logged with a value of 0.0.
        val amount = currentSku?.prices()?.price?.value ?: 0.0

        val parameters = Bundle()
        parameters.putString("fb_content_id", identifier)
        // A space follows the brand only when the brand is non-null. For example, brand "X" and
        // name "Y" give "X Y".
        parameters.putString("fb_content_name", "${productMain.brand?.plus(" ") ?: ""}${productMain.name}")
        val cArray = arrayOf(mapOf("id" to identifier, "quantity" to "1"))
        parameters.putString("fb_content", ReflectiveJsonSerializer.toJson(cArray))
        parameters.putString("fb_currency", "TWD")
        parameters.putString("_valueToSum", (currentSku?.prices()?.price?.value ?: 0.0).toString())
        parameters.putString("fb_content_type", "product")
        // When categories is null, item_category is put as null.
        val categories = productMain.categories?.joinToString(" > ")
        parameters.putString("item_category", categories)
        FacebookEventLogger.logEvent("fb_mobile_content_view", amount, parameters)
    }

    companion object {
        private val approveTitles = listOf(
            "AP1" to R.string.approve_title_1,
            "AP2" to R.string.approve_title_2,
            "AP3" to R.string.approve_title_3,
            "AP4" to R.string.approve_title_4,
            "AP5" to R.string.approve_title_5,
            "AP6" to R.string.approve_title_6,
            "AP7" to R.string.approve_title_7,
            "AP8" to R.string.approve_title_8,
            "AP9" to R.string.approve_title_9,
            "AP10" to R.string.approve_title_10,
            "AP11" to R.string.approve_title_11,
            "AP12" to R.string.approve_title_12,
            "AP13" to R.string.approve_title_13,
            "AP14" to R.string.approve_title_14,
            "AP15" to R.string.approve_title_15,
        )

        private suspend fun loadSpecialSale(vm: ProductViewModel) {
            val startTime = System.currentTimeMillis()
            try {
                val now = vm.cartRepository.fetchCategoryList()

                // A null or empty list returns here before the elapsed-time log below, so that log
                // is skipped and the page state keeps its previous value.
                if (now.isNullOrEmpty()) return

                val zone = ZoneId.systemDefault()
                // Prefer the server time; fall back to the device clock
                val nowTimestamp = try {
                    val ti = AppStartupManager.fetchCurrentTimeDefault()
                    LocalDateTime.parse(ti, DateTimeFormats.dateTimeFormatter).atZone(zone).toInstant().toEpochMilli()
                } catch (e: Exception) {
                    LocalDateTime.now().atZone(zone).toInstant().toEpochMilli()
                }

                val formatter = DateTimeFormats.dateTimeFormatter
                // The first campaign whose window contains the current time wins, so list order
                // decides between overlapping windows. Both ends are inclusive. A start or end
                // time that fails to parse throws out of this search, even on a later item, and
                // the catch below leaves the page unchanged.
                val item = now.firstOrNull {
                    val start = LocalDateTime.parse(it.startTime, formatter).atZone(zone).toInstant().toEpochMilli()
                    val end = LocalDateTime.parse(it.endTime, formatter).atZone(zone).toInstant().toEpochMilli()

                    start <= nowTimestamp && nowTimestamp <= end
                } ?: return

                // Frame and main images are fetched once for all products, then matched per item
                // below.
                val photos = ProductFrameService.fetchFramesAndMainImages(item.products)

                val finalItems = ArrayList<SpecialSaleProductVo>(item.products.size)
                item.products.forEach { ig ->
                    val title = j8_2.j(ig.priceInfo.name)
                    val price = ig.priceInfo.listPrice.toDoubleOrNull() ?: 0.0
                    val originalPrice = ig.priceInfo.price.toDoubleOrNull() ?: 0.0
                    val pf = ProductFrameService.frameAndApproveCodes(ig, photos)

                    val priceStr = ProductPriceFormat.formatCurrencyString(ig.priceInfo.price, "$")
                    // The list price is shown as the discount text only when it is strictly above
                    // the selling price. For example, list "1200" and price "990" give a formatted
                    // "$" discount, while equal prices give "". A value that does not parse counts
                    // as 0.0.
                    val discountStr = if (price > originalPrice) {
                        ProductPriceFormat.formatCurrencyString(ig.priceInfo.listPrice, "$")
                    } else {
                        ""
                    }

                    // Prefers the selling price and falls back to the list price. This is null
                    // when neither parses as a float.
                    val finalPrice = ig.priceInfo.price.toFloatOrNull() ?: ig.priceInfo.listPrice.toFloatOrNull()

                    finalItems.add(
                        SpecialSaleProductVo(
                            picUrl = ig.picUrl,
                            framePicUrl = pf.first,
                            blockId = ig.blockId,
                            price = priceStr,
                            salePrice = ig.priceInfo.salePrice,
                            discount = discountStr,
                            rtnUrl = ig.rtnUrl,
                            prodId = ig.prodId,
                            name = title,
                            exprodPro = true,
                            realPrice = finalPrice,
                            cmsApproveCode = pf.second,
                        )
                    )
                }

                // The state is assigned once, after the whole list is built, so collectors never
                // see a partly filled list.
                vm.pageState.value = SpecialSaleVo(id = item.id, date = item.endTime, items = finalItems)
            } catch (e: Exception) {
                // Exceptions are logged and swallowed, so a failed load leaves the page at its
                // last value, initially an empty SpecialSaleVo.
                n0_2.C(Reflection.factory, ProductViewModel::class.java, e)
            }

            ComposeUtilsKt.elapsedMessage(
                Reflection.factory,
                ProductViewModel::class.java,
                "loadSpecialSale=> ",
                System.currentTimeMillis() - startTime
            )
        }
    }
}
