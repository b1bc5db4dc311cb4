package tw.com.quavazo.shared24h.client.vo.product

/**
 * Describes a filter node whose nodes are groups of sub-nodes, empty by default.
 */
data class SearchFilterNodeVo(
    val id: String,
    val name: String?,
    val qty: Int,
    val nodes :MutableList<MutableList<SearchFilterSubNodeVo>> = mutableListOf()
)
