/*
 * Holds an optional title and link plus a required list of Content, encoded through
 * ContentsObjectSerializer.
 */
package pageapi

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = ContentsObjectSerializer::class)
data class ContentsObject(
    val title: String?,
    val moreLink: String?,
    val data: List<Content>
){
    companion object {
        /**
         * Slot 2 supplies the list serializer for data; the null slots are covered by the
         * serializer's own string serializers.
         */
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            ListSerializer(Content.serializer()),
        )
    }
}
