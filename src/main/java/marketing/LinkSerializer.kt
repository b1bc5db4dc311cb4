/*
 * Reads and writes Link as a two-element structure of the strings "link" and "text", both
 * required. The descriptor built in init names the elements in index order. deserialize, serialize
 * and childSerializers all use those same indices, so reordering one means reordering all.
 * Decoding loops over whatever keys arrive, records each one in a bitmask, and throws if either
 * element is missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object LinkSerializer : GeneratedSerializer<Link> {
    override val descriptor: SerialDescriptor

    init {
        // The third argument is the element count; passing this lets the descriptor look up
        // element serializers through childSerializers.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.Link", this, 2)
        pluginGeneratedSerialDescriptor.addElement("link", false)
        pluginGeneratedSerialDescriptor.addElement("text", false)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Order must match the descriptor's element indices: 0 is link, 1 is text.
        return arrayOf<KSerializer<*>>(String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): Link {
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        var str: String? = null
        var str2: String? = null
        var z = true
        var i = 0
        while (z) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            // -1 is the decoder's signal that no elements remain; keys may arrive in any order.
            if (decodeElementIndex == -1) {
                z = false
            } else if (decodeElementIndex == 0) {
                str = beginStructure.decodeStringElement(descriptor, 0)
                i = i or 1
            } else if (decodeElementIndex == 1) {
                str2 = beginStructure.decodeStringElement(descriptor, 1)
                i = i or 2
            } else {
                // Any index other than 0 or 1 is rejected.
                throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        // Every required element must have been read.
        if (3 != (i and 3)) {
            // Example: if only "link" was read, i = 1 and 1 and 3 = 1, so this throws and reports
            // "text" as missing.
            throwMissingFieldException(i, 3, descriptor)
        }
        // The mask check above ensures both strings were assigned before these non-null
        // assertions.
        return Link(str!!, str2!!)
    }

    override fun serialize(encoder: Encoder, link: Link) {
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, link.link)
        beginStructure.encodeStringElement(descriptor, 1, link.text)
        beginStructure.endStructure(descriptor)
    }
}
