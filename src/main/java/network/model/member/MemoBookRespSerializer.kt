/*
 * Serializes MemoBookResp as two required elements: an Int TotalRows and a nullable list of
 * MemoBook values, each encoded through MemoBookSerializer. The list serializer is built once and
 * shared by childSerializers, serialize and deserialize. Decoding accepts the two keys in either
 * order and fails unless both were present.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializer(
    forClass = MemoBookResp::class
)
public object MemoBookRespSerializer : GeneratedSerializer<MemoBookResp> {
    /**
     * ListSerializer adds the array framing around MemoBookSerializer. Null is handled by the
     * nullable element calls, not by this serializer.
     */
    private val rowsSerializer: KSerializer<List<MemoBook>> = ListSerializer(MemoBookSerializer)

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.MemoBookResp", this, 2).apply {
            addElement("TotalRows", false)
            addElement("Rows", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), rowsSerializer.nullable)

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: MemoBookResp) {
        val output = encoder.beginStructure(descriptor)
        output.run {
            encodeIntElement(descriptor, 0, value.TotalRows)
            // encodeNullableSerializableElement deals with a null Rows itself, so rowsSerializer
            // only ever receives a non-null list.
            encodeNullableSerializableElement(descriptor, 1, rowsSerializer, value.Rows)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MemoBookResp {
        var totalRows = 0
        var rows: List<MemoBook>? = null
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        var done = false
        while (done.not()) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> done = true
                0 -> {
                    totalRows = input.decodeIntElement(descriptor, 0)
                    seen = seen or 0x00000001
                }
                1 -> {
                    // An explicit null sets bit 1 just as a list does, so
                    // {"TotalRows":0,"Rows":null} decodes to MemoBookResp(0, null).
                    rows = input.decodeNullableSerializableElement(descriptor, 1, rowsSerializer, rows)
                    seen = seen or 0x00000002
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Both elements are required
        if (seen and 0x3 != 0x3) {
            // Input with only TotalRows leaves seen = 0x1 and throws here. A missing TotalRows is
            // never defaulted to the 0 it starts with.
            throwMissingFieldException(seen, 0x3, descriptor)
        }
        return MemoBookResp(TotalRows = totalRows, Rows = rows)
    }
}
