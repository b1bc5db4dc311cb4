/*
 * Maps MarketingGiftActCate to a structure of three required elements: Id and Site as strings, and
 * Nodes as a list whose entries go through MarketingGiftActCateNodeSerializer. The list serializer
 * comes from slot 1 of the companion CHILD_SERIALIZERS array, which childSerializers, deserialize
 * and serialize all share. Decoding records each element in a bit mask and fails unless all three
 * appeared. Encoding writes them in descriptor order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object MarketingGiftActCateSerializer : GeneratedSerializer<MarketingGiftActCate> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.MarketingGiftActCate", MarketingGiftActCateSerializer, 3).apply {
        addElement("Id", false)
        addElement("Nodes", false)
        addElement("Site", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        MarketingGiftActCate.CHILD_SERIALIZERS[1]!!,
        String.serializer(),
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): MarketingGiftActCate {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        val mapChildSerializers = MarketingGiftActCate.CHILD_SERIALIZERS
        var bitMask = 0
        var p0: String? = null
        var p1: List<MarketingGiftActCateNode>? = null
        var p2: String? = null

        mainLoop@while(true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@mainLoop
                0 -> {
                    p0 = composite.decodeStringElement(descriptor, 0)
                    // Bits 0b0001, 0b0010 and 0b0100 stand for Id, Nodes and Site, so reading all
                    // three gives 0b0111.
                    bitMask = bitMask or 0b0001
                }
                1 -> {
                    // The unchecked cast matches the ListSerializer stored in slot 1; a repeated
                    // Nodes element passes the list decoded so far as the previous value.
                    p1 = composite.decodeSerializableElement(descriptor, 1, mapChildSerializers[1] as KSerializer<List<MarketingGiftActCateNode>>, p1)
                    bitMask = bitMask or 0b0010
                }
                2 -> {
                    p2 = composite.decodeStringElement(descriptor, 2)
                    bitMask = bitMask or 0b0100
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // Every element is required
        if ((bitMask and 0b0111) != 0b0111) {
            // For example, input with Id and Site but no Nodes gives 0b0101, and the exception
            // names Nodes.
            throwMissingFieldException(bitMask, 0b0111, descriptor)
        }
        return MarketingGiftActCate(
            p0!!,
            p1!!,
            p2!!,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: MarketingGiftActCate) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.id)
        // Uses the same slot-1 serializer as deserialize, so a change to CHILD_SERIALIZERS affects
        // both directions.
        composite.encodeSerializableElement(descriptor, 1, MarketingGiftActCate.CHILD_SERIALIZERS[1] as KSerializer<List<MarketingGiftActCateNode>>, value.nodes)
        composite.encodeStringElement(descriptor, 2, value.site)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
