/*
 * Comment tag list with a code and a message, each keyed by a short wire name and each falling
 * back to a default when the key is absent.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class CommentHint (
    @SerialName("Tag")
    val tags: List<CommentTagsInfo> = emptyList(),
    @SerialName("Code")
    val code: String? = null,
    @SerialName("Msg")
    val msg: String? = null,
) {
    companion object {
        /**
         * Slot 0 holds the serializer for the Tag list; the two String slots stay null.
         */
        val serializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(CommentTagsInfoSerializer), null, null)
    }
}
