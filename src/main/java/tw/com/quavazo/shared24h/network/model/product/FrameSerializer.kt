/*
 * Converts Frame to and from a two-element structure keyed "Type" and "Path", both strings that
 * may be null. The init block builds the descriptor, and its element order fixes indices 0 and 1,
 * which deserialize and serialize both use. deserialize loops over whatever indices the format
 * reports, in any order, and records each element it sees as a bit in i. It builds Frame only
 * after endStructure and the mask check. serialize always writes both elements, nulls included.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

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

@OptIn(InternalSerializationApi::class)
object FrameSerializer : GeneratedSerializer<Frame> {
    override val descriptor: SerialDescriptor

    init {
        // Passing this lets the descriptor ask childSerializers for element types; the count 2
        // must match the number of addElement calls.
        val frame = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.Frame", this, 2)
        // false marks the element as not optional, so the mask check below requires the key to
        // appear even when its value is null.
        frame.addElement("Type", false)
        frame.addElement("Path", false)
        descriptor = frame
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): Frame {
        val desc: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(desc)
        var type: String?
        var path: String?
        var shouldContinue: Boolean = true
        type = null
        var i: Int = 0
        path = null
        while (shouldContinue) {
            val index: Int = compositeDecoder.decodeElementIndex(desc)
            when (index) {
                -1 -> shouldContinue = false
                0 -> {
                    type = compositeDecoder.decodeNullableSerializableElement(desc, 0, String.serializer(), type)
                    // Bit 1 is for Type and bit 2 for Path; a repeated key replaces the value
                    // without changing the mask.
                    i = i or 1
                }
                1 -> {
                    path = compositeDecoder.decodeNullableSerializableElement(desc, 1, String.serializer(), path)
                    i = i or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(desc)
        // All elements are required
        if (3 != (i and 3)) {
            // For example, a payload with only Type gives i = 1, and 1 and 3 = 1, so this throws
            // naming Path.
            throwMissingFieldException(i, 3, desc)
        }
        return Frame(type, path)
    }

    override fun serialize(encoder: Encoder, value: Frame) {
        val desc: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(desc)
        compositeEncoder.encodeNullableSerializableElement(desc, 0, String.serializer(), value.type)
        compositeEncoder.encodeNullableSerializableElement(desc, 1, String.serializer(), value.path)
        compositeEncoder.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
