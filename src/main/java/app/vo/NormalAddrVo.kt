/*
 * Holds one delivery address with receiver contact, city and region text, and default and isLand
 * flags.
 */
package app.vo

data class NormalAddrVo(
    val address: String,
    val subAddress: String,
    val receiverName: String,
    val id: String,
    val zip: String,
    val mobile: String,
    val isDefault: Boolean,
    val tel: String,
    val cityText: String,
    val regionText: String,
    val isLand: Boolean,
    val token: String
)
