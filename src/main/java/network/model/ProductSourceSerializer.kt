/*
 * Encodes ProductSource as source_id, role and an optional limit, in that index order. Serialize
 * always writes the two strings, and writes limit only when it is non-null or the encoder forces
 * defaults. Deserialize reads keys in any order and records whether each required string arrived.
 * It throws MissingFieldException naming every absent one before building the object. limit stays
 * null when it is absent or explicitly null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ProductSourceSerializer : GeneratedSerializer<ProductSource> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.ProductSource") {
        element("source_id", serialDescriptor<String>(), isOptional = false)
        element("role", serialDescriptor<String>(), isOptional = false)
        element("limit", serialDescriptor<Int?>(), isOptional = true)
    }

    override fun serialize(
        encoder: Encoder,
        value: ProductSource
    ) {
        encoder.encodeStructure(descriptor){
            encodeStringElement(descriptor, 0, value.sourceId)
            encodeStringElement(descriptor, 1, value.role)
            // With limit = null and defaults off, the output holds just source_id and role, while
            // limit = 5 adds "limit": 5.
            if (shouldEncodeElementDefault(descriptor, 2) || value.limit != null) {
                encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.limit)
            }
        }
    }

    override fun deserialize(decoder: Decoder): ProductSource =
        decoder.decodeStructure(descriptor) {
            var sourceId: String? = null
            // These flags, not null checks on the locals, drive the missing-field report below.
            var sourceId_is_required_and_not_received = true
            var role: String? = null
            var role_is_required_and_not_received = true
            var limit: Int? = null
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        sourceId = decodeStringElement(descriptor, 0)
                        sourceId_is_required_and_not_received = false
                    }
                    1 -> {
                        role = decodeStringElement(descriptor, 1)
                        role_is_required_and_not_received = false
                    }
                    2 -> {
                        // The current limit is passed as the previous value, so for a repeated key
                        // the later number is kept.
                        limit = decodeNullableSerializableElement(descriptor, 2, Int.serializer(), limit)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Both names are gathered in one list: a payload holding only limit reports
            // ["source_id", "role"].
            if (sourceId_is_required_and_not_received || role_is_required_and_not_received) {
                throw MissingFieldException(listOfNotNull(
                    "source_id".takeIf { sourceId_is_required_and_not_received },
                    "role".takeIf { role_is_required_and_not_received },
                ), descriptor.serialName)
            }
            // The !! conversions are reached only after the check above has confirmed that both
            // strings were decoded.
            ProductSource(
                sourceId = sourceId!!,
                role = role!!,
                limit = limit,
            )
        }

    /**
     * The order must match descriptor indices 0, 1 and 2, and the entry for limit is the nullable
     * Int serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        Int.serializer().nullable,
    )

}
