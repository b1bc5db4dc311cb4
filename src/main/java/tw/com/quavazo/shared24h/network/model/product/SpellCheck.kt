package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * SpellCheckSerializer requires both elements to be present, and only ids accepts null.
 */
@Serializable(with = SpellCheckSerializer::class)
data class SpellCheck(
    @SerialName("Name")
    val name: String,
    val ids: List<String>?,
) {
    // Prints the serial field names.
    override fun toString(): String = "SpellCheck(Name=$name, Ids=$ids)"

    /**
     * SpellCheckSerializer reads slot 1 for both decoding and encoding, so that slot must stay a
     * List<String> serializer.
     */
    companion object {
        // Serializers by element index; null where the element uses a built-in one.
        val serializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(String.serializer()))
    }
}
