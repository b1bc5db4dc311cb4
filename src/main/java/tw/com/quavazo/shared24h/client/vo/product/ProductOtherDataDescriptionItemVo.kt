/*
 * Holds one description item: an expand flag, optional HTML and an untyped image list.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductOtherDataDescriptionItemVo(
    val  needExpend : Boolean,
    val  html : String?,
    val  imageList : ArrayList<Any>
)
