package tw.com.quavazo.app24h.ui.customer.order

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.ModifyShippingViewModel

internal suspend fun ModifyShippingCoroutine(
    orderNo: String,
    context: Context,
    onNavigateTo: (NavRoute) -> Unit,
    modifyShippingErrorMessage: MutableState<String>,
) {
    // A null message means the shipping change may proceed, so we navigate. Any text is stored for
    // display instead of navigating.
    val error = ModifyShippingViewModel.resolveResultMessage(context, orderNo)
    if (error == null) {
        val route = NavRoute.buildDestination(NavRoute.ModifyShipDest, mapOf("orderNo" to orderNo))
        onNavigateTo(route)
    } else {
        modifyShippingErrorMessage.value = error
    }
}
