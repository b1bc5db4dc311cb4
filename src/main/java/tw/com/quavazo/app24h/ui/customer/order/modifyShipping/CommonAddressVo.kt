/*
 * Immutable value for one saved address entry, holding recipient contact details and address parts
 * as strings.
 */
package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

data class CommonAddressVo(
    val id: String,
    val name: String,
    val mobile: String,
    val tel: String,
    val county: String,
    val townShip: String,
    val address: String,
    val zip: String,
)
