package network.model.store

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Descriptive information for a store activity.
 *
 * @property detail A list of detailed descriptions of the activity.
 * @property shortDescription A short summary description of the activity.
 * @property fullDescription A full, detailed description of the activity.
 * @property minDescription A minimal or condensed description of the activity.
 */
@Serializable(with = StoreActivityDescriptionInfoSerializer::class)
data class StoreActivityDescriptionInfo(
    @SerialName("Detail") val detail: List<String>,
    @SerialName("Short") val shortDescription: String,
    @SerialName("Full") val fullDescription: String,
    @SerialName("Min") val minDescription: String,
) {
    /**
     * Prints the serial names instead of the property names, for example Short=… rather than
     * shortDescription=….
     */
    override fun toString(): String =
        "StoreActivityDescriptionInfo(Detail=$detail, Short=$shortDescription, Full=$fullDescription, Min=$minDescription)"

    companion object {
        /**
         * Indexed like the descriptor elements. Slot 0 serializes Detail, and the null slots are
         * the three strings, which the serializer reads with decodeStringElement.
         */
        val serializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(String.serializer()), null, null, null)
    }
}
