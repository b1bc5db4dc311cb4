/*
 * Holds two nullable picture strings under the keys B and S, using the default serializer that
 * @Serializable provides; toString prints those names.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpecPic (
    @SerialName("B")
    val bigPicture: String?,
    @SerialName("S")
    val smallPicture: String?,
) {
    // Prints the serial field names.
    override fun toString(): String = "SpecPic(B=$bigPicture, S=$smallPicture)"

    companion object
}
