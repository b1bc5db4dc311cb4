/*
 * Holds a serialized search filter whose Nodes are groups of id-and-count sub-items, and copies it
 * into a value object that keeps the grouping.
 */
package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.Serializable
import tw.com.quavazo.shared24h.client.vo.product.SearchFilterNodeVo
import tw.com.quavazo.shared24h.client.vo.product.SearchFilterSubNodeVo

@Serializable
data class SearchFilterNode(
    val Id: String,
    val Name: String?,
    val Qty: Int,
    val Nodes: List<MutableList<SearchFilterSubNode>>?
) {
    fun toFilterVo(): SearchFilterNodeVo {
        return SearchFilterNodeVo(Id, Name, Qty).also { returnVo ->
            Nodes?.forEach {
                // Opening a new inner list for each group lets last() below target it, so empty
                // groups still appear.
                returnVo.nodes.add(arrayListOf())
                it.forEach { sf ->
                    returnVo.nodes.last().add(SearchFilterSubNodeVo(sf.Id, sf.Qty))
                }
            }
        }
    }
}
