/*
 * Holds one product line of a refund as decoded by kotlinx.serialization, with property names
 * matching the payload keys, and converts it into one of two view objects. Both conversions copy
 * the same scalar fields one to one and pass a null Status through unchanged. They also rebuild
 * each nested ProdRelation as a ProdRelationVo, keeping list order.
 */
package refund

import app.vo2.ProdRelationVo
import app.vo2.RefundProdVo
import app.vo2.SubProdVo

@kotlinx.serialization.Serializable
data class ProdInfo(
    val ImgUrl: String,
    val OrdNo: String,
    val Pno: String,
    val Price: Int,
    val ProdName: String,
    val ProdRelation: List<ProdRelation>,
    val ProdSpec: String,
    val ProdType: String,
    val Qty: Int,
    val SaleType: String,
    val Status: String?
) {
    /**
     * Feeds RefundProdVo; an empty ProdRelation list yields an empty prodRelation list rather than
     * null.
     */
    fun toDomainModel(): RefundProdVo {
        return RefundProdVo(
            price = Price,
            qty = Qty,
            imgUrl = ImgUrl,
            ordNo = OrdNo,
            pno = Pno,
            prodName = ProdName,
            prodSpec = ProdSpec,
            prodType = ProdType,
            saleType = SaleType,
            status = Status,
            prodRelation = ProdRelation.map {
                ProdRelationVo(
                    limit = it.Limit,
                    id = it.Id,
                    name = it.Name,
                    type = it.Type,
                    group = it.Group
                )
            }
        )
    }

    fun toDetailModel(): SubProdVo {
        return SubProdVo(
            price = Price,
            qty = Qty,
            imgUrl = ImgUrl,
            ordNo = OrdNo,
            pno = Pno,
            prodName = ProdName,
            prodSpec = ProdSpec,
            prodType = ProdType,
            saleType = SaleType,
            status = Status,
            prodRelation = ProdRelation.map {
                ProdRelationVo(
                    limit = it.Limit,
                    id = it.Id,
                    name = it.Name,
                    type = it.Type,
                    group = it.Group
                )
            }
        )
    }
}
