/*
 * Serializable polygon given as a required list of Bounding vertices.
 */
package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.Serializable

@Serializable
data class BoundingPoly(
    val normalizedVertices: List<Bounding>
) {
    companion object
}
