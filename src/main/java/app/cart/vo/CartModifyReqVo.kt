package app.cart.vo

import app.shipping.SstEventDetailVo
import cartmodel.AddOnProd

/**
 * 更新購物車商品
 *
 * @property vendor
 * @property prodId
 * @property pageType
 * @property action
 * @property regionNo
 * @property storeNo
 * @property qty
 * @property giftList
 * @property addOnList
 * @property combinedProdList
 * @property expectSendDate
 * @property appointmentStore
 * @property appointmentTime
 * @property sstEventDetailVo
 */
//更新購物車商品
class CartModifyReqVo(
    //代表渠道
    var vendor: String?,
    //商品id 	String	Y
   val prodId: String,
    //page_type 	Int	Y	訂單項目分類，格式整數。0：一般商品 、1：寄杯 、2：自取 、3：寄杯＆自取、4：商品優惠用品
    val pageType: Int?,
    /* action	String	Y	操作意圖 ，格式為字串,字串模式如下：
“n”為正整數，
“+”依序疊加（不塞、重複塞） “-‟依序減少，
“e”為直接插值 （不塞，用直接帶入值方式）
“r” + n : 替換指定索引位置商品
“rc” + n : 替換優惠 CP 贈品
“nr” : 替換優惠 CP 贈品 n 為整數，且介於 1~6 range null 	2
+：Int
：Int
e{num}：Int
-：0
e0：0 	+、-、e、r、rc、nr ，有加號必帶 num
ex：
+2 : 新增 2 件商品
-2 : 減少 2 件商品
e2 : 直接插入將數量定義為 2 件
+0 : 只開窩 (非伸縮)
e0 : 移除 (非伸縮)
rc{0} : 失敗請拿掉 */
    val action: String,

    //region_no 	String	Y	配送地區，格式為字串，可使用 getRegion 所提供的 id。 region	01，02，03
    val regionNo: String?,

    //store_no 	String	Y	商店代號，用於自取；格式為字串 Null
    val storeNo:String?,
    //qty 	Int	N	商品數量 、格式為整數
    val qty:Int,
    //gift_list:[] 	Array	N	贈品清單
    val giftList:ArrayList<*>,

    //addon_list:[] 	Array	N	加購品清單
    val addOnList:ArrayList<*>,

    //子母單商品清單( 子母單所有商品 id)
    val combinedProdList: List<*>?,

    //expect_send_date 	Date	N	出貨日
    val expectSendDate:String?,
    //appointment_store 	String	N   預約安裝店家 id
    val appointmentStore:String?,
    //appointment_time 	String	N	預約安裝時間  	Mon~Sat: M forenoon / N afternoon	N,M
    val appointmentTime:String?,

    /*  sst_event_detail	Object	N	活動代號
【id format】
活動日期 + 場次 */
    val sstEventDetailVo: SstEventDetailVo?
) {
    //團購價 checkout API 中 「bto_extra_price」 的數值
    var btoExtracPrice:Int?=null
    //當前商品競標至 latest API 回傳中 bids_profit_rate 的數值
    var bidCurrentPrice:Int?=null
    //當 APP 的 AppleCareService 回傳認證通過時，就將 device_hash 帶入, null用null帶就行
    var appleCareImei: String?=null

    //團購商品
    var btoList:List<*>?=null

    /* apple_care_purchase_date 	String	N	當 APP 的 AppleCareService
回傳認證通過時，就將 purchase_date 帶入，格式 : 「YYYYMMDD」 */
    var appleCarePurchaseDate: String?=null

    /**
     * Equality compares every constructor value plus the five mutable body fields: btoExtracPrice,
     * bidCurrentPrice, appleCareImei, btoList and appleCarePurchaseDate. Changing any of them
     * after the object is stored in a hash set or used as a map key changes its hash, so that
     * lookup then fails.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is CartModifyReqVo &&
                vendor == other.vendor && prodId == other.prodId &&
                pageType == other.pageType && action == other.action &&
                regionNo == other.regionNo && storeNo == other.storeNo &&
                qty == other.qty && giftList == other.giftList && addOnList == other.addOnList && btoList == other.btoList &&
                combinedProdList == other.combinedProdList && btoExtracPrice == other.btoExtracPrice
                && expectSendDate == other.expectSendDate && appointmentStore == other.appointmentStore && appointmentTime ==
                other.appointmentTime && bidCurrentPrice == other.bidCurrentPrice && appleCareImei == other.appleCareImei && appleCarePurchaseDate == other.appleCarePurchaseDate
                && sstEventDetailVo == other.sstEventDetailVo
    }

    /**
     * Uses the same fields as equals in the same multiply-by-31 scheme, so equal requests hash
     * equally. A null field adds 0; vendor and pageType rely on Kotlin's nullable hashCode, which
     * also gives 0 for null.
     */
    override fun hashCode(): Int {
        var result = vendor.hashCode()
        result = result * 31 + prodId.hashCode()
        result = result * 31 + pageType.hashCode()
        result = result * 31 + action.hashCode()
        result = result * 31 + (regionNo?.hashCode() ?: 0)
        result = result * 31 + (storeNo?.hashCode() ?: 0)
        result = result * 31 + qty.hashCode()
        result = result * 31 + giftList.hashCode()
        result = result * 31 + addOnList.hashCode()
        result = result * 31 + (btoList?.hashCode() ?: 0)
        result = result * 31 + (combinedProdList?.hashCode() ?: 0)
        result = result * 31 + (btoExtracPrice?.hashCode() ?: 0)
        result = result * 31 + (expectSendDate?.hashCode() ?: 0)
        result = result * 31 + (appointmentStore?.hashCode() ?: 0)
        result = result * 31 + (appointmentTime?.hashCode() ?: 0)
        result = result * 31 + (bidCurrentPrice?.hashCode() ?: 0)
        result = result * 31 + (appleCareImei?.hashCode() ?: 0)
        result = result * 31 + (appleCarePurchaseDate?.hashCode() ?: 0)
        result = result * 31 + (sstEventDetailVo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CartModifyReqVo(" +
                "vendor=$vendor, " +
                "prodId=$prodId, " +
                "pageType=$pageType, " +
                "action=$action, " +
                "regionNo=$regionNo, " +
                "storeNo=$storeNo, " +
                "qty=$qty, " +
                "giftList=$giftList, " +
                "addOnList=$addOnList, " +
                "btoList=$btoList, " +
                "combinedProdList=$combinedProdList, " +
                "btoExtracPrice=$btoExtracPrice, " +
                "expectSendDate=$expectSendDate, " +
                "appointmentStore=$appointmentStore, " +
                "appointmentTime=$appointmentTime, " +
                "bidCurrentPrice=$bidCurrentPrice, " +
                "appleCareImei=$appleCareImei, " +
                "appleCarePurchaseDate=$appleCarePurchaseDate, " +
                "sstEventDetailVo=$sstEventDetailVo)"
    }

    companion object {
        //    addonReqVo 內容轉給 api RequestBody 用的
        fun toCartAddOns(addonReqVoList : List<AddOnReqVo>?) : ArrayList<AddOnProd>{
            // A null or empty input returns an empty, non-null list, so callers can always pass
            // the result on. Each input entry yields exactly one output entry, in the same order.
            val addonProdList = arrayListOf<AddOnProd>()

            addonReqVoList?.forEach{
                val prodId = it.prodId
                val qty = it.qty
                val mQty = it.mQty

                // qty and mQty are passed through unchanged, null included; e.g. AddOnReqVo("A",
                // 2, 5) becomes AddOnProd("A", 2, 5).
                val addOnProd = AddOnProd(prodId,qty,mQty)

                addonProdList.add(addOnProd)
            }

            return addonProdList
        }
    }

}
