/*
 * Fetches the product list from the cart API, sending the current uuid, empty when none, and the
 * local time in compact format.
 */
package tw.com.quavazo.app24h.ui.common

import java.time.LocalDateTime

import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.util.DateTimeFormats

suspend fun syncSettings(viewModel: ProductViewModel) =
    viewModel.cartApi.fetchProductList(
        uuid = LoginManager.runInCoroutineScope()?.uuid.orEmpty(),
        apiTime = LocalDateTime.now().format(DateTimeFormats.compactDateTimeFormat)
    )
