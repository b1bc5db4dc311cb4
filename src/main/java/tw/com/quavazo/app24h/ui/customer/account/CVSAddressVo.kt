/*
 * Holds one saved pickup address entry with its CVSType, an optional store name and a default
 * flag.
 */
package tw.com.quavazo.app24h.ui.customer.account

data class CVSAddressVo(
    val id: String,
    val name: String,
    val address: String,
    val cvsType: CVSType,
    val storeName: String?,
    val mobile: String,
    val isDefault: Boolean,
)
