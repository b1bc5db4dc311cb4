/*
 * Converts StoreActivityInfo to and from kotlinx.serialization formats by hand, in the same shape
 * the serialization plugin would produce. The descriptor fixes the element names and indexes 0 to
 * 6. Deserialize maps each index to a field and records it in a bit mask, and serialize writes the
 * same indexes in order. The nested Description element goes through
 * StoreActivityDescriptionInfoSerializer in both directions, so that object's own required-field
 * check also runs.
 */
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

@OptIn(InternalSerializationApi::class)
object StoreActivityInfoSerializer : GeneratedSerializer<StoreActivityInfo> {
    /**
     * Seven elements, none of them optional; the index each addElement receives is the one used by
     * decodeElementIndex, the when branches and serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.store.StoreActivityInfo", this, 7).apply {
        addElement("ActId", false)
        addElement("ActName", false)
        addElement("StartDate", false)
        addElement("EndDate", false)
        addElement("Url", false)
        addElement("Region", false)
        addElement("Description", false)
    }

    /**
     * Slot order must follow the descriptor indexes; slot 6 is the same nested serializer that
     * deserialize and serialize call directly.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            StoreActivityDescriptionInfoSerializer
        )
    }

    override fun deserialize(decoder: Decoder): StoreActivityInfo {
        var actId: String? = null
        var actName: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var url: String? = null
        var region: String? = null
        var description: StoreActivityDescriptionInfo? = null

        decoder.beginStructure(descriptor).run {
            var shouldDecode = true
            var bitMask = 0
            while (shouldDecode) {
                // decodeElementIndex returns -1 when no elements are left; other values follow the
                // order in which keys appear in the input, so fields can arrive in any order.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> {
                        shouldDecode = false
                    }
                    0 -> {
                        actId = decodeStringElement(descriptor, 0)
                        // Setting a bit is idempotent, so a repeated key just overwrites the field
                        // and leaves the mask unchanged.
                        bitMask = bitMask or (1 shl 0)
                    }
                    1 -> {
                        actName = decodeStringElement(descriptor, 1)
                        bitMask = bitMask or (1 shl 1)
                    }
                    2 -> {
                        startDate = decodeStringElement(descriptor, 2)
                        bitMask = bitMask or (1 shl 2)
                    }
                    3 -> {
                        endDate = decodeStringElement(descriptor, 3)
                        bitMask = bitMask or (1 shl 3)
                    }
                    4 -> {
                        url = decodeStringElement(descriptor, 4)
                        bitMask = bitMask or (1 shl 4)
                    }
                    5 -> {
                        region = decodeStringElement(descriptor, 5)
                        bitMask = bitMask or (1 shl 5)
                    }
                    6 -> {
                        // The current value is passed in as the previous one, so the decoder may
                        // merge a repeated Description key with it.
                        description = decodeSerializableElement(descriptor, 6, StoreActivityDescriptionInfoSerializer, description)
                        bitMask = bitMask or (1 shl 6)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            // All seven fields are required
            if (127 != (bitMask and 0x7f)) {
                // Example: input lacking Url sets bits 0-3, 5 and 6, giving 111; 111 and 0x7f is
                // not 127, so this throws, and the descriptor lets the error name the missing
                // element before any !! runs.
                throwMissingFieldException(bitMask, 127, descriptor)
            }
            // Each !! is reached only after the mask check has shown that its field was decoded,
            // so none of them throws here.
            return StoreActivityInfo(
                actId!!, actName!!, startDate!!, endDate!!, url!!, region!!, description!!
            )
        }
    }

    override fun serialize(encoder: Encoder, value: StoreActivityInfo) {
        encoder.beginStructure(descriptor).run {
            encodeStringElement(descriptor, 0, value.actId)
            encodeStringElement(descriptor, 1, value.actName)
            encodeStringElement(descriptor, 2, value.startDate)
            encodeStringElement(descriptor, 3, value.endDate)
            encodeStringElement(descriptor, 4, value.url)
            encodeStringElement(descriptor, 5, value.region)
            encodeSerializableElement(descriptor, 6, StoreActivityDescriptionInfoSerializer, value.description)
            // endStructure must follow the last element so the encoder can close the object.
            endStructure(descriptor)
        }
    }

    /**
     * No generic parameters, so there is nothing to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
