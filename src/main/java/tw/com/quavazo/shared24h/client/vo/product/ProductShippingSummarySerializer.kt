/*
 * Serializes ProductShippingSummaryVo with kotlinx.serialization and takes the promotions
 * serializer from ProductShippingSummaryVo.childSerializers, so both directions share it.
 * Description is declared required and promotions optional. Deserialize records the elements it
 * read as bits and passes that mask to the constructor with the values. Serialize always writes
 * description and skips promotions only when it equals an empty list and the format declines to
 * encode defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.client.vo.product

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ProductShippingSummarySerializer : GeneratedSerializer<ProductShippingSummaryVo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.client.vo.product.ProductShippingOverviewVo.ProductShippingSummaryVo", this, 2).apply {
            addElement("description", isOptional = false)
            addElement("promotions", isOptional = true)
        }

    /**
     * Index 1 reuses the list serializer held by ProductShippingSummaryVo, so element indexes here
     * must line up with that array.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), ProductShippingSummaryVo.childSerializers[1])

    override fun deserialize(decoder: Decoder): ProductShippingSummaryVo {
        var description: String? = null
        var promotions: List<PromotionEntry>? = null
        val composite = decoder.beginStructure(descriptor)
        val serializers0 = ProductShippingSummaryVo.childSerializers

        // Bit mask of the elements read so far
        var idx = 0
        while (true) {
            when (val i = composite.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    description = composite.decodeStringElement(descriptor, 0)
                    idx = idx or 0x1
                }
                1 -> {
                    // Passing the earlier promotions value as the previous value lets a format
                    // merge a repeated element; the cast relies on serializers0[1] yielding a list
                    // of PromotionEntry.
                    promotions = composite.decodeSerializableElement(
                        descriptor,
                        1,
                        serializers0[1],
                        promotions
                    ) as List<PromotionEntry>?
                    idx = idx or 0x2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)

        // No missing-field check runs here; the mask (1 for description, 2 for promotions, 3 when
        // both were read) goes to the constructor instead.
        return ProductShippingSummaryVo(description, idx, promotions)
    }

    override fun serialize(encoder: Encoder, value: ProductShippingSummaryVo) {
        val composite = encoder.beginStructure(descriptor)
        val serializers0 = ProductShippingSummaryVo.childSerializers

        composite.encodeStringElement(descriptor, 0, value.description)
        // When shouldEncodeElementDefault returns false, an empty promotions list is left out, so
        // decoding that output reaches the constructor with bit 2 unset.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.promotions != emptyList<PromotionEntry>()) {
            @Suppress("UNCHECKED_CAST")
            composite.encodeSerializableElement(descriptor, 1, serializers0[1] as KSerializer<Any?>, value.promotions)
        }
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
