/*
 * Name and content string pair, encoded by CommentTagsInfoSerializer with both fields required.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable(with = CommentTagsInfoSerializer::class)
data class CommentTagsInfo(
    val Name: String,
    val Content: String
)
