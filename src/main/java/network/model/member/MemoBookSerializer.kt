/*
 * Converts MemoBook to and from a kotlinx.serialization format as two required string elements,
 * MEBID at index 0 and MEBTAXNO at index 1. Decoding loops until the decoder reports no more
 * elements and sets one mask bit per element. It builds a MemoBook only when both bits are set,
 * and encoding writes both elements in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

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
object MemoBookSerializer : GeneratedSerializer<MemoBook> {
    /**
     * Both elements are marked not optional, so each key must be present in the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.MemoBook", this, 2).apply {
        addElement("MEBID", false)
        addElement("MEBTAXNO", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): MemoBook {
        val descriptor: SerialDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var mebId: String? = null
        var mebTaxNo: String? = null
        var seen = 0x0
        var more = true
        while (more) {
            // -1 ends the loop, and an index other than 0 or 1 throws UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> {
                    more = false
                }
                0 -> {
                    mebId = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    mebTaxNo = compositeDecoder.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // both elements are required
        if (3 != (seen and 3)) {
            // For example, input with only MEBTAXNO gives seen 2, not 3, so MEBID is reported
            // missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The assertions hold because each bit is set only after its string is assigned.
        return MemoBook(MEBID = mebId!!, MEBTAXNO = mebTaxNo!!)
    }

    override fun serialize(encoder: Encoder, value: MemoBook) {
        val descriptor: SerialDescriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.MEBID)
        compositeEncoder.encodeStringElement(descriptor, 1, value.MEBTAXNO)
        // endStructure closes the object after both elements are written.
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
