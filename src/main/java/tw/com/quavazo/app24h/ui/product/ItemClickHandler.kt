/*
 * Adapts a stored product and its list index to a listener that takes one string: invoke ignores
 * the string and passes target and itemIndex to callback, whatever value kind holds.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.ui.common.ProductSearchVo

class ItemClickHandler(
    private val callback: (ProductSearchVo, Int) -> Unit,
    private val target: ProductSearchVo,
    private val itemIndex: Int,
    private val kind: Int,
): (String) -> Unit {
    override fun invoke(value: String) {
        when(kind ) {
            0 -> {
                callback.invoke(target, itemIndex)
            }
            else -> {
                callback.invoke(target, itemIndex)
            }
        }
    }

}
