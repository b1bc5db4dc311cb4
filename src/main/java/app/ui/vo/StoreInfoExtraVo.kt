/*
 * Holds extra store details: amount, fee and intro, all as plain strings.
 */
package app.ui.vo

data class StoreInfoExtraVo(
    val amount: String,
    val fee: String,
    val intro: String
)
