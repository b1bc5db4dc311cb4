/*
 * Holds one product line of a refund, with its order number, price, quantity, specification and
 * related products.
 */
package app.vo2

/**
 * Only prodName is var; subProdList and giftList default to new empty mutable lists when no value
 * is passed.
 */
data class RefundProdVo(
    val imgUrl: String,
    val ordNo: String,
    val pno: String,
    val price: Int,
    var prodName: String,
    val prodRelation: List<ProdRelationVo>,
    val prodSpec: String,
    val prodType: String,
    val qty: Int,
    val saleType: String,
    val status: String?,
    val subProdList: MutableList<SubProdVo> = ArrayList(),
    val giftList: MutableList<GiftVo> = ArrayList(),
)
