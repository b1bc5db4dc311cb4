/*
 * Holds one product attribute with its id, name and sub-attribute list, and lets callers build a
 * copy that swaps in a new sub-attribute list.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

data class AttributesVo(
    val attrId : String,
    @JvmField
    val subAttributes: List<AttributesListVo>,
    val attrName : String
) {
    companion object {
        fun AttributesVo.copyWithSubAttributes(
            sub: ArrayList<AttributesListVo>
        ): AttributesVo {
            return AttributesVo(
                attrId = attrId,
                attrName = attrName,
                subAttributes = sub
            )
        }
    }
}
