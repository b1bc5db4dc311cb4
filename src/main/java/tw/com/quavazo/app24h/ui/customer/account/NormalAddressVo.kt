/*
 * Holds one saved address; only region may be null.
 */
package tw.com.quavazo.app24h.ui.customer.account

data class NormalAddressVo(
    val id: String,
    val name: String,
    val address: String,
    val region: String?,
    val mobile: String,
    val isDefault: Boolean
)
