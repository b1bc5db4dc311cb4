package app.vo2

import kotlinx.serialization.json.JsonElement

/**
 * One product line of an order as the order detail shows it (OrderDetailItem.buildCartItem builds
 * it in this parameter order). toCartItem turns a combined (set) line into one row: it overwrites
 * the identity, price, quantity and spec and fills combinedOrdNo / combinedProdItems.
 * Guess: the two empty lists buildCartItem passes are combinedOrdNo (12th) and combinedProdItems (48th).
 */
data class OrderProductVo(
    val orderProductId: String,
    var prodId: String,
    var prodName: String,
    var prodPrice: String,
    var specName: String,
    var qty: String,
    val actualQty: String,
    var subTotal: String,
    val itemSaleType: String,
    val itemType: String,
    val btoOrdNo: JsonElement,
    val combinedOrdNo: MutableList<String>,
    val disfee: Int,
    val platshop: String,
    val shipType: String,
    val isShipCNY: String?,
    val shipDate: String,
    val shipInfoUrl: String,
    val shipId: String,
    val shipName: String?,
    val shipSpecialMsg: String,
    val isMultiBoxes: Boolean,
    val actId: String,
    val actName: String,
    val actDiscount: Int,
    val actTotalDiscount: Int,
    val actRelation: List<String>,
    val primeActId: String,
    val primeActName: String,
    val primeActDiscount: String,
    val couponActId: String,
    val couponActName: String,
    val couponTotalDiscount: Int,
    val couponType: String,
    val refundStatus: String,
    val exchangeUrl: String,
    val exchangeProcessUrl: String,
    val pcaAccountUrl: String,
    val refundUrl: String,
    val refundSheetUrl: String,
    val certificateUrl: String,
    val imgUrl: String,
    val appleCareUrl: String?,
    val reserveInfo: ReserveInfoVo?,
    val preShpDt: String,
    val eticketUrl: String,
    val storeType: String,
    var combinedProdItems: MutableList<CombinedProdItemVo>,
    val itemPic: ItemPicVo?,
    val btoSingleton: List<String>?,
    val isActGift: Boolean,
    val quickSetDate: String?,
    val actList: MutableList<OrderActVo>?,
    val directPromotionDiscount: Int,
    val agrDt: String,
    val isFresh: Boolean
)
