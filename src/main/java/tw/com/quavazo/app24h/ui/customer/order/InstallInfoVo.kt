/*
 * Holds an install vendor's name, phone and reservation time as strings.
 */
package tw.com.quavazo.app24h.ui.customer.order

data class InstallInfoVo(val vendorName: String, val vendorTel: String, val reserveTime: String)
