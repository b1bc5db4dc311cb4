/*
 * Holds one shipment of an order, with its warehouse, claim link, progress and optional install
 * details.
 */
package app.vo2

/**
 * shippingProgress is a LinkedHashMap, so its entries keep insertion order.
 */
data class ShippingItemVo(
    val shipNo: String,
    val warehouseId: String,
    val ordType: String,
    val showClaimUrl: String,
    val shippingProgress: LinkedHashMap<Any, Any>,
    val installInfo: InstallInfoVo?,
    val warehouseIdKey: String
)
