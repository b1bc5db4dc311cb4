/*
 * Holds one attribute's ids and name with its list of sub-attributes.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

data class AttributesListVo(
    val parentId: String = "",
    val attrId: String = "",
    val attrName: String = "",
    @JvmField
    val subAttributesList: List<AttributesItemVo>,
)
