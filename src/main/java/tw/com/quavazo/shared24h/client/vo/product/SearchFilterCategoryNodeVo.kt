/*
 * Describes a category node by id, name and quantity, with child nodes typed as Any.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class SearchFilterCategoryNodeVo (
    val id:String,
    val name:String,
    val qty:Int,
    val nodes : ArrayList<Any>
)
