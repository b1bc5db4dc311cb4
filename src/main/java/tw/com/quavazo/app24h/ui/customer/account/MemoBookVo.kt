/*
 * A serializable pair of mebId and mebTaxNo, built for each payment entry.
 */
package tw.com.quavazo.app24h.ui.customer.account

import kotlinx.serialization.Serializable

@Serializable
data class MemoBookVo(
    val mebId: String,
    val mebTaxNo: String,
)
