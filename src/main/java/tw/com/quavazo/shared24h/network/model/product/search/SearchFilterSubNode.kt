/*
 * One serialized sub-item of a filter group: an id and its count.
 */
package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.Serializable

@Serializable
data class SearchFilterSubNode(
  val Id: String,
  val Qty: Int
)
