/*
 * Holds one product attribute's id, name and parent id; the two-argument constructor sets parentId
 * to an empty string.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

data class AttributesItemVo(
    val parentId: String,
    @JvmField
    val attrId: String,
    val attrName: String
) {
    constructor(attrId: String, attrName: String) : this("", attrId, attrName)
}
