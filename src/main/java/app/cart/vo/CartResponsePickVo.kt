package app.cart.vo

/**
 * 新版 pick 的 POJO Date
 * @param couponDisk : Int   取貨優惠
 * @param subTotal : Int     商品小計
 * @param dlvrBase : String? 免運門榿
 * @param dlvrFee : Int?     運費
 * @param items : List<CartResponseProdVo> -> CartResponseProdVo 如下
 */
data class CartResponsePickVo(
    val couponDisk: Int,
    val subTotal: Int,

    val dlvrBase: String?,
    val dlvrFee: Int?,

    val items: List<CartResponseProdVo>?
)
