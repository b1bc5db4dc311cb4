/*
 * Maps delivery-type strings from order data to DeliverType values, with Empty as the fallback.
 */
package tw.com.quavazo.app24h.ui.customer.order

/**
 * 物流類型解析
 */
object DeliverTypeParser {

    /**
     * 將配送類型字串轉成 [DeliverType]
     *
     * 未知類型回傳 [DeliverType.Empty]。
     */
    fun parseDeliverType(type: String): DeliverType {
        // Matching is exact and case-sensitive, so "CVS" falls to Empty, while "ipost" yields
        // IBOX.
        return when (type) {
            "cvs-express" -> DeliverType.CVS_EXPRESS
            "cvs" -> DeliverType.CVS
            "ipost" -> DeliverType.IBOX
            "delivery" -> DeliverType.Normal
            else -> DeliverType.Empty
        }
    }
}
