/*
 * Holds a product's id, name, optional ISBN and five boolean flags describing its kind.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductOtherDataMainVo(
    val id : String,
    val name : String,
    val isBook : Boolean,
    val isCombine : Boolean,
    val isFoodContents : Boolean,
    val isMedical : Boolean,
    val isDescAndIntroSync : Boolean,
    val isbn : String?
)
