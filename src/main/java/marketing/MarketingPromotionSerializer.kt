/*
 * Encodes and decodes MarketingPromotion as a two-element structure, List and MarketingText. The
 * list element borrows its serializer from slot 0 of the companion array on MarketingPromotion,
 * while the text uses the built-in nullable string serializer. deserialize gathers both values
 * into locals with a two-bit mask and requires both keys before it builds the object. serialize
 * writes them back in the same order.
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
object MarketingPromotionSerializer : GeneratedSerializer<MarketingPromotion> {
    /**
     * Both elements are marked as not optional, so each key must be present even when its value is
     * null.
     */
    override val descriptor: SerialDescriptor =
        run {
            val serialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.MarketingPromotion", this, 2)
            serialDescriptor.addElement("List", false)
            serialDescriptor.addElement("MarketingText", false)
            serialDescriptor
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            MarketingPromotion.serializers[0]!!.nullable,
            String.serializer().nullable
        )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): MarketingPromotion {
        val input = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var localList: List<PromotionItem>? = null
        var localMarketingText: String? = null
        val localSerializers = MarketingPromotion.serializers
        var done = false

        // Stops on DECODE_DONE, the same -1 code that the other serializers here test for by its
        // number.
        loop@ while (!done) {
            when (val element = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    // The cast restores List of PromotionItem from the serializer typed as out
                    // Any.
                    localList = input.decodeNullableSerializableElement(descriptor, 0, localSerializers[0]!!, localList) as List<PromotionItem>?
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    localMarketingText = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), localMarketingText)
                    bitMask0 = bitMask0 or  2
                }
                else -> {
                    throw UnknownFieldException(element)
                }
            }
        }
        // Bits 1 and 2 add up to 3. Example: with only List present the mask is 1, and 1 and 3 is
        // 1, so the missing-field error names MarketingText.
        input.endStructure(descriptor)
        // Both elements are required
        if ((bitMask0 and 3) != 3) throwMissingFieldException(bitMask0, 3, descriptor)
        return MarketingPromotion(localList, localMarketingText)
    }

    /**
     * Writes List, then MarketingText. The list slot is cast to KSerializer of Any so that the
     * nullable list can be passed.
     */
    override fun serialize(encoder: Encoder, value: MarketingPromotion) {
        val serialClassDesc: SerialDescriptor = descriptor
        val output = encoder.beginStructure(serialClassDesc)
        output.encodeNullableSerializableElement(serialClassDesc, 0, MarketingPromotion.serializers[0] as KSerializer<Any>, value.list)
        output.encodeNullableSerializableElement(serialClassDesc, 1, String.serializer(), value.marketingText)
        output.endStructure(serialClassDesc)
    }
}
