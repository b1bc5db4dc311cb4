/*
 * Holds one ranking category's name, product list and number, all empty by default.
 */
package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.Serializable

@Serializable(with = SaleRankItemVoSerializer::class)
data class SaleRankItemVo(
    val categoryName: String = "",
    val categoryProdList: List<SaleRankNodeVo> = ArrayList(),
    val categoryNo: String = ""
)
