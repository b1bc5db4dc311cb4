/*
 * Encodes and decodes MarketingRaiseBonus as five non-null elements: the integers ActId, Amount
 * and SendLimit and the strings StartDtm and EndDtm. deserialize fills locals by element index,
 * flags each one in a bit mask, and builds the object only if all five keys appeared. serialize
 * writes the same five in descriptor order. Every element uses a primitive Int or String call on
 * both paths, so childSerializers has no nullable wrappers.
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
object MarketingRaiseBonusSerializer : GeneratedSerializer<MarketingRaiseBonus> {
    override val descriptor: SerialDescriptor =
        run {
            val serialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.MarketingRaiseBonus", this, 5)
            serialDescriptor.addElement("ActId", false)
            serialDescriptor.addElement("Amount", false)
            serialDescriptor.addElement("StartDtm", false)
            serialDescriptor.addElement("EndDtm", false)
            serialDescriptor.addElement("SendLimit", false)
            serialDescriptor
        }

    /**
     * Order must match the descriptor: Int, Int, String, String, Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Int.serializer(),
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            Int.serializer()
        )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): MarketingRaiseBonus {
        val input = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        // The Int locals start at 0, so a missing key would otherwise give 0; only the mask check
        // below tells a missing key from a real 0.
        var localActId = 0
        var localAmount = 0
        var localStartDtm: String? = null
        var localEndDtm: String? = null
        var localSendLimit = 0
        var elementIndex = 0

        loop@ while (elementIndex != -1) {
            elementIndex = input.decodeElementIndex(descriptor)
            when (elementIndex) {
                -1 -> elementIndex = -1
                0 -> {
                    localActId = input.decodeIntElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    localAmount = input.decodeIntElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    // The string locals start as null and are set only here, and the !! at
                    // construction depends on this assignment having run.
                    localStartDtm = input.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    localEndDtm = input.decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    localSendLimit = input.decodeIntElement(descriptor, 4)
                    bitMask0 = bitMask0 or 16
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // Bits 1, 2, 4, 8 and 16 add up to 31. Example: with no SendLimit key the mask is 15, and
        // 15 and 31 is 15, so the missing-field error is thrown.
        input.endStructure(descriptor)
        // All five elements are required
        if ((bitMask0 and 31) != 31) throwMissingFieldException(bitMask0, 31, descriptor)
        // Both !! hold once the mask is 31, since bits 4 and 8 are set only where StartDtm and
        // EndDtm are assigned.
        return MarketingRaiseBonus(localActId, localAmount, localStartDtm!!, localEndDtm!!, localSendLimit)
    }

    override fun serialize(encoder: Encoder, value: MarketingRaiseBonus) {
        val serialClassDesc: SerialDescriptor = descriptor
        val output = encoder.beginStructure(serialClassDesc)
        output.encodeIntElement(serialClassDesc, 0, value.ActId)
        output.encodeIntElement(serialClassDesc, 1, value.Amount)
        output.encodeStringElement(serialClassDesc, 2, value.StartDtm)
        output.encodeStringElement(serialClassDesc, 3, value.EndDtm)
        output.encodeIntElement(serialClassDesc, 4, value.SendLimit)
        output.endStructure(serialClassDesc)
    }
}
