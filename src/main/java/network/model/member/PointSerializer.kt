/*
 * Converts Point to and from a three-element structure: a nested ReadyToInvalid value handled by
 * ReadyToInvalidSerializer and two Int totals. deserialize takes elements in any order and marks
 * each index as a bit. After endStructure it requires all three. serialize writes them in index
 * order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object PointSerializer : GeneratedSerializer<Point> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.Point", this, 3).apply {
        addElement("ReadyToInvalid", false)
        addElement("totalAvailable", false)
        addElement("totalWait", false)
    }
    /**
     * The array order must match the addElement indices: ReadyToInvalidSerializer at 0, and Int at
     * 1 and 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ReadyToInvalidSerializer, Int.serializer(), Int.serializer())
    override fun deserialize(decoder: Decoder): Point {
        val dec = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var local0: ReadyToInvalid? = null
        var bitMask1 = 0
        // local1 and local2 start at 0, but both elements are required, so the mask check
        // guarantees that decoded values replace them; a 0 in the result came from the input.
        var local1 = 0
        var bitMask2 = 0
        var local2 = 0
        var input = true
        while (input) when (val index = dec.decodeElementIndex(descriptor)) {
            -1 -> input = false
            0 -> {
                local0 = dec.decodeSerializableElement(descriptor, index, ReadyToInvalidSerializer, local0)
                bitMask0 = bitMask0 or (1 shl index)
            }
            1 -> {
                local1 = dec.decodeIntElement(descriptor, index)
                bitMask1 = bitMask1 or (1 shl index)
            }
            2 -> {
                local2 = dec.decodeIntElement(descriptor, index)
                bitMask2 = bitMask2 or (1 shl index)
            }
            else -> throw UnknownFieldException(index)
        }
        dec.endStructure(descriptor)
        // every element is required
        val seen = bitMask0 or bitMask1 or bitMask2
        // Example: with totalWait missing, seen = 0b011 = 0x3; 0x3 and 0x7 is 0x3, so decoding
        // throws instead of defaulting totalWait to 0.
        if (0x7 != (seen and 0x7)) throwMissingFieldException(seen, 0x7, descriptor)
        // Only ReadyToInvalid needs !!, since the Int totals are already non-null locals.
        return Point(ReadyToInvalid = local0!!, totalAvailable = local1, totalWait = local2
        )
    }
    override fun serialize(encoder: Encoder, value: Point) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeSerializableElement(descriptor, 0, ReadyToInvalidSerializer, value.ReadyToInvalid)
        enc.encodeIntElement(descriptor, 1, value.totalAvailable)
        enc.encodeIntElement(descriptor, 2, value.totalWait)
        enc.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
