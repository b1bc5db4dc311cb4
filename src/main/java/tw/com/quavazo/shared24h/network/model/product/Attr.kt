package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = AttrSerializer::class)
data class Attr(
    val Id: String,
    val Options: List<String>?
) {
    /**
     * Entry 1 is read through an unchecked cast to a serializer of List<String>. It must keep that
     * element type.
     */
    companion object {
        // Element serializers by index, null where the element is a plain string
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(String.serializer()))
    }
}
