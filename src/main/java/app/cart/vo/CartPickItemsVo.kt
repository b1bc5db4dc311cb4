package app.cart.vo

/**
 * 舊版 pick 的 POJO Date
 * @param link : String?       推薦連結
 * @param subTotal : Int     商品小計
 * @param deliverBase : Int  免運門檻
 * @param deliverFee : Int   運費
 * @param items : List<CartPickItemVo> ->CartPickItemVo 如下
 */

data class CartPickItemsVo(
    val link: String?,

    val subTotal: Int,

    val deliverBase: Int,

    val deliverFee: Int,

    val items: List<CartPickItemVo>
)
