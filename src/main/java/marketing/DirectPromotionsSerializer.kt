/*
 * Maps DirectPromotions to a structure of three optional nullable strings: Type, StartDtm and
 * EndDtm. Decoding accepts the elements in any order and any subset, and leaves absent ones null.
 * Encoding drops null elements unless the encoder asks for defaults, so a dropped element decodes
 * back to the same null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object DirectPromotionsSerializer : GeneratedSerializer<DirectPromotions> {
    /**
     * The true flags mark every element optional, which is why deserialize keeps no bit mask and
     * never raises a missing-field error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.DirectPromotions", DirectPromotionsSerializer, 3).apply {
        addElement("Type", true)
        addElement("StartDtm", true)
        addElement("EndDtm", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): DirectPromotions {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var p0: String? = null
        var p1: String? = null
        var p2: String? = null

        // Each pass handles one element index chosen by the decoder, so the order follows the
        // input, not the descriptor.
        mainLoop@while(true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@mainLoop
                0 -> {
                    // An explicit null and an absent Type both end as null, so the two cannot be
                    // told apart after decoding.
                    p0 = composite.decodeNullableSerializableElement<String>(descriptor, 0, String.serializer().nullable, p0)
                }
                1 -> {
                    p1 = composite.decodeNullableSerializableElement<String>(descriptor, 1, String.serializer().nullable, p1)
                }
                2 -> {
                    p2 = composite.decodeNullableSerializableElement<String>(descriptor, 2, String.serializer().nullable, p2)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // Missing elements stay null, which is also their default
        return DirectPromotions(
            p0,
            p1,
            p2,
        )
    }

    override fun serialize(encoder: Encoder, value: DirectPromotions) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // Null is also the constructor default, so a null element is skipped unless the format
        // asks to encode defaults; for example, type = "A" with the other two null writes only
        // Type.
        if(composite.shouldEncodeElementDefault(descriptor, 0) || value.type != null) composite.encodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, value.type)
        if(composite.shouldEncodeElementDefault(descriptor, 1) || value.startDtm != null) composite.encodeNullableSerializableElement(descriptor, 1, String.serializer().nullable, value.startDtm)
        if(composite.shouldEncodeElementDefault(descriptor, 2) || value.endDtm != null) composite.encodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, value.endDtm)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
