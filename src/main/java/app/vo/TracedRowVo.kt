package app.vo

/**
 * 商品列表的一筆商品。
 *
 * - [id] 商品 id
 * - [name] 商品名
 * - [brandList] 品牌陣列
 * - [boughtTimes] 購買次數
 * - [pCateId] 商品類別 id
 */
data class TracedRowVo (
    val id : String,

    val name : String?,

    val brandList : List<*>?,

    val boughtTimes : Int?,

    val pCateId : String?
)
