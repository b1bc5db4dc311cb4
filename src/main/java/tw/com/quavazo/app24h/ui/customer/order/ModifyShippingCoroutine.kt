/*
 * Decides whether an order's shipping may be changed. When the resolver gives no message, the user
 * is sent to the modify-shipping screen with the order number as its parameter. Otherwise the
 * message is written to the error state, and no navigation happens.
 */
package tw.com.quavazo.app24h.ui.customer.order

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.navigation.ModifyShipDest
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.ShippingMessageResolver

internal suspend fun ModifyShippingCoroutine(
    orderNo: String,
    context: Context,
    onNavigateTo: (NavigationVo) -> Unit,
    modifyShippingErrorMessage: MutableState<String>,
) {
    val error = ShippingMessageResolver().getModifyMessage(context, orderNo)
    if (error == null) {
        val route = NavRoute.buildDestination(ModifyShipDest.INSTANCE, mapOf("orderNo" to orderNo))
        onNavigateTo(route)
    } else {
        modifyShippingErrorMessage.value = error
    }
}
