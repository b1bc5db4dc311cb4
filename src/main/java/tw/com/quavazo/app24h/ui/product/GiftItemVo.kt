/*
 * Holds one gift entry's fields, each defaulted so it can be built with no arguments.
 */
package tw.com.quavazo.app24h.ui.product

data class GiftItemVo(
    val id: String = "",
    val name: String = "",
    val pic: String = "",
    val qty: Int = 0,
    val spec: List<SpecVo?> = emptyList(),
    val isSpec: Boolean = false,
    val isSelect: Boolean = false,
)
