package tw.com.quavazo.shared24h.client.vo.product

/**
 * If omitted, both option lists default to a fresh empty list, never null.
 */
data class GroupAttrDataVo(
    val id : String,
    val name : String,
    val qty : Int,
    val categoryOptions : List<Any> = arrayListOf(),
    val otherOptions : List<Any> = arrayListOf()
)
