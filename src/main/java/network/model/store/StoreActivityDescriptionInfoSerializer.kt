@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.store

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [StoreActivityDescriptionInfo].
 *
 * The `Detail` field is serialized as a list of strings.
 */
@OptIn(InternalSerializationApi::class)
object StoreActivityDescriptionInfoSerializer : GeneratedSerializer<StoreActivityDescriptionInfo> {
    /**
     * Element indexes follow the addElement order (Detail 0, Short 1, Full 2, Min 3). The when
     * branches, childSerializers and serialize all rely on that order, and the count 4 must match
     * the number of elements. The false argument marks every element as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.store.StoreActivityDescriptionInfo", this, 4).apply {
        addElement("Detail", false)
        addElement("Short", false)
        addElement("Full", false)
        addElement("Min", false)
    }

    /**
     * Returns child serializers for the fields in [StoreActivityDescriptionInfo].
     *
     * @return An array of [KSerializer]:
     * - [List]<[String]> for `Detail`
     * - [String] for `Short`
     * - [String] for `Full`
     * - [String] for `Min`
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Detail takes its serializer from the shared companion array, so decode, encode and this
        // list use the same object. The array's null slots are the string fields.
        return arrayOf(
            StoreActivityDescriptionInfo.serializers[0]!!,
            String.serializer(),
            String.serializer(),
            String.serializer()
        )
    }

    /**
     * Deserializes a [StoreActivityDescriptionInfo] instance from the given [Decoder].
     *
     * Reads each field by its index and constructs a [StoreActivityDescriptionInfo].
     *
     * @param decoder The decoder to deserialize from.
     * @return A [StoreActivityDescriptionInfo] instance with deserialized values.
     * @throws UnknownFieldException If an unknown field is encountered.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): StoreActivityDescriptionInfo {
        var detail: List<String>? = null
        var shortDescription: String? = null
        var fullDescription: String? = null
        var minDescription: String? = null
        decoder.beginStructure(descriptor).run {
            val childSerializers = StoreActivityDescriptionInfo.serializers
            var shouldDecode = true
            var bitMask = 0
            while (shouldDecode) {
                // decodeElementIndex returns -1 when the object ends. That ends the loop.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> {
                        shouldDecode = false
                    }

                    0 -> {
                        detail = decodeSerializableElement(descriptor, 0, childSerializers[0] as KSerializer<Any?>, detail) as List<String>?
                        bitMask = bitMask or (1 shl 0)
                    }

                    1 -> {
                        // A repeated key overwrites the earlier string, and its bit is already
                        // set.
                        shortDescription = decodeStringElement(descriptor, 1)
                        bitMask = bitMask or (1 shl 1)
                    }

                    2 -> {
                        fullDescription = decodeStringElement(descriptor, 2)
                        bitMask = bitMask or (1 shl 2)
                    }

                    3 -> {
                        minDescription = decodeStringElement(descriptor, 3)
                        bitMask = bitMask or (1 shl 3)
                    }

                    else -> {
                        // Any index outside 0..3, other than -1, is rejected rather than skipped.
                        throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(descriptor)
            // All four fields are required
            if (15 != (bitMask and 0xf)) {
                // With bits 0-3 all set the mask is 0b1111 = 15. A payload without Min leaves 7,
                // and the exception names the absent fields.
                throwMissingFieldException(bitMask, 15, descriptor)
            }
            // Each bit is set only together with its variable, so after the check above none of
            // these !! assertions can throw.
            return StoreActivityDescriptionInfo(
                detail!!,
                shortDescription!!,
                fullDescription!!,
                minDescription!!
            )
        }
    }

    /**
     * Serializes a [StoreActivityDescriptionInfo] instance to the given [Encoder].
     *
     * Writes each field (`Detail`, `Short`, `Full`, `Min`) into the encoder.
     *
     * @param encoder The encoder to serialize into.
     * @param value The [StoreActivityDescriptionInfo] instance to serialize.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: StoreActivityDescriptionInfo) {
        // Every field is written in index order, because none of them has a default to omit.
        encoder.beginStructure(descriptor).run {
            encodeSerializableElement(descriptor, 0, StoreActivityDescriptionInfo.serializers[0] as KSerializer<Any?>, value.detail)
            encodeStringElement(descriptor, 1, value.shortDescription)
            encodeStringElement(descriptor, 2, value.fullDescription)
            encodeStringElement(descriptor, 3, value.minDescription)
            endStructure(descriptor)
        }
    }

    /**
     * The class is not generic, so there are no type-parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
