/*
 * Serializable record of a BoundingPoly, mid, name and score, all required.
 */
package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.Serializable

@Serializable
data class LocalizedObject(
    val boundingPoly: BoundingPoly,
    val mid: String,
    val name: String,
    val score: Double
) {
    companion object
}
