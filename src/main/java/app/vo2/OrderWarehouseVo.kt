/*
 * Holds one warehouse's fields and product list. Only orderDiscountInfo is var, starting null so
 * it can be set later.
 */
package app.vo2

data class OrderWarehouseVo(
    val warehouseId: String,
    val type: String,
    val name: String,
    val is24H: Int,
    val shipFee: Int,
    val ordNo: List<Any>,
    val orderProducts: ArrayList<OrderProductVo>,
    val shippingItemList: List<Any>?,
    val quickSetDate: String?,
    val hasPreOrder: Boolean,
    var orderDiscountInfo: DiscountAmountInfoVo? = null,
)
