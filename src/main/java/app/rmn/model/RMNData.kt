package app.rmn.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = RMNDataSerializer::class)
data class RMNData(
    val products: List<RMNProduct>,
    val errMsg: String?
) {
    /**
     * Indexes match the descriptor: 0 is the product list, and 1 is null because errMsg uses
     * String.serializer().nullable directly.
     */
    companion object {
        // Element serializers by index; null where a primitive serializer is used
        val serializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(RMNProductSerializer), null)
    }
}
