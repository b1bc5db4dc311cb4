/*
 * Holds four description texts, each nullable, with detail as a list of strings;
 * DescriptionSerializer encodes it.
 */
package pageapi

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = DescriptionSerializer::class)
data class Description(
    val detail: List<String>?,
    val full: String?,
    val min: String?,
    val shortText: String?
){
    companion object {
        /**
         * Slot 0 supplies the list serializer for detail; the other slots are null.
         */
        val serializers: Array<KSerializer<*>?> = arrayOf(
            ListSerializer(String.serializer()),
            null,
            null,
            null,
        )
    }

    /**
     * The labels follow the serial names rather than the property names.
     */
    override fun toString(): String =
        "Description(Detail=$detail, Full=$full, Min=$min, Short=$shortText)"
}
