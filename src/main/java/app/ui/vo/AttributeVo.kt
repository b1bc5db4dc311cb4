/*
 * Pairs an attribute id and name with a nullable list of options.
 */
package app.ui.vo

data class AttributeVo(
    val attrId: String,
    val attrName: String,
    val options: List<AttrOptionVo>?,
)
