/*
 * Decodes a refund-history response and turns it into view objects through toModel. Most of the
 * work is regrouping each refund's flat prodInfo list: gifts join their main product's giftList,
 * Combine and DIY items gather under a main product's subProdList, and everything else becomes its
 * own entry. Lookups search only products already placed, so input order matters. A gift or
 * sub-product listed before its main product is left out, except that an ETicket Combine item then
 * forms its own entry. ProdInfo supplies the two per-item conversions used for main entries and
 * sub-products.
 */
package refund

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tw.com.quavazo.shared24h.util.AppLogger
import app.vo2.ActGiftGroupVo
import app.vo2.ActGiftVo
import vo.ActPartRefundVo
import app.vo2.CancelableStatusVo
import app.vo2.CvsRefundInfoVo
import app.vo2.GiftVo
import app.vo2.HistoryStatusVo
import app.vo2.OrderRefundVo
import app.vo2.ProdRelationVo
import app.vo2.RefundProdVo
import app.vo2.RefundVo
import app.vo2.SubProdVo

/**
 * Property names serve as the JSON keys as written, since none carries SerialName, and every field
 * accepts JSON null.
 */
@Serializable
data class OrderRefundData(
    val RefundList: List<Refund>?,
    val ActGift: List<ActGift>?,
    val ActPartRefund: ActPartRefund?,
    val Code: String?,
    val Msg: String?
) {
    /**
     * A null RefundList, ActGift or ActPartRefund gives null in the matching output field rather
     * than an empty value; Code and Msg pass through unchanged, and a null refund type becomes an
     * empty string.
     */
    fun toModel(): OrderRefundVo {
        return OrderRefundVo(
            refundList = RefundList?.map { refund ->
                val prodVoList: MutableList<RefundProdVo> = ArrayList()
                // prodList starts as the empty prodVoList and is filled afterwards by the apply
                // block below, one prodInfo item at a time.
                RefundVo(
                    rfmid = refund.rfmid,
                    dateTime = refund.dateTime,
                    cancelableStatus = refund.status.isCancelable?.let {
                        // isCancelable is converted with toInt, and status.msg is shared with the
                        // history status. Each of the two objects is built only when its own
                        // source field is non-null.
                        CancelableStatusVo(isCancelable = it.toInt(), msg = refund.status.msg)
                    },
                    historyStatus = refund.status.type?.let {
                        HistoryStatusVo(type = it, msg = refund.status.msg)
                    },
                    prodList = prodVoList,
                    cancelId = refund.cancelId,
                    refundType = refund.type ?: "",
                    rfmOrderId = refund.rfmOrder,
                    cvsRefundInfo = refund.cvsRefundInfo?.let {
                        // Renames the CVS fields: type becomes cvsType, id becomes cvsShippingCode
                        // and status becomes cvsRefundStatus.
                        CvsRefundInfoVo(
                            cvsType = it.type, cvsShippingCode = it.id, cvsRefundStatus = it.status
                        )
                    }
                ).apply {
                    // Each return@prodInfo in this loop ends handling of the current item only,
                    // like continue. Each item therefore falls into exactly one of the gift,
                    // Combine, DIY or plain cases, checked in that order.
                    refund.prodInfo.forEach prodInfo@{ prod ->
                        val prodType = prod.prodType
                        val ordNo = prod.ordNo
                        val saleType = prod.saleType
                        val pno = prod.pno
                        AppLogger.logDebug(
                            "", "ProdType:$prodType SaleType:$saleType Pno:$pno"
                        )
                        // A gift points to its main product through its own pno, which is matched
                        // against the ordNo of entries already in prodList; for example, a gift
                        // with pno 3 joins the entry whose ordNo is 3.
                        if (saleType == "Gift") {
                            val mainVo =
                                prodList.firstOrNull { it.ordNo == pno }

                            AppLogger.logDebug(
                                "",
                                "Gift OrdNo:${ordNo}  pNo: $pno" + " ordNo:${mainVo?.ordNo} mainVo:${mainVo}"
                            )
                            // When no main entry matches, or its giftList is null, the gift is not
                            // recorded anywhere.
                            mainVo?.giftList?.add(
                                GiftVo(
                                    price = prod.price,
                                    qty = prod.qty,
                                    imgUrl = prod.imgUrl,
                                    ordNo = prod.ordNo,
                                    pno = prod.pno,
                                    prodName = prod.prodName,
                                    prodSpec = prod.prodSpec,
                                    prodType = prod.prodType,
                                    saleType = prod.saleType,
                                    status = prod.status,
                                    prodRelation = prod.prodRelation.map { relation ->
                                        ProdRelationVo(
                                            limit = relation.limit,
                                            id = relation.id,
                                            name = relation.name,
                                            type = relation.type,
                                            group = relation.group
                                        )
                                    }
                                )
                            )
                            AppLogger.logDebug("", "giftList: ${mainVo?.giftList}")
                            return@prodInfo
                        }
                        //有Combine關聯時，加進主商品的subProdList
                        val productRelation = prod.prodRelation.firstOrNull { it.type == "Combine" }
                        // Only the first relation of type Combine is considered. Any item carrying
                        // one is handled entirely in this branch and never reaches the DIY check.
                        if (productRelation != null) {
                            //Pno == 00 為主商品，建立新的一筆並把自己加進subProdList of RefundProdVo
                            if (pno == "00") {
                                // An item with pno 00 opens a new entry, takes the Combine
                                // relation's name as its prodName, and also lists itself as the
                                // first sub-product.
                                prodVoList.add(prod.toRefundProdVo().apply {
                                    productRelation.name?.let {
                                        this@apply.prodName = it
                                    }
                                    subProdList.add(prod.toSubProdVo())
                                })
                                return@prodInfo
                            } else {
                                //找不到主商品且為ETicket時，自己建立一筆
                                val fetchData =
                                    prodVoList.firstOrNull { it.ordNo == pno || it.pno == pno }
                                // The lookup accepts an entry whose ordNo or pno equals this
                                // item's pno; with no match, an item that is not an ETicket is
                                // dropped.
                                if (fetchData == null) {
                                    // An ETicket with no earlier main product becomes its own
                                    // entry, shaped like a 00 main: the Combine name as prodName
                                    // and itself as its sub-product.
                                    if (prodType == "ETicket") {
                                        val newData = prod.toRefundProdVo()
                                        newData.apply {
                                            productRelation.name?.let {
                                                this@apply.prodName = it
                                            }
                                            subProdList.add(prod.toSubProdVo())
                                        }
                                        prodVoList.add(newData)
                                    }
                                } else {
                                    // subProdList is reached through a safe call, so a null list
                                    // skips the item.
                                    fetchData.subProdList?.add(prod.toSubProdVo())
                                }
                                AppLogger.logDebug(
                                    "",
                                    "subProdList: ${fetchData?.subProdList}"
                                )
                            }
                            return@prodInfo
                        }
                        // DIY items are grouped by the first id in their DIY relation's group
                        // list. For example, with group [A1, A2], the item with ordNo A1 becomes
                        // the entry and A2 is appended to A1's subProdList.
                        if (prodType == "DIY") {
                            val rel = prod.prodRelation.firstOrNull { it.type == "DIY" }
                            val parent = rel?.group?.firstOrNull()
                            //ordNo等於DIY群組第一筆即為主商品
                            if (ordNo == parent) {
                                //主商品，建立新的一筆加進list
                                prodVoList.add(prod.toRefundProdVo().apply {
                                    this@apply.subProdList.add(
                                        prod.toSubProdVo()
                                    )
                                })
                            } else {
                                //加進已存在的主商品subProdList
                                val mainVo =
                                    prodVoList.firstOrNull { it.ordNo == parent }
                                // If no earlier entry has the parent ordNo, the item is dropped.
                                mainVo.apply {
                                    this?.subProdList?.add(prod.toSubProdVo())
                                }
                            }
                        } else {
                            // Items that are neither gifts, Combine nor DIY become standalone
                            // entries with no sub-products added here.
                            prodVoList.add(
                                prod.toRefundProdVo()
                            )
                        }
                    }
                }
            },
            actGift = this.ActGift?.map { act ->
                ActGiftVo(
                    ordNo = act.ordNo,
                    groupList = act.group.map {
                        // Each gift group keeps its ordNo, amount and qty, while groupTotal and
                        // limit are copied from the parent activity.
                        ActGiftGroupVo(
                            ordNo = it.ordNo,
                            amount = it.amount,
                            qty = it.qty
                        )
                    },
                    groupTotal = act.groupTotal,
                    limit = act.limit
                )
            },
            actPartRefund = this.ActPartRefund?.let {
                // act and coupon are passed by position, so their order must follow
                // ActPartRefundVo's constructor.
                ActPartRefundVo(it.act, it.coupon)
            },
            code = Code,
            msg = Msg
        )
    }
}

/**
 * Maps the PascalCase JSON keys to camelCase properties. Only status accepts null, so the other
 * keys need non-null values.
 */
@Serializable
data class ProdInfo(
    @SerialName("ImgUrl")
    val imgUrl: String,
    @SerialName("OrdNo")
    val ordNo: String,
    @SerialName("Pno")
    val pno: String,
    @SerialName("Price")
    val price: Int,
    @SerialName("ProdName")
    val prodName: String,
    @SerialName("ProdRelation")
    val prodRelation: List<ProdRelation>,
    @SerialName("ProdSpec")
    val prodSpec: String,
    @SerialName("ProdType")
    val prodType: String,
    @SerialName("Qty")
    val qty: Int,
    @SerialName("SaleType")
    val saleType: String,
    @SerialName("Status")
    val status: String?
) {
    /**
     * Builds a top-level refund entry from this item, copying every field and converting each
     * relation to ProdRelationVo. Callers then fill its subProdList or giftList.
     */
    fun toRefundProdVo(): RefundProdVo = RefundProdVo(
        imgUrl = imgUrl,
        ordNo = ordNo,
        pno = pno,
        price = price,
        prodName = prodName,
        prodRelation = prodRelation.map { relation ->
            ProdRelationVo(
                limit = relation.limit,
                id = relation.id,
                name = relation.name,
                type = relation.type,
                group = relation.group
            )
        },
        prodSpec = prodSpec,
        prodType = prodType,
        qty = qty,
        saleType = saleType,
        status = status
    )

    /**
     * Produces the same fields as toRefundProdVo but as a SubProdVo, the form stored in a main
     * entry's subProdList.
     */
    fun toSubProdVo(): SubProdVo = SubProdVo(
        imgUrl = imgUrl,
        ordNo = ordNo,
        pno = pno,
        price = price,
        prodName = prodName,
        prodRelation = prodRelation.map { relation ->
            ProdRelationVo(
                limit = relation.limit,
                id = relation.id,
                name = relation.name,
                type = relation.type,
                group = relation.group
            )
        },
        prodSpec = prodSpec,
        prodType = prodType,
        qty = qty,
        saleType = saleType,
        status = status
    )
    /**
     * toModel reads type to find Combine or DIY links, name as a Combine main product's display
     * name, and the first group entry as a DIY main product's ordNo.
     */
    @Serializable
    data class ProdRelation(
        @SerialName("Limit") val limit: Int,
        @SerialName("Id") val id: String,
        @SerialName("Name") val name: String,
        @SerialName("Type") val type: String,
        @SerialName("Group") val group: List<String>
    )
}
