package app.cart.vo

/**
 * 還沒結帳，商品清單
 *
 * @property prodTotal
 * @property prodCount
 * @property type
 * @property isSoldout
 * @property prodAdd
 * @property overQtyMsg
 * @property link
 * @property pick
 * @property items
 * @property dlvrBase
 * @property dlvrFee
 */
//還沒結帳，商品清單
data class CartItemRespVo(
    //商品總金額小計，整數
    val prodTotal: Int,
    //商品總數
    val prodCount: Int,
    /*
    String
    1：一般商品
    2：純福利
     */
    val type: String,
    //Boolean 該渠道購物車是否有任一商品無貨
    val isSoldout:Boolean?,
    //加購商品列表
    val prodAdd: String,
    //String 一次性最多購買件數提示
    val overQtyMsg: String,
    //導入推薦商品連結
    val link:String?,
    //pick 商品列表
    val pick: Map<*,*>?,
    //渠道內商品清單
    val items: List<*>?,
    //免運門檻
    val dlvrBase:Int?,
    //運費
    val dlvrFee: Int?,
)
