/*
 * Serializable x/y point; missing coordinates become 0.0, explicit nulls stay null.
 */
package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.Serializable

@Serializable
data class Bounding(
    val x: Double? = 0.0,
    val y: Double? = 0.0
) {
    companion object
}
