/*
 * Holds one filter attribute with an optional category, AttributeKey type and nested
 * sub-attributes, and gives it value equality over all six constructor fields.
 */
package tw.com.quavazo.app24h.ui.search

class AttributesVo(val attrId: String, val attrName: String, val cateId: String = "", val cateName: String = "", val type: AttributeKey? = null, val subAttributes: List<AttributesVo>? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AttributesVo) {
            return false
        }
        // Every field takes part, and subAttributes is compared with list equality, so two nested
        // trees with the same values count as equal.
        if (this.attrId != other.attrId || this.attrName != other.attrName || this.cateId != other.cateId || this.cateName != other.cateName || this.type != other.type || this.subAttributes != other.subAttributes) {
            return false
        }
        return true
    }

    // parentId is always null and adds 0 between cateName and type.
    override fun hashCode(): Int {
        // The hash uses the same six fields as equals, so objects that are equal always hash
        // alike; a null type or subAttributes adds 0.
        return (((((((this.attrId.hashCode() * 31) + this.attrName.hashCode()) * 31) + this.cateId.hashCode()) * 31) + this.cateName.hashCode()) * 961 + (this.type?.hashCode() ?: 0)) * 31 + (this.subAttributes?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "AttributesVo(attrId=" + this.attrId + ", attrName=" + this.attrName + ", cateId=" + this.cateId + ", cateName=" + this.cateName + ", parentId=null, type=" + this.type + ", subAttributes=" + this.subAttributes + ")"
    }
}
