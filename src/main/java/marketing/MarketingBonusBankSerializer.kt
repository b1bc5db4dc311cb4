/*
 * Encodes and decodes MarketingBonusBank as a structure with one required string element, Id.
 * deserialize loops over element indexes until -1, reads Id as a non-null string, and passes it to
 * the constructor only after a one-bit presence check. serialize writes the same element back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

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
object MarketingBonusBankSerializer : GeneratedSerializer<MarketingBonusBank> {
    /**
     * Built once. The single element is not optional, so input without an Id key is rejected.
     */
    override val descriptor: SerialDescriptor =
        run {
            val serialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.MarketingBonusBank", this, 1)
            serialDescriptor.addElement("Id", false)
            serialDescriptor
        }

    /**
     * A single non-nullable string serializer, matching index 0 of the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer()
        )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): MarketingBonusBank {
        val input = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var localId: String? = null
        var elementIndex = 0

        // Ends when decodeElementIndex returns -1. If the Id key appears twice, the later value
        // replaces the earlier one in localId.
        loop@ while (elementIndex != -1) {
            elementIndex = input.decodeElementIndex(descriptor)
            when (elementIndex) {
                -1 -> elementIndex = -1
                0 -> {
                    localId = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        input.endStructure(descriptor)
        // The single element is required
        if ((bitMask0 and 1) != 1) throwMissingFieldException(bitMask0, 1, descriptor)
        // localId!! holds because bit 1 is set only in the branch that assigns localId, and the
        // check above throws in every other case.
        return MarketingBonusBank(localId!!)
    }

    override fun serialize(encoder: Encoder, value: MarketingBonusBank) {
        val serialClassDesc: SerialDescriptor = descriptor
        val output = encoder.beginStructure(serialClassDesc)
        output.encodeStringElement(serialClassDesc, 0, value.Id)
        output.endStructure(serialClassDesc)
    }
}
