/*
 * Describes a filter sub-node by id and quantity, with a name that defaults to an empty string.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class SearchFilterSubNodeVo(
    val id: String,
    val qty: Int,
    val name :String = ""
)
