/*
 * Encodes and decodes MarketingBonusActDetail by hand against an eight-element descriptor. The
 * list elements take their serializers from the companion array on MarketingBonusActDetail, while
 * the string elements use built-in ones, so that array and the index order here must agree.
 * deserialize collects elements into locals and a bit mask, rejects any object that is missing a
 * key, and then builds the instance; serialize writes the same eight indexes back in order.
 * Elements 5 and 6 are the only non-null ones, and they use the plain string calls on both paths.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object MarketingBonusActDetailSerializer : GeneratedSerializer<MarketingBonusActDetail> {
    /**
     * Every element is marked as not optional, so each key must be present in the input even where
     * the property is nullable.
     */
    override val descriptor: SerialDescriptor =
        run {
            val serialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.MarketingBonusActDetail", this, 8)
            serialDescriptor.addElement("Payway", false)
            serialDescriptor.addElement("Period", false)
            serialDescriptor.addElement("Bank", false)
            serialDescriptor.addElement("CardType", false)
            serialDescriptor.addElement("BinCode", false)
            serialDescriptor.addElement("AmtLimitType", false)
            serialDescriptor.addElement("BonusType", false)
            serialDescriptor.addElement("OrderSrc", false)
            serialDescriptor
        }

    /**
     * Entry order must match the addElement order. Only AmtLimitType and BonusType lack the
     * nullable wrapper, which marks those two as non-null in the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            MarketingBonusActDetail.serializers[0]!!.nullable,
            MarketingBonusActDetail.serializers[1]!!.nullable,
            MarketingBonusActDetail.serializers[2]!!.nullable,
            MarketingBonusActDetail.serializers[3]!!.nullable,
            String.serializer().nullable,
            String.serializer(),
            String.serializer(),
            String.serializer().nullable
        )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): MarketingBonusActDetail {
        val input = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var localPayway: List<String>? = null
        var localPeriod: List<Int>? = null
        var localBank: List<MarketingBonusBank>? = null
        var localCardType: List<String>? = null
        var localBinCode: String? = null
        var localAmtLimitType: String? = null
        var localBonusType: String? = null
        var localOrderSrc: String? = null
        // Fetched once so that every branch indexes the same array; slots 0 to 3 hold the list
        // serializers.
        val localSerializers = MarketingBonusActDetail.serializers
        var elementIndex = 0

        loop@ while (elementIndex != -1) {
            elementIndex = input.decodeElementIndex(descriptor)
            when (elementIndex) {
                -1 -> elementIndex = -1
                0 -> {
                    // The cast restores the list type, because the array holds serializers typed
                    // as out Any.
                    localPayway = input.decodeNullableSerializableElement(descriptor, 0, localSerializers[0]!!, localPayway) as List<String>?
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    localPeriod = input.decodeNullableSerializableElement(descriptor, 1, localSerializers[1]!!, localPeriod) as List<Int>?
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    localBank = input.decodeNullableSerializableElement(descriptor, 2, localSerializers[2]!!, localBank) as List<MarketingBonusBank>?
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    localCardType = input.decodeNullableSerializableElement(descriptor, 3, localSerializers[3]!!, localCardType) as List<String>?
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    localBinCode = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), localBinCode)
                    bitMask0 = bitMask0 or 16
                }
                5 -> {
                    // AmtLimitType is read with decodeStringElement, so it is decoded as a plain
                    // non-null string.
                    localAmtLimitType = input.decodeStringElement(descriptor, 5)
                    bitMask0 = bitMask0 or 32
                }
                6 -> {
                    localBonusType = input.decodeStringElement(descriptor, 6)
                    bitMask0 = bitMask0 or 64
                }
                7 -> {
                    localOrderSrc = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), localOrderSrc)
                    bitMask0 = bitMask0 or 128
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // Presence is checked after the structure closes; the bits 1 through 128 add up to 255.
        // Example: with no BonusType key the mask is 255 - 64 = 191, and 191 and 255 is not 255,
        // so the missing-field error names BonusType.
        input.endStructure(descriptor)
        // All eight elements are required
        if ((bitMask0 and 255) != 255) throwMissingFieldException(bitMask0, 255, descriptor)
        // Neither !! can fail here, because passing the mask check means bits 32 and 64 were set,
        // and those bits are set only where the two locals are assigned.
        return MarketingBonusActDetail(localPayway, localPeriod, localBank, localCardType, localBinCode, localAmtLimitType!!, localBonusType!!, localOrderSrc)
    }

    /**
     * Writes elements 0 to 7 in order. The list slots use the companion serializers cast to
     * KSerializer of Any so that nullable list values can be passed.
     */
    override fun serialize(encoder: Encoder, value: MarketingBonusActDetail) {
        val serialClassDesc: SerialDescriptor = descriptor
        val output = encoder.beginStructure(serialClassDesc)
        output.encodeNullableSerializableElement(serialClassDesc, 0, MarketingBonusActDetail.serializers[0] as KSerializer<Any>, value.payway)
        output.encodeNullableSerializableElement(serialClassDesc, 1, MarketingBonusActDetail.serializers[1] as KSerializer<Any>, value.period)
        output.encodeNullableSerializableElement(serialClassDesc, 2, MarketingBonusActDetail.serializers[2] as KSerializer<Any>, value.bank)
        output.encodeNullableSerializableElement(serialClassDesc, 3, MarketingBonusActDetail.serializers[3] as KSerializer<Any>, value.cardType)
        output.encodeNullableSerializableElement(serialClassDesc, 4, String.serializer(), value.binCode)
        // The two non-null strings are written with encodeStringElement, which matches
        // decodeStringElement on the read side.
        output.encodeStringElement(serialClassDesc, 5, value.amtLimitType)
        output.encodeStringElement(serialClassDesc, 6, value.bonusType)
        output.encodeNullableSerializableElement(serialClassDesc, 7, String.serializer(), value.orderSrc)
        output.endStructure(serialClassDesc)
    }
}
