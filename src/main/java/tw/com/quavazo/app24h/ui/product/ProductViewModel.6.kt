package tw.com.quavazo.app24h.ui.product

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.MarketingClient
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.ProductSearchClient
import tw.com.quavazo.shared24h.client.SingleFetcher
import tw.com.quavazo.shared24h.client.vo.marketing.MarketingActDetailType
import tw.com.quavazo.shared24h.client.vo.marketing.TitleStyle
import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataMainVo

class ProductViewModel : ViewModel() {

    private val productRepository = ProductRepository()
    private val couponRepository = ProductSearchClient()
    private val marketingRepository = SingleFetcher()

    private var countDownTimer: CountDownTimer? = null

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings or the scope.
     * Dispatchers.IO runs launched work off the main thread. The scope lives until onCleared
     * cancels it.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val uiState = MutableStateFlow(ProductUiState())
    private val eventFlow = MutableSharedFlow<ProductViewEvent>()

    val scale = 0.0
    val categoryId = ""

    /**
     * Each exposed flow starts as null and collects eagerly in scope for the ViewModel's lifetime.
     * So every stateIn call here holds one running collector from construction on.
     */
    val productInfo = uiState.map { it.productInfo }.stateIn(scope, SharingStarted.Eagerly, null)
    val priceInfo = uiState.map { it.priceInfo }.stateIn(scope, SharingStarted.Eagerly, null)
    val couponInfo = uiState.map { it.couponList }.stateIn(scope, SharingStarted.Eagerly, null)
    val promotionInfo = uiState.map { it.promotionInfo }.stateIn(scope, SharingStarted.Eagerly, null)
    val specInfo = uiState.map { it.specInfo }.stateIn(scope, SharingStarted.Eagerly, null)
    val detailInfo = uiState.map { it.detailInfo }.stateIn(scope, SharingStarted.Eagerly, null)
    val shippingInfo = uiState.map { it.shippingInfo }.stateIn(scope, SharingStarted.Eagerly, null)
    val recommendInfo = uiState.map { it.recommendInfo }.stateIn(scope, SharingStarted.Eagerly, null)
    val countdownInfo = uiState.map { it.countdownInfo }.stateIn(scope, SharingStarted.Eagerly, null)

    fun applyCoupon(couponId: String) {
        // The state is read once here, before the launch. The new state assigned below is built
        // from this snapshot, not from the value at the time the coroutine runs.
        val current = uiState.value
        val couponList = uiState.value.couponList
        // The list and map are copies, but the items inside the list are the same objects as in
        // the current state.
        val list = uiState.value.couponList.itemList.toMutableList()
        val usedItem = uiState.value.couponList.usedItem.toMutableMap()
        scope.launch {
            list.forEach {
                // The item whose id matches ends up checked and every other item is unchecked. If
                // no id matches, every item is unchecked.
                it.chk = it.id == couponId
            }
            // The coupon is marked with 1 even if no item in the list has this id.
            usedItem[couponId] = 1
            uiState.value = current.copy(
                couponList = couponList.copy(itemList = list, usedItem = usedItem)
            )
        }
    }

    /**
     * The second fetch depends on the first. When the first returns null, the lookup still runs
     * with the given productId and empty or false defaults.
     */
    suspend fun loadProductDetail(productId: String): AdditionalDetailVo {
        return withContext(scope.coroutineContext) {
            productRepository.getFullProductInfo(productId)
        }.let {
            val mainInfo = ProductOtherDataMainVo(
                it?.productId ?: productId,
                it?.productName ?: "",
                it?.isBook == true,
                it?.isCombine == 1,
                it?.isFoodContents == 1,
                it?.isMedical == 1,
                it?.isDescAndIntroSync == 1,
                it?.iSBN ?: ""
            )
            withContext(scope.coroutineContext) {
                productRepository.getProductOtherData(mainInfo)
            }
        }.let {
            // The builders run in viewModelScope's context, while both fetches above run in scope.
            val foodSpecList = withContext(viewModelScope.coroutineContext) {
                buildFoodSpecList(it)
            }
            val miniSpecList = withContext(viewModelScope.coroutineContext) {
                buildMiniSpecList(it?.description?.html)
            }
            val miniFoodSpecList = withContext(viewModelScope.coroutineContext) {
                buildMiniFoodSpecList(it?.description?.html)
            }
            val spec = withContext(viewModelScope.coroutineContext) {
                buildAttributeList(it)
            }
            val specTable = withContext(viewModelScope.coroutineContext) {
                buildSpecTableList(it)
            }
            // one entry per known book field, taken from the approval info
            val bookInfo = it?.specInfo?.approve?.let { approve ->
                BOOK_INFO_FIELDS.asSequence().mapNotNull { field ->
                    bookInfoOf(field, approve)
                }.toList()
            } ?: listOf()
            // Argument order must match SpecInfoVo's constructor. Mini spec, mini food spec,
            // attributes, table, book info, then food spec.
            val spec2 = SpecInfoVo(miniSpecList, miniFoodSpecList, spec, specTable, bookInfo, foodSpecList)
            val detailHtml = it?.description?.html ?: ""
            // Each image URL becomes one PicsVo, and a missing description gives an empty list.
            val detailImage = it?.description?.imageList?.map { item ->
                PicsVo(url = item)
            } ?: listOf()
            AdditionalDetailVo(detailHtml, spec2, detailImage)

        }
    }

    suspend fun loadPromotion(
        productId: String,
        promoType: PromoEnum
    ): MarketingVo {
        // This `when` has no else, so a new PromoEnum value will not compile until it is mapped
        // here.
        val marketingType =
            when (promoType) {
                PromoEnum.PCOIN -> MarketingClient.MarketingType.PCOIN
                PromoEnum.RAISE -> MarketingClient.MarketingType.RAISE_BONUS
                PromoEnum.CASH_POINT -> MarketingClient.MarketingType.BONUS
                PromoEnum.GIFT -> MarketingClient.MarketingType.GIFT
                // ORDER_DRAW and ORDER_GIVE_ALL fetch the same ORDER data. They stay distinct only
                // through promoType.value.
                PromoEnum.ORDER_DRAW -> MarketingClient.MarketingType.ORDER
                PromoEnum.ORDER_GIVE_ALL -> MarketingClient.MarketingType.ORDER
            }

        return withContext(viewModelScope.coroutineContext) {
            marketingRepository.getMarketingActivityDetailVo(
                productId,
                marketingType
            )
        }.let {
            // A null response still yields a MarketingVo, with an empty header, null reminder and
            // link, and no items.
            MarketingVo(
                promoType.value,
                it?.headerTitle ?: "",
                productId,
                it?.reminder,
                it?.registerUrl,
                it?.detailNodes?.map { node ->
                    val type = when (node.type) {
                        MarketingActDetailType.Str -> MarketingTextTypeEnum.STR
                        MarketingActDetailType.Table -> MarketingTextTypeEnum.TABLE
                        MarketingActDetailType.Note -> MarketingTextTypeEnum.NOTE
                    }
                    val style = when (node.titleStyle) {
                        // A node with no title style is shown bold.
                        TitleStyle.BOLD, null -> TitleStyleEnum.BOLD
                        TitleStyle.NORMAL -> TitleStyleEnum.NORMAL
                    }
                    MarketingItemVo(
                        type,
                        node.title,
                        style,
                        node.text,
                        node.notes?.map { noteItem ->
                            MarketingNoteItemVo(
                                noteItem.text,
                                noteItem.links?.map { linkVo ->
                                    MarketingLinkVo(
                                        linkVo.text,
                                        linkVo.link,
                                        linkVo.color
                                    )
                                } ?: listOf(),
                                subNodes = noteItem.subItems.convertCategories()
                            )
                        },
                        node.tableContent?.let { table ->
                            MarketingTableItem(
                                table.headerTitles,
                                table.rows.map { tableRow ->
                                    MarketingTableRowItemVo(
                                        tableRow.title,
                                        tableRow.column1?.let { c1 ->
                                            MarketingLinkVo(
                                                c1.text,
                                                c1.link,
                                                c1.color
                                            )
                                        },
                                        tableRow.column2?.let { c2 ->
                                            MarketingLinkVo(
                                                c2.text,
                                                c2.link,
                                                c2.color
                                            )
                                        }
                                    )
                                }
                            )
                        }
                    )
                } ?: listOf()
            )
        }
    }

    fun refresh() {
        scope.launch {
        }
    }

    override fun onCleared() {
        // The timer is stopped before the scopes are cancelled, so no tick outlives the ViewModel.
        countDownTimer?.cancel()
        scope.cancel()
        viewModelScope.cancel()
    }

    fun searchProducts(
        string: String?,
        productSearchVo: ProductSearchVo,
        page: Int
    ) {
        scope.launch {
        }
    }

    companion object {
        /**
         * Enum declaration order fixes the order of bookInfo entries. Fields for which bookInfoOf
         * returns null are dropped.
         */
        val BOOK_INFO_FIELDS = BookInfoField.values().toList()
    }
}
