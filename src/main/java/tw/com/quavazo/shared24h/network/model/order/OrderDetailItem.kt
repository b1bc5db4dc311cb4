/*
 * Maps one decoded order-detail row into the app's OrderProductVo view object. buildCartItem does
 * the general mapping: it strips HTML from names with parseHtml, turns "1" flags into booleans,
 * defaults nullable discounts to zero or an empty string, makes relative links absolute against
 * baseUrl, and picks one product image. toCartItem calls buildCartItem first and then overwrites
 * some of its fields with the bundle-level values, so the Combine* fields take their place. Both
 * methods are suspend functions, and parseHtml and loadPicPair are called inside them.
 */
package tw.com.quavazo.shared24h.network.model.order

import app.vo2.CombinedProdItemVo
import app.vo2.ItemPicVo
import app.vo2.OrderActVo
import app.vo2.OrderProductVo
import app.vo2.ReserveInfoVo
import tw.com.quavazo.shared24h.util.HtmlParser.parseHtml
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Field names match the JSON keys exactly, since none is renamed. Properties with a default may be
 * missing from the payload, and so may ShipName, ActRelation, CombinePic and the other Combine*
 * fields. Every other field must be present, even when its value is null.
 */
@Serializable
data class
OrderDetailItem(
    val Id: String,
    val ProdId: String,
    val ProdName: String,
    val ProdPrice: String,
    val SpecName: String,
    val Qty: String,
    val ActualQty: String,
    val SubTotal: String,
    val ItemSaleType: String,
    val ItemType: String,
    val Pid: String,
    val BTOOrdNo: JsonElement,
    val CombineId: String,
    val CombineName: String,
    val CombineTotal: String,
    val CombineOrdNo: List<String>,
    val Disfee: Int,
    val Platshop: String,
    val ShipType: String,
    val isShipCNY: String?,
    val ShipDate: String,
    val ShipInfoUrl: String,
    val ShipId: String,
    val ShipName: String? = null,
    val ShipSpecialMsg: String,
    val isMultiBoxes: String,
    val SerialNumber: List<String>,
    val ActId: String,
    val ActName: String,
    val ActDiscount: Int?,
    val ActTotalDiscount: Int?,
    val ActRelation: List<String>? = mutableListOf<String>(),
    val PrimeActId: String?,
    val PrimeActName: String?,
    val PrimeActDiscount: String?,
    val CouponActId: String,
    val CouponActName: String,
    val CouponTotalDiscount: Int?,
    val CouponType: String,
    val RefundStatus: String,
    val ExchangeUrl: String,
    val ExchangeProcessUrl: String,
    val PCAAccountUrl: String,
    val RefundUrl: String,
    val RefundSheetUrl: String,
    val CertificateUrl: String,
    val ImgUrl: String,
    val AppleCareUrl: String?,
    val ReserveInfo: ReserveInfo?,
    val PreShpDt: String,
    val EticketUrl: String,
    val StoreType: String,
    val ItemPIc: List<ItemPic>?,
    val BTOSingleton: List<String>?,
    val IsActGift: Int? = 0,
    val isSet: Int? = 0,
    val QuickSetDate: String?,
    val ActList: List<CartItemState>?,
    val CombinePic: List<ItemPic>? = null,
    val CombineQty: Int? = null,
    val CombineSplitShip: Int? = null,
    val CombineItems: List<EticketItem>? = null,
    val CombinePrice: Int? = 0,
    val DirectPromotionDiscount: Int = 0,
    val AgrDt: String? = null,
    val isFresh: Int = 0,
){

    // buildCartItem puts this in front of the product name when ItemSaleType is "Add". For
    // example, ProdName "Cable" becomes "加購 - Cable".
    val addOnPrefix: String = "加購 - "
    // Relative links are joined to this value. Concatenation adds no slash, so the paths are
    // expected to begin with "/".
    val baseUrl: String = "https://member.shop.example"

    // Starts from the full buildCartItem mapping and then replaces the id, name, price, quantity
    // and spec with the bundle's Combine* values.
    suspend fun toCartItem(): OrderProductVo {
        // CombineItems 轉換成 combinedProdItems
        return buildCartItem().apply {
            this.prodId = CombineId
            this.prodName = parseHtml(CombineName, false)?:""
            this.prodPrice = CombinePrice.toString()
            this.subTotal = SubTotal
            // A fresh list replaces any list on the built object, so the loop below is the only
            // source of bundle members.
            this.combinedProdItems = mutableListOf<CombinedProdItemVo>()
            // Appends to the combinedOrdNo list already held by the object from buildCartItem.
            this.combinedOrdNo.addAll(CombineOrdNo)


            // Each bundle member becomes its own entry. The parent's ShipType is used as the ship
            // type, and the parent's ProdPrice becomes every member's itemProdTotal. If
            // CombineItems is null, the list stays empty.
            CombineItems?.forEach { combineItem ->
                this.combinedProdItems.add(
                    CombinedProdItemVo(
                        itemProdId = combineItem.prodId,
                        shipType = this@OrderDetailItem.ShipType,
                        itemQty = combineItem.qty,
                        itemProdName = parseHtml(combineItem.prodName, false)?:"",
                        itemProdSpec = parseHtml(combineItem.prodSpec, false)?:"",
                        itemProdTotal = this@OrderDetailItem.ProdPrice
                    )
                )
            }
            // The bundle row has no single spec, so the spec name is cleared after buildCartItem
            // had filled it from SpecName.
            this.specName = ""
            this.qty = CombineQty.toString()
        }
    }

    suspend fun buildCartItem(): OrderProductVo {
        // Only the exact, case-sensitive value "Add" marks an add-on item.
        var itemName = if (this.ItemSaleType == "Add") addOnPrefix + parseHtml(this.ProdName, false)
                       else parseHtml(this.ProdName, false).toString()
        var specName = parseHtml(this.SpecName, false).toString()
        var shipInfoUrl = if (!this.ShipInfoUrl.isNullOrBlank() && !Regex("^http.*").matches(this.ShipInfoUrl)) {
            baseUrl + this.ShipInfoUrl
        } else {
            this.ShipInfoUrl.replace("http:", "https:")
        }

        // Only the exact string "1" counts as true.
        var isMultiBoxes = this.isMultiBoxes == "1"
        var actName = parseHtml(this.ActName, false).toString()
        var actDiscont = this.ActDiscount?:0
        var actTotalDiscount = this.ActTotalDiscount?:0
        var actRelation = this.ActRelation ?: mutableListOf()
        var primeActId = this.PrimeActId ?: ""
        var primeActName = parseHtml(this.PrimeActName, false) ?: ""
        var primeActDiscount = this.PrimeActDiscount ?: ""
        var couponActId = this.CouponActId
        var couponActName = parseHtml(this.CouponActName, false).toString()
        var couponTotalDiscount = this.CouponTotalDiscount ?: 0
        var couponType = this.CouponType
        var refundStatus = this.RefundStatus
        // ExchangeUrl, ExchangeProcessUrl, RefundSheetUrl, CertificateUrl and ImgUrl get the
        // baseUrl prefix whenever they are non-empty, without checking for an existing scheme.
        var exchangeUrl = if (!this.ExchangeUrl.isNullOrEmpty()) {
            baseUrl + this.ExchangeUrl
        } else {
            this.ExchangeUrl
        }
        var exchangeProcessUrl = if (!this.ExchangeProcessUrl.isNullOrEmpty()) {
            baseUrl + this.ExchangeProcessUrl
        } else {
            this.ExchangeProcessUrl
        }
        var pcaAccountUrl = this.PCAAccountUrl
        // Unlike the links above, RefundUrl is left unchanged when it already starts with "http".
        var refundUrl = if (!this.RefundUrl.isNullOrEmpty() && !Regex("^http.*").matches(this.RefundUrl)) {
            baseUrl + this.RefundUrl
        } else {
            this.RefundUrl
        }
        var refundSheetUrl = if (!this.RefundSheetUrl.isNullOrEmpty()) {
            baseUrl + this.RefundSheetUrl
        } else {
            this.RefundSheetUrl
        }


        var certificateUrl = if (!this.CertificateUrl.isNullOrEmpty()) {
            baseUrl + this.CertificateUrl
        } else {
            this.CertificateUrl
        }

        var imgUrl = if (!this.ImgUrl.isNullOrEmpty()) {
            baseUrl + this.ImgUrl
        } else {
            this.ImgUrl
        }


        var appleCareUrl = this.AppleCareUrl
        // A missing ReserveInfo stays null. A present one with missing parts gets empty strings
        // for those parts.
        val reserveInfo = this.ReserveInfo?.let { ref ->
            ReserveInfoVo(
                ref.StoreName?:"",
                ref.Region?:"",
                ref.Date?:"",
                ref.Time?:""
            )
        }
        val preShpDt = this.PreShpDt
        // Only values that begin with "/" are treated as relative here.
        val eticketUrl = if (!this.EticketUrl.isNullOrEmpty() && this.EticketUrl.startsWith("/")) {
            this.baseUrl + this.EticketUrl
        } else {
            this.EticketUrl
        }

        val storeType = this.StoreType

        // 依尺寸順序取第一張可載入的圖片；CombinePic 有有效圖片時優先使用
        val sizes = listOf("tw-wt", "tw-s", "tw-l")
        var itemPicVo: ItemPicVo? = null
        val combinePic = this.CombinePic
        // CombinePic is used only if at least one entry has both a size and a url. If so, ItemPIc
        // is not consulted, even when no CombinePic image loads.
        if (combinePic != null && combinePic.any { it.size.isNotEmpty() && it.url.isNotEmpty() }) {
            for (s in sizes) {
                // Sizes are tried in list order. If an entry is missing or loadPicPair returns
                // null, the next size is tried. For example, if tw-wt is absent and tw-s fails to
                // load, tw-l is used.
                val item = combinePic.find { it.size == s && it.url.isNotEmpty() } ?: continue
                itemPicVo = item.loadPicPair()
                if (itemPicVo != null) break
            }
        } else if (this.ItemPIc != null) {
            for (s in sizes) {
                val item = this.ItemPIc.find { it.size == s && it.url.isNotEmpty() } ?: continue
                itemPicVo = item.loadPicPair()
                if (itemPicVo != null) break
            }
        }

        val btoSingleton = this.BTOSingleton


        // A null IsActGift compares unequal to 1 and so gives false.
        val isActGift = this.IsActGift == 1
        val quickSetDate = this.QuickSetDate

        // A null ActList stays null rather than becoming an empty list.
        val actList = this.ActList?.map { act ->
            OrderActVo(act.actDiscount, act.actId, act.actName, act.actType, act.actItems)
        }?.toMutableList()

        // The arguments are positional, so their order must follow the OrderProductVo constructor
        // exactly. Swapping two values of the same type would still compile.
        return OrderProductVo(
            this.Id,
            this.ProdId,
            itemName,
            this.ProdPrice,
            specName,
            this.Qty,
            this.ActualQty,
            this.SubTotal,
            this.ItemSaleType,
            this.ItemType,
            this.BTOOrdNo,
            mutableListOf(),
            this.Disfee,
            this.Platshop,
            this.ShipType,
            this.isShipCNY,
            this.ShipDate,
            shipInfoUrl,
            this.ShipId,
            this.ShipName,
            this.ShipSpecialMsg,
            isMultiBoxes,
            this.ActId,
            actName,
            actDiscont,
            actTotalDiscount,
            actRelation,
            primeActId,
            primeActName,
            primeActDiscount,
            couponActId,
            couponActName,
            couponTotalDiscount,
            couponType,
            refundStatus,
            exchangeUrl,
            exchangeProcessUrl,
            pcaAccountUrl,
            refundUrl,
            refundSheetUrl,
            certificateUrl,
            imgUrl,
            appleCareUrl,
            reserveInfo,
            preShpDt,
            eticketUrl,
            storeType,
            mutableListOf(),
            itemPicVo,
            btoSingleton,
            isActGift,
            quickSetDate,
            actList,
            this.DirectPromotionDiscount,
            this.AgrDt ?: "",
            this.isFresh == 1
        )
    }
}
