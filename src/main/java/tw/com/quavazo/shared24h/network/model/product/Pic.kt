/*
 * Holds three nullable picture strings that PicSerializer maps to the keys B, S and W; each key
 * must appear in the input, though its value may be null.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = PicSerializer::class)
data class Pic(
    @SerialName("B")
    val bigPicture: String?,
    @SerialName("S")
    val smallPicture: String?,
    @SerialName("W")
    val widePicture: String?
) {
    // Prints the serial field names.
    override fun toString(): String = "Pic(B=$bigPicture, S=$smallPicture, W=$widePicture)"

    companion object
}
