package tw.com.quavazo.shared24h.network.model.order.review

import kotlinx.serialization.Serializable

/**
 * Encoded with the key Picture through AttachmentSerializer.
 */
@Serializable(with = AttachmentSerializer::class)
data class Attachment(
    val picture: List<String>?
) {
    // Prints the serial names of the fields
    override fun toString(): String = "Attachment(Picture=$picture)"
}
