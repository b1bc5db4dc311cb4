package tw.com.quavazo.app24h.ui.product

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.vo.CartItemRespVo
import app.cart.vo.CartModifyReqVo
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.AppSession
import tw.com.quavazo.app24h.service.CartManager
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.service.StateSingletons
import tw.com.quavazo.app24h.service.event.ProductSource
import tw.com.quavazo.shared24h.client.ActionType
import tw.com.quavazo.shared24h.client.MemberServiceClient
import tw.com.quavazo.shared24h.client.ProductClient
import tw.com.quavazo.shared24h.client.ProductCommentOrder
import tw.com.quavazo.shared24h.client.ProductCommentType
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.vo.product.ButtonType
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.client.vo.product.ProductVo as ProductMainVo

/**
 * The product page's state (ProductUiState) for [productId] (the route's id, its first 16
 * characters), written from ProductUiState and the clients the list pages use, as ProductViewModel
 * is from another version: the main data (PRODUCTS_MAIN) and the buy button (PRODUCTS_BUTTON,
 * status and prices) through ProductRepository, the specs (PRODUCTS_SPEC), the first comments
 * (ProductClient) and, for a signed-in member, whether the product is on the trace list. Its
 * actions add the product to the trace list or take it off, and put it into the cart.
 */
class ProductDetailViewModel(val productId: String) : ViewModel() {

    private val logTag = "[ProductDetailViewModel]"
    private val productRepository = ProductRepository()
    private val productClient = ProductClient()
    private val memberService = MemberServiceClient()

    private val mutableUiState = MutableStateFlow(ProductUiState())
    val uiState: StateFlow<ProductUiState> = mutableUiState.asStateFlow()

    init {
        load()
    }

    /** Loads the page's data; the state stays loading until the main data and button are in. */
    fun load() {
        viewModelScope.launch {
            val user = LoginManager.getValidUser()
            val commentsDeferred = async { loadComments() }
            val specsDeferred = async { loadSpecs() }
            val traceDeferred = async { user?.uuid?.let { loadTraceIds(it) } }
            val main = try {
                productRepository.fetchProducts(listOf(productId))?.values?.firstOrNull()
            } catch (e: Exception) {
                AppLogger.logError(logTag, throwable = e)
                null
            }
            val button = productRepository.fetchProductCards(listOf(productId))?.values?.firstOrNull()
            val traceIds = traceDeferred.await()
            mutableUiState.value = uiState.value.copy(
                isLoading = false,
                isLogin = user != null,
                userId = user?.uuid.orEmpty(),
                isTrack = traceIds?.contains(productId) == true,
                isHidePromotion = main?.isHidePromotion == true,
                productMain = toPageProduct(main, button),
                buttonStatus = toButton(button),
                specList = specsDeferred.await(),
                productComment = commentsDeferred.await(),
            )
        }
    }

    /**
     * The page's product from the main data and the buy button: the name is also the title bar's
     * text (a guess), the pictures are the big one and the extra ones, the prices are those the
     * button's buildPrices gives (the shown one and the one struck through).
     */
    private fun toPageProduct(main: ProductMainVo?, button: ProductButtonVo?): ProductVo {
        val prices = button?.buildPrices()
        return ProductVo(
            headerTitle = main?.name.orEmpty(),
            productTitle = main?.name.orEmpty(),
            titleBrand = main?.brand.orEmpty(),
            titleBrandId = main?.brandId.orEmpty(),
            pics = listOfNotNull(main?.bigPic?.ifBlank { main.smallPic }?.ifBlank { null }) + main?.picExtra.orEmpty(),
            discount = main?.discount ?: 0,
            priceDiscount = button?.discount,
            marketPrice = button?.marketPrice ?: 0,
            salePrice = button?.salePrice ?: 0,
            lowPrice = button?.lowPrice ?: 0,
            mainPrice = prices?.showPriceVo?.price ?: 0,
            deletePrice = prices?.deletedPriceVo?.price ?: 0,
            priceType = prices?.showPriceVo?.priceType?.value ?: "M",
            periodAmount = main?.periodAmount ?: 0,
            periodCount = main?.periodCount ?: 0,
            isOrderDiscount = button?.isOrderDiscount == true,
            isArrival24h = main?.isArrival24h == 1,
            isBidding = main?.isBidding == 1,
            isCarrier = main?.isCarrier == 1,
            isSpec = main?.isSpec == 1,
            isSubscription = main?.isSubscription == 1,
            isPreOrder24h = main?.isPreOrder24h == 1,
            isO2O = main?.isO2O == 1,
            isEbook = main?.isEbook == 1,
            isDIY = main?.isDiy == 1,
            isBigCart = main?.isBigCart != 0,
            isETicket = main?.isETicket == 1,
            isPickAndGo = main?.isPickAndGo == true,
            qty = button?.qty ?: main?.qty ?: 1,
            preOrdDate = main?.preOrdDate.orEmpty(),
            isPick = main?.isPick == true,
        )
    }

    /** The buy button: ForSale and PreOrder can be bought, the others are shown disabled. */
    private fun toButton(button: ProductButtonVo?): ButtonVo = when (button?.buttonType) {
        null -> ButtonVo(ButtonEnum.LOADING, true)
        ButtonType.ForSale, ButtonType.PreOrder -> ButtonVo(ButtonEnum.FOR_SALE, false)
        ButtonType.SoldOut -> ButtonVo(ButtonEnum.SOLD_OUT, true)
        ButtonType.NotReady -> ButtonVo(ButtonEnum.NOT_READY, true)
        ButtonType.OrderRefill -> ButtonVo(ButtonEnum.ORDER_REFILL, true)
    }

    /** The product's specs; the first one in stock starts selected. Empty when there are none or they can't be loaded. */
    private suspend fun loadSpecs(): List<SpecVo> {
        val specs = try {
            productRepository.getProductApi().fetchProductsSpec(listOf(productId))?.get(productId).orEmpty()
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            emptyList()
        }
        val selected = specs.firstOrNull { it.Qty > 0 }?.Id
        return specs.sortedBy { it.Seq }.map { spec ->
            SpecVo(
                id = spec.Id,
                title = spec.Name,
                qty = spec.Qty,
                pic = SwitchApiUtil.resolveImageUrl(spec.Pic.bigPicture ?: spec.Pic.smallPicture),
                preOrdDate = spec.PreOrdDate,
                isSelect = spec.Id == selected,
                isPreOrder24h = spec.isPreOrder24h == 1,
            )
        }
    }

    /** The rating summary and the first comments (newest first: a guess) of the product. */
    private suspend fun loadComments(): ProductCommentVo {
        val data = try {
            productClient.fetchComments(productId, ProductCommentType.TYPE_ALL, ProductCommentOrder.ORDER_NEW, false, 1, 3)
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            null
        } ?: return ProductCommentVo()
        return ProductCommentVo(
            totalFraction = data.avgLikes,
            totalComment = data.total,
            comments = data.rows.map { row ->
                ProductCommentItemVo(
                    maskName = row.MakeName,
                    fraction = row.QualityLikes,
                    tagsInfo = row.TagsInfo.orEmpty().map { it.Name },
                    userComment = row.Comments.User,
                    vendorComment = row.Comments.Vendor,
                    date = row.ReviewsDate,
                )
            },
        )
    }

    /** The trace list of member [userId] (ids cut to 16 characters, as the app keeps it), or null. */
    private suspend fun loadTraceIds(userId: String): List<String>? =
        memberService.fetchStringList(userId)?.map { it.take(16) }?.also { ETicketRepository.setTicketList(it) }

    /** Selects the spec [specId] for the cart. */
    fun selectSpec(specId: String) {
        val state = uiState.value
        mutableUiState.value = state.copy(specList = state.specList.map { it.copy(isSelect = it.id == specId) })
    }

    /**
     * Adds the product to the member's trace list, or takes it off when it is on it, and shows the
     * new state once the server takes the change. Nothing without a sign-in.
     */
    fun toggleWish(context: Context) {
        val state = uiState.value
        if (!state.isLogin) return
        val add = !state.isTrack
        viewModelScope.launch {
            val result = SessionPrefsManager.processAction(
                context, if (add) ActionType.ADD else ActionType.DELETE, productId, ProductSource.PRODUCT,
            )
            if (result == StateSingletons.sixth) mutableUiState.value = uiState.value.copy(isTrack = add)
        }
    }

    /**
     * Puts one of the product (its selected spec, if it has specs) into the cart: the cart check,
     * then the cart change with the check's signature (MemberServiceClient.getCartStatus). The
     * request is an ordinary product (page type 0) added with action "+1", as CartModifyReqVo's
     * notes describe them (vendor "24H" as ProductActionState sends it: a guess). [onDone] gets
     * the cart's reply, null when it failed.
     */
    fun addToCart(onDone: (CartItemRespVo?) -> Unit) {
        val state = uiState.value
        val prodId = state.specList.firstOrNull { it.isSelect }?.id ?: productId
        viewModelScope.launch {
            val request = CartModifyReqVo(
                "24H", prodId, 0, "+1", null, null, 1,
                arrayListOf<Any>(), arrayListOf<Any>(), null, null, null, null, null
            )
            val result = memberService.getCartStatus(request)?.cartItemRespVo
            if (result != null && result.isSoldout != true) CartManager.add(productId)
            if (result != null) AppSession.refreshCounters()
            onDone(result)
        }
    }
}
