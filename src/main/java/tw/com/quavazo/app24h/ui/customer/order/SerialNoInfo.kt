/*
 * One serial number paired with its alias and an optional link.
 */
package tw.com.quavazo.app24h.ui.customer.order

data class SerialNoInfo(
    val alias: String,
    val serialNo: String,
    val url: String?,
)
