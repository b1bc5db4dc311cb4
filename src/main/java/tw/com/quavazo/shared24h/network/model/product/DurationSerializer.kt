/*
 * Encodes and decodes Duration as a structure of two strings: index 0 is EndTime and index 1 is
 * StartTime. The descriptor fixes the names and indices, and childSerializers supplies one string
 * serializer for each index. Both deserialize and serialize open a structure, handle each element
 * by its index and then close it. Decoding accepts the fields in any order and collects them into
 * locals. It records each one in a bit mask and rejects the result unless both were seen.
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object DurationSerializer: GeneratedSerializer<Duration> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.Duration", this, 2).apply {
        addElement("EndTime", isOptional = false)
        addElement("StartTime", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer
    )

    override fun deserialize(decoder: Decoder): Duration {
        var endTime: String? = null
        var startTime: String? = null
        // Bit 0 marks EndTime and bit 1 marks StartTime. If a key repeats, the same bit is set
        // again and the later string wins.
        var seen1 = 0
        var cursor = decoder.beginStructure(descriptor)
        loop@ while (true) {
            when (val index = cursor.decodeElementIndex(descriptor)) {
                0 -> {
                    endTime = cursor.decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 1
                }
                1 -> {
                    startTime = cursor.decodeStringElement(descriptor, 1)
                    seen1 = seen1 or 2
                }
                -1 -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        cursor.endStructure(descriptor)
        // Both elements are required
        if (3 != (seen1 and 3)) {
            // Example: input with only EndTime leaves seen1 at 1. Then 1 and 3 gives 1, not 3, so
            // this throws and names the missing element.
            throwMissingFieldException(seen1, 3, descriptor)
        }
        return Duration(endTime!!, startTime!!)
    }

    override fun serialize(encoder: Encoder, value: Duration) {
        val cursor = encoder.beginStructure(descriptor)
        cursor.encodeStringElement(descriptor, 0, value.EndTime)
        cursor.encodeStringElement(descriptor, 1, value.StartTime)
        cursor.endStructure(descriptor)
    }
}
