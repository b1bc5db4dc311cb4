/*
 * Asks the order API whether an order's shipping can be modified and turns the returned code into
 * a message string, or null when modification is allowed.
 */
package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

import android.content.Context
import tw.com.quavazo.app24h.R
import tw.com.quavazo.shared24h.client.OrderClient

class ShippingMessageResolver{

    /**
     * Only code "200" yields null; every other outcome returns a localized string.
     */
    suspend fun getModifyMessage(context: Context, orderId: String): String? {
        val code = try {
            // An exception or a null response both leave the code null.
            OrderClient().orderApi.checkCanModifyShipping(orderId)?.Code
        } catch (e: Exception) {
            ShippingMessageResolver::class.simpleName
            e.stackTraceToString()
            null
        }
        // A null code becomes "400-999", which like unknown codes gets the contact-service
        // message; 400-005 through 400-011 all share the general error message.
        return when (code
            ?: "400-999") {
            "200" -> null
            "400-999" -> context.getString(R.string.order_modify_shipping_can_modify_contact_service)
            "400-001" -> context.getString(R.string.order_modify_shipping_can_modify_contact_service)
            "400-002" -> context.getString(R.string.order_modify_shipping_can_modify_non_physical)
            "400-003" -> context.getString(R.string.order_modify_shipping_can_modify_returned)
            "400-004" -> context.getString(R.string.order_modify_shipping_can_modify_cancelled)
            "400-005", "400-006", "400-007", "400-008", "400-009" -> context.getString(R.string.order_modify_shipping_can_modify_general_error)
            "400-010", "400-011" -> context.getString(R.string.order_modify_shipping_can_modify_general_error)
            "400-012" -> context.getString(R.string.order_modify_shipping_can_modify_shipped)
            "400-013" -> context.getString(R.string.order_modify_shipping_can_modify_contact_service)
            else -> context.getString(R.string.order_modify_shipping_can_modify_contact_service)
        }
    }
}
