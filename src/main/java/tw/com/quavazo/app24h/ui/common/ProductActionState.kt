package tw.com.quavazo.app24h.ui.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.cart.vo.CartModifyReqVo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.CartManager
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.TrackingService
import tw.com.quavazo.app24h.service.event.TrackEvent
import tw.com.quavazo.app24h.ui.product.ProductPageParams
import tw.com.quavazo.shared24h.client.ActionType
import tw.com.quavazo.shared24h.client.MemberServiceClient

/**
 * The product actions a list page offers on its cards: add to the cart, add to the track list,
 * and the events they send. A page the cart reply asks to open is kept in [pendingUrl] until
 * [ProductActionHandler] opens it.
 */
class ProductActionState(
    val page: String,
    val context: Context,
    val event: TrackEvent?,
    val params: ProductPageParams?,
    private val scope: CoroutineScope,
) {
    val trackingService = TrackingService(page, event)
    private val memberService = MemberServiceClient()

    val pendingUrl = mutableStateOf<String?>(null)

    /** Adds the product to the signed-in member's track list; nothing without a member. */
    suspend fun addToTrackList(productId: String) {
        val user = LoginManager.getValidUser() ?: return
        memberService.modifyTraceList(ActionType.ADD, user.userId.orEmpty(), productId, null)
    }

    /**
     * Puts [quantity] of the product into the cart, as the product page does (vendor "24H", page
     * type 2, action "ADD", no region, store or add-ons). A product the cart takes (the reply counts
     * products and the product isn't sold out, as the product page reads it) is marked in
     * CartManager; a link in the reply is opened.
     */
    fun addToCart(productId: String, quantity: Int) {
        scope.launch {
            val request = CartModifyReqVo(
                "24H", productId, 2, "ADD", null, null, quantity,
                arrayListOf<Any>(), arrayListOf<Any>(), null, null, null, null, null
            )
            val result = memberService.getCartStatus(request)?.cartItemRespVo ?: return@launch
            if (result.prodCount > 0 && result.isSoldout != true) CartManager.add(productId)
            result.link?.takeIf { it.isNotBlank() }?.let { pendingUrl.value = it }
        }
    }
}

@Composable
fun rememberProductActionState(
    page: String,
    context: Context,
    event: TrackEvent?,
    params: ProductPageParams?,
): ProductActionState {
    val scope = rememberCoroutineScope()
    return remember(page, event, params) { ProductActionState(page, context, event, params, scope) }
}

/**
 * Carries out what [state] leaves for the page: a product route goes to [onNavigateToProduct], the
 * cart to [onNavigateToCart], any other page to [onOpenUrl] (told apart by the link's start, a
 * guess).
 */
@Composable
fun ProductActionHandler(
    state: ProductActionState,
    onNavigateToProduct: (String) -> Unit,
    onNavigateToCart: (String) -> Unit,
    onOpenUrl: (String) -> Unit,
) {
    val url = state.pendingUrl.value
    LaunchedEffect(url) {
        if (url != null) {
            state.pendingUrl.value = null
            when {
                url.startsWith("product/") -> onNavigateToProduct(url)
                url.startsWith("cart") -> onNavigateToCart(url)
                else -> onOpenUrl(url)
            }
        }
    }
}
