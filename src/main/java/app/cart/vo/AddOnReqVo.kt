package app.cart.vo

/**
 * 加購商品加到購物車需要的參數
 *
 * @property prodId 商品編號
 * @property qty 加購商品要加到購物車的數量
 * @property mQty 該加購商品的最大可購買數量
 */
//加購品加到購物車 需要的 API 參數
data class AddOnReqVo(
    val prodId : String,
    val qty: Int? = null,
    val mQty: Int? = null
)
