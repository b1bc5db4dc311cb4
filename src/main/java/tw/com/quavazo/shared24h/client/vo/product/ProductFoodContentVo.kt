/*
 * Holds a food product's content details in one immutable data class; only prodName and safetyDays
 * may be null, and meat is an ArrayList with any element type.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductFoodContentVo(
        val id: String,
        val prodName: String?,
        val ingredient: String,
        val netWeightOrQuantity: String,
        val nativeCounty: String,
        val shelfLife: String,
        val vendorName: String,
        val vendorTel: String,
        val vendorAddr: String,
        val insureNo: String,
        val registerNo: String,
        val memo: String,
        val meat: ArrayList<*>,
        val safetyDays: Int?
)
