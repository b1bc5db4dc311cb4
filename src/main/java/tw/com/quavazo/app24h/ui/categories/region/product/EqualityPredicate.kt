/*
 * Wraps an attrId comparison as a function value. Kind 0 or 2 casts the item to AttributesVo, and
 * any other kind casts it to AttributeOptionVo; the result is a Boolean match against the attrId
 * of attributes.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

/** Matches an attribute entry against the attribute id of [attributes]. */
class EqualityPredicate(
    private val attributes: AttributesListVo,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        return when (kind) {
            0 -> (item as AttributesVo).attrId == attributes.attrId
            1 -> (item as AttributeOptionVo).attrId == attributes.attrId
            2 -> (item as AttributesVo).attrId == attributes.attrId
            else -> (item as AttributeOptionVo).attrId == attributes.attrId
        }
    }
}
