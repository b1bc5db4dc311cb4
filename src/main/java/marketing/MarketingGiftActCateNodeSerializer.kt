/*
 * Writes and reads a MarketingGiftActCateNode as a one-element structure whose only element, Id,
 * is a required string. MarketingGiftActCateSerializer uses it for each entry of the Nodes list.
 * Decoding keeps the last Id seen and fails if none arrives.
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
object MarketingGiftActCateNodeSerializer : GeneratedSerializer<MarketingGiftActCateNode> {
    /**
     * Index 0 and the name Id must agree with the decodeStringElement and encodeStringElement
     * calls, which address the element by that index.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.MarketingGiftActCateNode", MarketingGiftActCateNodeSerializer, 1).apply {
        addElement("Id", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): MarketingGiftActCateNode {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var bitMask = 0
        var p0: String? = null

        mainLoop@while(true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                // The loop ends only on DECODE_DONE or an exception, so every element the decoder
                // offers is consumed first.
                CompositeDecoder.DECODE_DONE -> break@mainLoop
                0 -> {
                    p0 = composite.decodeStringElement(descriptor, 0)
                    // With one element a plain assignment equals an or; repeated Id entries
                    // overwrite p0.
                    bitMask = 0b01
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // The single element is required
        if ((bitMask and 0b01) != 0b01) {
            // Reached when the structure ends with bitMask still at 0, so p0!! below runs only
            // after Id was read.
            throwMissingFieldException(bitMask, 0b01, descriptor)
        }
        return MarketingGiftActCateNode(
            p0!!,
        )
    }

    override fun serialize(encoder: Encoder, value: MarketingGiftActCateNode) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
