/*
 * Reads and writes Slot by hand for kotlinx.serialization, with optional elements id, type and
 * name as strings and index as an int, at fixed indices 0 to 3. Decoding takes the elements in any
 * order, records each one as a bit in a mask, and passes the mask and values to Slot's
 * constructor. Encoding skips any element still at its default unless the format asks for
 * defaults. The file-level suppressions permit the library's internal serializer types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.service.event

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

@OptIn(InternalSerializationApi::class)
object SlotSerializer : GeneratedSerializer<Slot> {
    /**
     * Every element is added as optional, so input that lacks any of them still decodes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.service.event.Slot", SlotSerializer, 4).apply {
        addElement("id", true)
        addElement("type", true)
        addElement("name", true)
        addElement("index", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer(), Int.serializer())

    override fun deserialize(decoder: Decoder): Slot {
        val dec = decoder.beginStructure(descriptor)
        // Bit n is set once element n is read, so input with only name and index gives 4 or 8 =
        // 12.
        var seen1 = 0
        var index = 0
        var id: String? = null
        var type: String? = null
        var name: String? = null

        var done = false
        while (!done) {
            // An index outside 0 to 3 is rejected with UnknownFieldException.
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    id = dec.decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 1.shl(0)
                }
                1 -> {
                    type = dec.decodeStringElement(descriptor, 1)
                    seen1 = seen1 or 1.shl(1)
                }
                2 -> {
                    name = dec.decodeStringElement(descriptor, 2)
                    seen1 = seen1 or 1.shl(2)
                }
                3 -> {
                    index = dec.decodeIntElement(descriptor, 3)
                    seen1 = seen1 or 1.shl(3)
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        // The mask and index come first, ahead of the three strings, which is not the descriptor's
        // order.
        return Slot(seen1, index, id, type, name)
    }

    override fun serialize(encoder: Encoder, value: Slot) {
        val output = encoder.beginStructure(descriptor)
        // Default Json settings do not encode defaults, so a Slot with only name = "a" set is
        // written as just {"name":"a"}.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
            output.encodeStringElement(descriptor, 0, value.id)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.type != "") {
            output.encodeStringElement(descriptor, 1, value.type)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.name != "") {
            output.encodeStringElement(descriptor, 2, value.name)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.index != 0) {
            output.encodeIntElement(descriptor, 3, value.index)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
