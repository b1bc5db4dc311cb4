/*
 * Describes one gift item; price and quantity are strings, only name nullable.
 */
package app.vo2

data class GiftProdItemVo(
    val id: String,
    val shipType: String,
    val giftProdId: String,
    val giftProdName: String?,
    val giftProdPrice: String,
    val giftProdQty: String,
    val giftSpecName: String
)
