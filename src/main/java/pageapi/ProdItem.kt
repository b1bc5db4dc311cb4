/*
 * Holds three required strings id, imgType and linkPath, encoded by ProdItemSerializer.
 */
package pageapi

import kotlinx.serialization.Serializable

@Serializable(with = ProdItemSerializer::class)
data class ProdItem(
    val id: String,
    val imgType: String,
    val linkPath: String
) {
}
