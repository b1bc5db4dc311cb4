package tw.com.quavazo.app24h.ui.categories.region.product

data class AttributesVo(
    val attrId : String,
    val attrName : String,
    val subAttributes: List<AttributesVo>
) {
    companion object {
        /**
         * Keeps attrId and attrName and uses sub as given. Later changes to sub show through in
         * the copy.
         */
        fun AttributesVo.copyWithSubAttributes(
            sub: ArrayList<AttributesVo>
        ): AttributesVo {
            return AttributesVo(
                attrId = attrId,
                attrName = attrName,
                subAttributes = sub
            )
        }
    }
}
