package app.cart.vo

/**
 * -- 主要負責 CartResponsePickVo -> items
 * pick 使用, 詳細商品
 * @param prodId : String    商品 id
 * @param qty : Int          商品數量
 * @param couponDisk : Int   優惠卷金額。
 */
data class CartResponseProdVo(
    val prodId: String,
    val qty: Int,
    val couponDisk: Int
)
