/*
 * Adapts a (String) -> Unit. It ignores the string and, for every mode, calls callback with target
 * and index plus one, so index 0 is reported as 1.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.ui.common.ProductSearchVo

class IndexedCallbackAction(val callback: (ProductSearchVo, Int) -> Unit, val target: ProductSearchVo, val index: Int, val mode: Int) : (String) -> Unit {
    override fun invoke(p1: String) {
        when (mode) {
            0 -> callback(target, index + 1)
            else -> callback(target, index + 1)
        }
    }

}
