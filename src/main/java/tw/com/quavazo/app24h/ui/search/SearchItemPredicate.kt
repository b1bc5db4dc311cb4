/*
 * Matches an AttributeVo against searchItem by attrId alone, and kind is never read.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.ui.product.AttributeVo

class SearchItemPredicate(
    private val kind: Int,
    private val searchItem: AttributeVo
) {
    operator fun invoke(it: AttributeVo): Boolean {
        return it.attrId == searchItem.attrId
    }
}
