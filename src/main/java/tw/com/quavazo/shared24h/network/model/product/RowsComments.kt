/*
 * Holds User and Vendor strings, encoded through the custom RowsCommentsSerializer.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable(with = RowsCommentsSerializer::class)
data class RowsComments(
    val User: String,
    val Vendor: String
) {
    companion object
}
