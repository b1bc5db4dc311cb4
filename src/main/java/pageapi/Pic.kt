/*
 * Holds three required string fields B, S and W, encoded by PicSerializer.
 */
package pageapi

import kotlinx.serialization.Serializable

@Serializable(with = PicSerializer::class)
data class Pic(
    val B: String,
    val S: String,
    val W: String
) {
}
