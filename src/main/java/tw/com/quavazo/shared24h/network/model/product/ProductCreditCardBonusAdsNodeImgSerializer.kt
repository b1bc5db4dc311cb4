/*
 * Converts ProductCreditCardBonusAdsNodeImg to and from a two-element structure, Src then Title.
 * Each value goes through a nullable wrapper around the String serializer, so null is written and
 * read as an explicit value instead of the element being left out. Decoding records each index it
 * sees in a bitmask and rejects input that lacks either element, then builds the object from the
 * two locals in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.*

@OptIn(InternalSerializationApi::class)
object ProductCreditCardBonusAdsNodeImgSerializer : GeneratedSerializer<ProductCreditCardBonusAdsNodeImg> {
    // Indices 0 and 1 fixed here are the ones every decode and encode call below uses, so adding
    // or reordering elements must change all of them together.
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductCreditCardBonusAdsNodeImg", this, 2).apply {
            addElement("Src", false)
            addElement("Title", false)
        }

    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable
    )

    // Unlike the non-null serializers, the locals are passed on without !!, because null is a
    // valid decoded value. The earlier local is handed in as the previous value if an element
    // repeats.
    public override fun deserialize(decoder: Decoder): ProductCreditCardBonusAdsNodeImg {
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        var index: Int
        loop@ while (true) {
            index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    local0 = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), local0)
                    bitMask0 = bitMask0 or 0b1
                }
                1 -> {
                    local1 = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), local1)
                    bitMask0 = bitMask0 or 0b10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Both fields must be present, even though they may be null
        if (bitMask0 != 0b11) {
            // Example: input carrying only Title yields mask 0b10 instead of 0b11, so Src is
            // reported missing. Input with Src set to null plus Title sets both bits and succeeds.
            throwMissingFieldException(bitMask0, 0b11, descriptor)
        }
        return ProductCreditCardBonusAdsNodeImg(
        local0,
        local1
        )
    }

    // Hands both elements to the encoder on every call, including null ones, in the same index
    // order that deserialize expects.
    public override fun serialize(encoder: Encoder, value: ProductCreditCardBonusAdsNodeImg) {
        var output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.Src)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.Title)
        output.endStructure(descriptor)
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
