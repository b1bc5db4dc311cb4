/*
 * Converts ItemPic to and from kotlinx.serialization formats as two required string elements,
 * PicType at index 0 and PicUrl at index 1. The descriptor, childSerializers, deserialize and
 * serialize must keep that index order in step. Decoding accepts the two keys in either order,
 * tracks each one with a bit, and throws MissingFieldException if either is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ItemPicSerializer : GeneratedSerializer<ItemPic> {
    /**
     * The element names are the exact input keys, and the count 2 must match the addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.ItemPic", this, 2)
            .apply {
                addElement("PicType", isOptional = false)
                addElement("PicUrl", isOptional = false)
            }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): ItemPic {
        return decoder.decodeStructure(descriptor) {
            // PicType sets bit 0x1 and PicUrl sets bit 0x2, so a complete input leaves seen at
            // 0x3.
            var seen = 0
            var picType: String? = null
            var picUrl: String? = null
            while (true) {
                // -1 ends the structure, and any other index beyond 1 throws. A duplicate key
                // replaces the earlier value.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> { picType = decodeStringElement(descriptor, 0); seen = seen or 0x1 }
                    1 -> { picUrl = decodeStringElement(descriptor, 1); seen = seen or 0x2 }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Both elements are required
            if ((seen and 0x3) != 0x3) throwMissingFieldException(seen, 0x3, descriptor)
            // Example: input with only PicType gives seen 0x1, and 0x1 and 0x3 is not 0x3, so the
            // check throws first. After it passes, both variables are set and the !! cannot fail.
            ItemPic(PicType = picType!!, PicUrl = picUrl!!)
        }
    }

    /**
     * Both elements are always written, type first.
     */
    override fun serialize(encoder: Encoder, value: ItemPic) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.PicType)
            encodeStringElement(descriptor, 1, value.PicUrl)
        }
    }
}
