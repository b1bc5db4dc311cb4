/*
 * Holds one serialized search-filter category with its optional subcategories, and converts it
 * either to a flat id-name-qty value or recursively to a value tree.
 */
package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.Serializable
import tw.com.quavazo.shared24h.client.vo.product.SearchFilterCategoryNodeVo

@Serializable
data class SearchFilterCategoryNode(
  val Id: String,
  val Name: String?,
  val Nodes: List<SearchFilterCategoryNode>?,
  val Qty: Int
) {
  /** This category alone (no children), a null Name giving "". */
  fun toVo(): tw.com.quavazo.shared24h.client.vo.product.SearchFilterCategoryIdNameQtyVo =
      tw.com.quavazo.shared24h.client.vo.product.SearchFilterCategoryIdNameQtyVo(Id, Name ?: "", Qty)

  fun toCategoryVo(): SearchFilterCategoryNodeVo {
      val nodeVo = SearchFilterCategoryNodeVo(qty = Qty, id = Id, name = Name?:"", nodes = arrayListOf())
      // Each child is converted recursively and appended in input order; a null Nodes leaves the
      // new node's list empty.
      Nodes?.map { nodeVo.nodes.add(it.toCategoryVo()) }
      return nodeVo
  }
}
