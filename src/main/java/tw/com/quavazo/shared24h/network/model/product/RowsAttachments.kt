/*
 * Holds a list of strings under the key PicUrl; slot 0 of serializers is the list-of-strings
 * serializer that RowsAttachmentsSerializer uses in both directions.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = RowsAttachmentsSerializer::class)
data class RowsAttachments(val picUrls: List<String>) {
    override fun toString(): String = "RowsAttachments(PicUrl=$picUrls)"

    companion object {
        val serializers: Array<KSerializer<*>> = arrayOf(
            ListSerializer(String.serializer())
        )
    }
}
