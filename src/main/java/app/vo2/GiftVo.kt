/*
 * Describes an ordered gift product; price and qty are Int, status may be null.
 */
package app.vo2

data class GiftVo(
    val imgUrl: String,
    val ordNo: String,
    val pno: String,
    val price: Int,
    val prodName: String,
    val prodSpec: String,
    val prodType: String,
    val qty: Int,
    val saleType: String,
    val status: String?,
    val prodRelation: List<ProdRelationVo>
)
