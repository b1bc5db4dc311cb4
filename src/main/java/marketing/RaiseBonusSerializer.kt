/*
 * Maps RaiseBonus to a structure of four elements: ActId, Amount, StartDtm and EndDtm. Amount is a
 * nullable Int and the rest are nullable strings. Every element must be present in the input,
 * though its value may be null; decoding tracks presence in a bit mask and fails when any element
 * is absent. Encoding always writes all four, nulls included, so its output meets that same
 * requirement.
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object RaiseBonusSerializer : GeneratedSerializer<RaiseBonus> {
    /**
     * The false flags make each element required, which the 0b01111 check in deserialize enforces
     * even though the child serializers are all nullable.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.RaiseBonus", RaiseBonusSerializer, 4).apply {
        addElement("ActId", false)
        addElement("Amount", false)
        addElement("StartDtm", false)
        addElement("EndDtm", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        Int.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): RaiseBonus {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var bitMask = 0
        var p0: String? = null
        var p1: Int? = null
        var p2: String? = null
        var p3: String? = null

        mainLoop@while(true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@mainLoop
                0 -> {
                    // The bit is set even when the decoded value is null, so an explicit null
                    // counts as present while an absent element does not.
                    p0 = composite.decodeNullableSerializableElement<String>(descriptor, 0, String.serializer().nullable, p0)
                    bitMask = bitMask or 0b00001
                }
                1 -> {
                    p1 = composite.decodeNullableSerializableElement<Int>(descriptor, 1, Int.serializer().nullable, p1)
                    // Bits 0b00001, 0b00010, 0b00100 and 0b01000 mark ActId, Amount, StartDtm and
                    // EndDtm in index order.
                    bitMask = bitMask or 0b00010
                }
                2 -> {
                    p2 = composite.decodeNullableSerializableElement<String>(descriptor, 2, String.serializer().nullable, p2)
                    bitMask = bitMask or 0b00100
                }
                3 -> {
                    p3 = composite.decodeNullableSerializableElement<String>(descriptor, 3, String.serializer().nullable, p3)
                    bitMask = bitMask or 0b01000
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // Every element is required, even when its value may be null
        if ((bitMask and 0b01111) != 0b01111) {
            // For example, input with ActId and Amount but no dates gives 0b00011, and the
            // exception names StartDtm and EndDtm.
            throwMissingFieldException(bitMask, 0b01111, descriptor)
        }
        // The variables pass through as nullable values, so a present null reaches the object
        // unchanged.
        return RaiseBonus(
            p0,
            p1,
            p2,
            p3,
        )
    }

    override fun serialize(encoder: Encoder, value: RaiseBonus) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // Unlike DirectPromotionsSerializer, no element is skipped when null, which keeps the
        // output decodable under the required-element check above.
        composite.encodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, value.ActId)
        composite.encodeNullableSerializableElement(descriptor, 1, Int.serializer().nullable, value.Amount)
        composite.encodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, value.StartDtm)
        composite.encodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, value.EndDtm)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
