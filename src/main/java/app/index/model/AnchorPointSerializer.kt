/*
 * Converts AnchorPoint to and from a structure with the keys Type, Text and Sort at indices 0 to
 * 2. serialize writes all three elements every time. deserialize reads them in whatever order the
 * decoder reports and records each one in a bit mask. All three keys are required on input even
 * though Sort may be null. The descriptor, childSerializers and both methods must share the same
 * index numbering. The file-level Suppress lets the code call the library's internal
 * throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.index.model

import kotlinx.serialization.ExperimentalSerializationApi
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object AnchorPointSerializer : GeneratedSerializer<AnchorPoint> {
    override fun serialize(encoder: Encoder, value: AnchorPoint) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.run {
            encodeStringElement(descriptor, 0, value.type)
            encodeStringElement(descriptor, 1, value.text)
            // Sort is written even when it is null, so the key is always present and a round trip
            // passes the required-key check.
            encodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, value.sort)
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AnchorPoint {
        var flag: Boolean = true
        var index: Int = 0
        var type: String? = null
        var text: String? = null
        var sort: String? = null
        // bit n is set once element n has been read
        var seenMask: Int = 0
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        while (flag) {
            // -1 means no elements remain, and 0 to 2 follow the descriptor order.
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> flag = false
                0 -> {
                    type = compositeDecoder.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                }
                1 -> {
                    text = compositeDecoder.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                }
                2 -> {
                    sort = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, sort)
                    seenMask = seenMask or 4
                }
                else -> {
                    // Any other index stops decoding with UnknownFieldException.
                    throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        val result: AnchorPoint
        // Example: input with only Type and Text gives seenMask 3. Since 3 != 7,
        // MissingFieldException names Sort. A Sort given as null still sets bit 2 and passes.
        if (7 != seenMask and 7) {
            throwMissingFieldException(seenMask, 7, descriptor)
        }
        // The mask check guarantees that type and text were read by decodeStringElement, which
        // yields non-null strings, so !! cannot fail here.
        result = AnchorPoint(type!!, text!!, sort)
        return result
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match indices 0 to 2, because the descriptor takes its element
        // descriptors from this array by position.
        return arrayOf(String.serializer(), String.serializer(), String.serializer().nullable)
    }

    /**
     * false marks each key as required, and the 3 passed here is the element count.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.index.AnchorPoint", this, 3).apply {
        addElement("Type", false)
        addElement("Text", false)
        addElement("Sort", false)
    }
}
