/*
 * Maps Row to five keyed elements. Four of them must appear as keys even when their value is null,
 * while PcatId may be absent. Decoding tracks keys in a bit mask and requires the first four.
 * Encoding writes the first four unconditionally, and writes PcatId only when it is non-null or
 * defaults are encoded. BrandList is a list of nullable strings handled by a serializer built once
 * and shared by all members.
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
object RowSerializer : GeneratedSerializer<Row> {
    /**
     * Shared by descriptor, childSerializers, deserialize and serialize, so the list element type
     * is defined in one place.
     */
    private val brandListSerializer = ListSerializer(String.serializer().nullable)

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.MemberAssociatedProducts.Row") {
        element("Id", String.serializer().nullable.descriptor)
        element("Name", String.serializer().nullable.descriptor)
        element("BrandList", brandListSerializer.nullable.descriptor)
        element("BoughtTimes", Int.serializer().nullable.descriptor)
        // Marked optional to match the null default of pCateId in Row. It is the only optional
        // element.
        element("PcatId", String.serializer().nullable.descriptor, isOptional = true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            brandListSerializer.nullable,
            Int.serializer().nullable,
            String.serializer().nullable
        )
    }
    override fun deserialize(decoder: Decoder): Row {
        val descriptor = descriptor
        val decoder_ = decoder.beginStructure(descriptor)
        // bit i of seen is set once element i has been read
        var seen = 0
        var id: String? = null
        var name: String? = null
        var brandList: List<String?>? = null
        var boughtTimes: Int? = null
        // Starts at null, which is also Row's default for pCateId, so an absent PcatId needs no
        // separate constructor call.
        var pCateId: String? = null
        var decoding = true
        while (decoding) {
            when (val index = decoder_.decodeElementIndex(descriptor)) {
                -1 -> {
                    decoding = false
                }

                0 -> {
                    id = decoder_.decodeNullableSerializableElement(descriptor, 0, String.serializer(), id)
                    seen = seen or 1
                }

                1 -> {
                    name = decoder_.decodeNullableSerializableElement(descriptor, 1, String.serializer(), name)
                    seen = seen or 2
                }

                2 -> {
                    // A null entry inside the BrandList array is kept as a null element, while a
                    // null BrandList makes the whole list null.
                    brandList = decoder_.decodeNullableSerializableElement(descriptor, 2, brandListSerializer, brandList)
                    seen = seen or 4
                }

                3 -> {
                    boughtTimes = decoder_.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), boughtTimes)
                    seen = seen or 8
                }

                4 -> {
                    pCateId = decoder_.decodeNullableSerializableElement(descriptor, 4, String.serializer(), pCateId)
                    seen = seen or 16
                }

                else -> throw UnknownFieldException(index)
            }
        }
        decoder_.endStructure(descriptor)
        // Mask 15 covers bits 0 to 3 only, so bit 4 for PcatId is ignored.
        // {"Id":"7","Name":null,"BrandList":[],"BoughtTimes":2} gives seen = 15 and passes, while
        // leaving out BoughtTimes gives seen = 7 and throws.
        if ((seen and 15) != 15) {
            throwMissingFieldException(seen, 15, descriptor)
        }
        // pCateId is null here both when PcatId was absent and when it was explicitly null, so the
        // two cases cannot be told apart afterwards.
        return Row(id, name, brandList, boughtTimes, pCateId)
    }
    override fun serialize(encoder: Encoder, value: Row) {
        val descriptor = descriptor
        val encoder_ = encoder.beginStructure(descriptor)
        encoder_.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.id)
        encoder_.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.name)
        encoder_.encodeNullableSerializableElement(descriptor, 2, brandListSerializer, value.brandList)
        encoder_.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.boughtTimes)
        // PcatId is optional: written only when it is set or defaults are encoded
        if (encoder_.shouldEncodeElementDefault(descriptor, 4) || value.pCateId != null) {
            encoder_.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.pCateId)
        }
        encoder_.endStructure(descriptor)
    }
}
