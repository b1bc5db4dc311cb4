/*
 * Asks the cart API for the promo bundle of one product, sending the current uuid and the local
 * time in compact format.
 */
package tw.com.quavazo.app24h.ui.common

import java.time.LocalDateTime

import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.util.DateTimeFormats

suspend fun syncProduct(viewModel: ProductViewModel, productId: String) =
    viewModel.cartApi.fetchPromoBundle(
        prodId = productId,
        uuid = LoginManager.runInCoroutineScope()?.uuid.orEmpty(),
        apiTime = LocalDateTime.now().format(DateTimeFormats.compactDateTimeFormat)
    )
