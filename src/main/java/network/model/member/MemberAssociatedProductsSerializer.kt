/*
 * Reads and writes MemberAssociatedProducts as five keyed elements whose values may each be null
 * but whose keys must all appear. The Rows element is a list handled by one shared list serializer
 * that passes each entry to RowSerializer, so a null entry in the array stays null in the list.
 * deserialize collects keys in any order into locals and a bit mask. serialize always passes all
 * five values to the encoder, nulls included.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MemberAssociatedProductsSerializer : GeneratedSerializer<MemberAssociatedProducts> {
    /**
     * Built once and reused by the descriptor, childSerializers, deserialize and serialize, so all
     * four describe the same list shape.
     */
    private val rowsSerializer = ListSerializer(RowSerializer.nullable)

    /**
     * These element names are the keys read and written on the wire. None is marked optional,
     * which is what makes every key required in deserialize.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.MemberAssociatedProducts") {
        element("TotalProducts", Int.serializer().nullable.descriptor)
        element("Enabled", Boolean.serializer().nullable.descriptor)
        element("TotalPages", Int.serializer().nullable.descriptor)
        element("TotalRows", Int.serializer().nullable.descriptor)
        element("Rows", rowsSerializer.nullable.descriptor)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer().nullable,
            Boolean.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            rowsSerializer.nullable
        )
    }
    override fun deserialize(decoder: Decoder): MemberAssociatedProducts {
        val descriptor = descriptor
        val decoder_ = decoder.beginStructure(descriptor)
        // bit i of seen is set once element i has been read
        var seen = 0
        var totalProducts: Int? = null
        var enabled: Boolean? = null
        var totalPages: Int? = null
        var totalRows: Int? = null
        var rows: List<Row?>? = null
        var decoding = true
        while (decoding) {
            // Index -1 ends the loop, and any index above 4 raises UnknownFieldException.
            when (val index = decoder_.decodeElementIndex(descriptor)) {
                -1 -> {
                    decoding = false
                }

                0 -> {
                    totalProducts = decoder_.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), totalProducts)
                    seen = seen or 1
                }

                1 -> {
                    enabled = decoder_.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), enabled)
                    seen = seen or 2
                }

                2 -> {
                    totalPages = decoder_.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), totalPages)
                    seen = seen or 4
                }

                3 -> {
                    totalRows = decoder_.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), totalRows)
                    seen = seen or 8
                }

                4 -> {
                    rows = decoder_.decodeNullableSerializableElement(descriptor, 4, rowsSerializer, rows)
                    seen = seen or 16
                }

                else -> throw UnknownFieldException(index)
            }
        }
        decoder_.endStructure(descriptor)
        // Mask 31 is bits 0 to 4, one per key. A response without Rows gives seen = 15, so the
        // exception names Rows even though a null Rows value would have been accepted.
        if ((seen and 31) != 31) {
            throwMissingFieldException(seen, 31, descriptor)
        }
        // Arguments are positional and follow the constructor order, which matches the element
        // order.
        return MemberAssociatedProducts(totalProducts, enabled, totalPages, totalRows, rows)
    }
    override fun serialize(encoder: Encoder, value: MemberAssociatedProducts) {
        val descriptor = descriptor
        val encoder_ = encoder.beginStructure(descriptor)
        // Each property goes to the encoder even when null, with none of the default checks used
        // in RowSerializer.
        encoder_.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.totalProducts)
        encoder_.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.enabled)
        encoder_.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.totalPages)
        encoder_.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.totalRows)
        encoder_.encodeNullableSerializableElement(descriptor, 4, rowsSerializer, value.rows)
        encoder_.endStructure(descriptor)
    }
}
