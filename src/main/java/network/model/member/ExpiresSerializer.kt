/*
 * Hand-written kotlinx.serialization serializer that maps Expires to a two-element structure of
 * StartDtm and EndDtm strings. The file-level suppression lets it use the library's internal
 * serializer classes. deserialize reads elements by index until the decoder signals the end,
 * stores each string, closes the structure and builds Expires. serialize writes the same two
 * elements in index order. Both methods share the one descriptor, so its element order fixes which
 * index means which field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object ExpiresSerializer : GeneratedSerializer<Expires> {
    /**
     * Element index 0 is StartDtm and 1 is EndDtm; deserialize and serialize both depend on these
     * indices, so reordering the addElement calls would swap the two fields.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.Expires", this, 2).apply {
            addElement("StartDtm", false)
            addElement("EndDtm", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(StringSerializer, StringSerializer)
    }

    override fun deserialize(decoder: Decoder): Expires {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        // Stays null if StartDtm is absent; the constructor requires it to be present.
        var startDtm: String? = null
        var decoding = true
        // one bit per decoded element
        var seenMask = 0
        var endDtm: String? = null
        while (decoding) {
            // An index of -1 means no elements remain and ends the loop; keys may arrive in any
            // order because each index is handled on its own.
            val elementIndex = beginStructure.decodeElementIndex(descriptor)
            if (elementIndex != -1) {
                if (elementIndex != 0) {
                    if (elementIndex != 1) {
                        // Any index other than 0 or 1 aborts decoding with UnknownFieldException.
                        throw UnknownFieldException(elementIndex)
                    }
                    endDtm = beginStructure.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                } else {
                    startDtm = beginStructure.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                }
            } else {
                decoding = false
            }
        }
        // endStructure closes the object before the instance is built, so the decoder finishes
        // consuming it.
        beginStructure.endStructure(descriptor)
        // The constructor takes startDtm and endDtm, both required.
        return Expires(startDtm!!, endDtm!!)
    }

    override fun serialize(encoder: Encoder, value: Expires) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, value.StartDtm)
        beginStructure.encodeStringElement(descriptor, 1, value.EndDtm)
        beginStructure.endStructure(descriptor)
    }

    /**
     * Expires has no type parameters, so there are no parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
