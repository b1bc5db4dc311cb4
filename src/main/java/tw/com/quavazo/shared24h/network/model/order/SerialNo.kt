package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * serialInfo has no SerialName, so its key is the property name itself.
 */
@Serializable(with = SerialNoSerializer::class)
data class SerialNo constructor(
    val serialInfo: List<SerialInfo>
) {
    // Called by the serializer with a bit mask of the fields that were read; the list is required.
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, serialInfo: List<SerialInfo>?) : this(
        kotlin.run { if (1 != (seen and 1)) throwMissingFieldException(seen, 1, SerialNoSerializer.descriptor); serialInfo!! }
    )

    companion object {
        // The list serializer is widened to KSerializer<Any> to fit this array. SerialNoSerializer
        // casts decoded values back, so element 0 must stay a SerialInfo list serializer.
        @Suppress("UNCHECKED_CAST")
        val serializers: Array<KSerializer<Any>> =
            arrayOf(ListSerializer(SerialInfoSerializer) as KSerializer<Any>)
    }
}
