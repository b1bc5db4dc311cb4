/*
 * Serializable shipping option with two method strings, a nullable ShippingType and two integer
 * amounts.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable data class ProductShippingData (
    val DeliveryMethod: String,
    val MethodName: String,
    val ShippingType: String?,
    val ShippingTHR: Int,
    val ShippingAmount: Int,
) {
    companion object
}
