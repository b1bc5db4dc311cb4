/*
 * Immutable product row whose spec flag is private and readable only through the isSpec()
 * accessor.
 */
package tw.com.quavazo.app24h.ui.product

data class CombineVo(
    val id: String,
    val name: String,
    val pic: String,
    val qty: Int,
    val spec: List<Any>,
    private val isSpec: Boolean,
    val isSelect: Boolean,
    val mergedQty: Int)
{
    fun isSpec(): Boolean = isSpec
}
