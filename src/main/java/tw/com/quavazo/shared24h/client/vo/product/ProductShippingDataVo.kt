/*
 * Holds one shipping option row, with method code and name, type, threshold and fee.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductShippingDataVo(
    val deliveryMethod: String,
    val methodName: String,
    val shippingType: String,
    val shippingThreshold: Int,
    val shippingFee: Int
)
