/*
 * Serializable category with a required id and Option list; the name may be omitted from input.
 */
package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.Serializable

@Serializable
data class CategoryOption(
    val CategoryId: String,
    val CategoryName: String = "",
    val Options: List<Option>
) {
    companion object
}
