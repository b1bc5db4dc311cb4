/*
 * Reads and writes CreditCardResp as a two-element structure, with rows at index 0 and totalRows
 * at index 1. deserialize takes elements in whatever order the decoder reports them, keeps each in
 * a local and sets one bit per element in seen. It builds the object only once both bits are
 * present. serialize writes the two elements in index order.
 */
package network.model.member

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object CreditCardRespSerializer : GeneratedSerializer<CreditCardResp> {
    private val desc =
        buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.CreditCardResp") {
            element("rows", ListSerializer(CreditCard.serializer()).nullable.descriptor)
            element("totalRows", Int.serializer().descriptor)
        }

    override val descriptor: SerialDescriptor = desc
    /**
     * Entries follow the descriptor order, so position 0 is the nullable list and position 1 the
     * Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ListSerializer(CreditCard.serializer()).nullable,
        Int.serializer()
    )

    override fun deserialize(decoder: Decoder): CreditCardResp {
        val desc = descriptor
        val dec: CompositeDecoder = decoder.beginStructure(desc)

        var rows: List<CreditCard>? = null
        // A non-null list serializer is enough here, since decodeNullableSerializableElement
        // itself decodes a null as null.
        val serial = ListSerializer(CreditCard.serializer())
        // The 0 never reaches the result, because an absent totalRows fails the bit check first.
        var totalRows: Int = 0
        var seen = 0

        var loop = true
        while (loop) {
            // -1 means no elements remain; reading both keys leaves seen = 0x1 or 0x2 = 0x3.
            when (val i = dec.decodeElementIndex(desc)) {
                -1 -> loop = false
                0 -> {
                    rows = dec.decodeNullableSerializableElement(desc, i, serial, rows)
                    seen = seen or 0x1
                }
                1 -> {
                    totalRows = dec.decodeIntElement(desc, i)
                    seen = seen or 0x2
                }
                else -> throw SerializationException("An unknown field for index $i")
            }
        }
        dec.endStructure(desc)

        // Both elements are required, a null list included
        if ((seen and 0x3) != 0x3) {
            // For example, seen = 0x1 means totalRows never arrived, and the exception names it.
            throwMissingFieldException(seen, 0x3, desc)
        }

        return CreditCardResp(rows, totalRows)
    }

    override fun serialize(encoder: Encoder, value: CreditCardResp) {
        val desc = descriptor
        val enc = encoder.beginStructure(desc)

        // rows is passed even when null, and the encoder decides how that null is written.
        enc.encodeNullableSerializableElement(desc, 0, ListSerializer(CreditCard.serializer()), value.rows)
        enc.encodeIntElement(desc, 1, value.totalRows)
        enc.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
