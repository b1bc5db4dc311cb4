/*
 * Adds a product to the cart from a region listing: it launches a tracking effect, awaits the cart
 * call, then opens the product page or raises the login popup depending on the result type. Other
 * result types do nothing.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.runtime.MutableState
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.product.ReturnEnum

class CartAddLambda(
    private val scope: CoroutineScope,
    private val cartState: ProductViewModel,
    private val item: ProductSearchVo,
    private val index: Int,
    private val goProduct: (String, String?, String, String, String) -> Unit,
    private val regionId: String,
    private val activityViewModel: RegionViewModel,
    private val showLoginPopup: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // The effect is launched rather than awaited, so tracking runs alongside the cart call and
        // is not ordered with it.
        scope.launch {
            AddToCartEffect(
                activityViewModel = activityViewModel,
                index = index,
                item = item
            )
        }
        // The position passed is index plus one, so index 0 sends 1.
        val result = cartState.runInScope(item, index + 1)
        when (result.type) {
            ReturnEnum.ADD_TO_BIDDING -> {
                // Locale.ROOT makes this "all" on every device locale.
                goProduct(
                    item.id,
                    null,
                    regionId,
                    "ALL".lowercase(Locale.ROOT),
                    ""
                )
            }

            ReturnEnum.NOT_LOGIN -> {
                showLoginPopup.value = true
            }

            else -> {}
        }
    }
}
