/*
 * Groups a serial product's name with its list of serial info entries.
 */
package tw.com.quavazo.app24h.ui.customer.order

data class SerialInfoList(
    val serialProdName: String,
    val infoList: List<SerialInfoVo>
)
