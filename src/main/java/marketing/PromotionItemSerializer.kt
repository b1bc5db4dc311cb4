/*
 * Maps PromotionItem to a structure of six required elements: five strings plus a Description
 * handled by DescriptionSerializer. Decoding takes the elements in whatever order the decoder
 * yields them and sets one bit per element index. After the structure ends, it throws a
 * missing-field error unless all six bits are set. Encoding writes all six unconditionally in
 * descriptor order, so the output always carries every name the decoder requires.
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
object PromotionItemSerializer : GeneratedSerializer<PromotionItem> {
    /**
     * The six names and their order define indices 0 to 5, which the bit masks, the when branches
     * and the encode calls all rely on. Inserting an element means renumbering each of them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.PromotionItem", PromotionItemSerializer, 6).apply {
        addElement("ActId", false)
        addElement("ActName", false)
        addElement("Description", false)
        addElement("EndDtm", false)
        addElement("StartDtm", false)
        addElement("Url", false)
    }

    /**
     * Entry 2 must be DescriptionSerializer to match the element that the decode and encode paths
     * hand to it.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        DescriptionSerializer,
        String.serializer(),
        String.serializer(),
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): PromotionItem {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var bitMask = 0
        var p0: String? = null
        var p1: String? = null
        var p2: Description? = null
        var p3: String? = null
        var p4: String? = null
        var p5: String? = null

        mainLoop@while(true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@mainLoop
                0 -> {
                    p0 = composite.decodeStringElement(descriptor, 0)
                    // Bit n marks index n, so 0b0000001 is ActId and 0b0100000 is Url; the leading
                    // zero in each literal adds no element.
                    bitMask = bitMask or 0b0000001
                }
                1 -> {
                    p1 = composite.decodeStringElement(descriptor, 1)
                    bitMask = bitMask or 0b0000010
                }
                2 -> {
                    // The nested Description is decoded as its own structure, so a Description
                    // lacking Min fails inside DescriptionSerializer before this loop goes on.
                    p2 = composite.decodeSerializableElement<Description>(descriptor, 2, DescriptionSerializer, p2)
                    bitMask = bitMask or 0b0000100
                }
                3 -> {
                    p3 = composite.decodeStringElement(descriptor, 3)
                    bitMask = bitMask or 0b0001000
                }
                4 -> {
                    p4 = composite.decodeStringElement(descriptor, 4)
                    bitMask = bitMask or 0b0010000
                }
                5 -> {
                    p5 = composite.decodeStringElement(descriptor, 5)
                    bitMask = bitMask or 0b0100000
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // Every element is required
        if ((bitMask and 0b0111111) != 0b0111111) {
            // For example, input lacking only Url leaves bitMask at 0b0011111, and the exception
            // names Url.
            throwMissingFieldException(bitMask, 0b0111111, descriptor)
        }
        // Each !! is reached only after the mask check, which proves every variable was assigned.
        return PromotionItem(
            p0!!,
            p1!!,
            p2!!,
            p3!!,
            p4!!,
            p5!!,
        )
    }

    override fun serialize(encoder: Encoder, value: PromotionItem) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.actId)
        composite.encodeStringElement(descriptor, 1, value.actName)
        composite.encodeSerializableElement(descriptor, 2, DescriptionSerializer, value.description)
        composite.encodeStringElement(descriptor, 3, value.endDtm)
        composite.encodeStringElement(descriptor, 4, value.startDtm)
        composite.encodeStringElement(descriptor, 5, value.url)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
