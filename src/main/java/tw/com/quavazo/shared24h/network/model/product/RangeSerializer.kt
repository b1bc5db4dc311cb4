/*
 * Encodes and decodes Range as a structure of two strings: element 0 is named Max and element 1 is
 * named Min. Decoding reads them in any order and marks bit 1 for Max and bit 2 for Min. It then
 * passes max, the mask and min, in that order, to the Range constructor without checking the mask
 * here. Serialize writes the max and min properties back at the same indices.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object RangeSerializer: GeneratedSerializer<Range> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.Range", this, 2).apply {
        addElement("Max", isOptional = false)
        addElement("Min", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer
    )

    override fun deserialize(decoder: Decoder): Range {
        // A local stays null when its element is absent from the input, and that null reaches the
        // constructor.
        var max: String? = null
        var min: String? = null
        var seen1 = 0
        var cursor = decoder.beginStructure(descriptor)
        loop@ while (true) {
            when (val index = cursor.decodeElementIndex(descriptor)) {
                0 -> {
                    max = cursor.decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 1
                }
                1 -> {
                    min = cursor.decodeStringElement(descriptor, 1)
                    seen1 = seen1 or 2
                }
                -1 -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        cursor.endStructure(descriptor)
        // Example: input with only Min gives max as null and seen1 as 2.
        return Range(max, seen1, min)
    }

    override fun serialize(encoder: Encoder, value: Range) {
        val cursor = encoder.beginStructure(descriptor)
        // Both strings are always written, Max first, matching the descriptor indices.
        cursor.encodeStringElement(descriptor, 0, value.max)
        cursor.encodeStringElement(descriptor, 1, value.min)
        cursor.endStructure(descriptor)
    }
}
