/*
 * Converts NormalAddr to and from a twelve-element structure whose element names, such as Address
 * and SubAddress, are the JSON keys. deserialize keeps each element in a nullable local as the
 * decoder reports it and sets the bit for its index in seen. After endStructure, all twelve bits
 * must be set before NormalAddr is built. serialize writes all twelve elements in index order and
 * skips none of them. Indices in desc, childSerializers and both methods have to agree.
 */
package network.model.member

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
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
internal object NormalAddrSerializer : GeneratedSerializer<NormalAddr> {
    /**
     * Indices run from Address at 0 to Token at 11; SubAddress and indices 6 to 11 accept null,
     * and no element is marked optional.
     */
    private val desc =
        buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.NormalAddr") {
            element("Address", String.serializer().descriptor)
            element("SubAddress", String.serializer().nullable.descriptor)
            element("ReceiverName", String.serializer().descriptor)
            element("Id", String.serializer().descriptor)
            element("Zip", String.serializer().descriptor)
            element("Mobile", String.serializer().descriptor)
            element("isDefault", String.serializer().nullable.descriptor)
            element("Tel", String.serializer().nullable.descriptor)
            element("CityText", String.serializer().nullable.descriptor)
            element("RegionText", String.serializer().nullable.descriptor)
            element("isLand", String.serializer().nullable.descriptor)
            element("Token", String.serializer().nullable.descriptor)
        }

    override val descriptor: SerialDescriptor = desc
    /**
     * Each position pairs with the same index in desc: a non-null String for 0 and for 2 to 5, and
     * a nullable String elsewhere.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): NormalAddr {
        val desc = descriptor
        // beginStructure and the matching endStructure bracket all element reads, and both use the
        // same descriptor.
        val dec: CompositeDecoder = decoder.beginStructure(desc)

        var address: String? = null
        var subAddress: String? = null
        var receiverName: String? = null
        var id: String? = null
        var zip: String? = null
        var mobile: String? = null
        var isDefault: String? = null
        var tel: String? = null
        var cityText: String? = null
        var regionText: String? = null
        var isLand: String? = null
        var token: String? = null
        // Bit n stands for element n, so reading all twelve elements gives 0xfff.
        var seen = 0

        var loop = true
        while (loop) {
            // -1 ends the loop; an index outside 0 to 11 raises SerializationException.
            when (val i = dec.decodeElementIndex(desc)) {
                -1 -> loop = false
                0 -> {
                    address = dec.decodeStringElement(desc, i)
                    seen = seen or 0x1
                }
                1 -> {
                    // A null here still sets bit 0x2, so a SubAddress key sent as null counts as
                    // present.
                    subAddress = dec.decodeNullableSerializableElement(
                        desc, i, String.serializer(), subAddress
                    )
                    seen = seen or 0x2
                }
                2 -> {
                    receiverName = dec.decodeStringElement(desc, i)
                    seen = seen or 0x4
                }
                3 -> {
                    id = dec.decodeStringElement(desc, i)
                    seen = seen or 0x8
                }
                4 -> {
                    // Zip is a required non-null String here, unlike the nullable Zip in
                    // CvsAddrSerializer.
                    zip = dec.decodeStringElement(desc, i)
                    seen = seen or 0x10
                }
                5 -> {
                    mobile = dec.decodeStringElement(desc, i)
                    seen = seen or 0x20
                }
                6 -> {
                    isDefault = dec.decodeNullableSerializableElement(
                        desc, i, String.serializer(), isDefault
                    )
                    seen = seen or 0x40
                }
                7 -> {
                    tel = dec.decodeNullableSerializableElement(
                        desc, i, String.serializer(), tel
                    )
                    seen = seen or 0x80
                }
                8 -> {
                    cityText = dec.decodeNullableSerializableElement(
                        desc, i, String.serializer(), cityText
                    )
                    seen = seen or 0x100
                }
                9 -> {
                    regionText = dec.decodeNullableSerializableElement(
                        desc, i, String.serializer(), regionText
                    )
                    seen = seen or 0x200
                }
                10 -> {
                    isLand = dec.decodeNullableSerializableElement(
                        desc, i, String.serializer(), isLand
                    )
                    seen = seen or 0x400
                }
                11 -> {
                    token = dec.decodeNullableSerializableElement(
                        desc, i, String.serializer(), token
                    )
                    seen = seen or 0x800
                }
                else -> throw SerializationException("An unknown field for index $i")
            }
        }
        // endStructure runs before the required check, so a missing key is reported only after the
        // whole structure is read.
        dec.endStructure(desc)

        // Every element is required, the nullable ones included
        if ((seen and 0xfff) != 0xfff) {
            // For example, a payload without Token leaves seen = 0x7ff, and 0x7ff and 0xfff is
            // 0x7ff, not 0xfff, so decoding fails even though token is nullable.
            throwMissingFieldException(seen, 0xfff, desc)
        }

        // Each !! follows a bit already checked, and decodeStringElement returns a non-null
        // String, so none of them throw.
        return NormalAddr(
            address!!, subAddress, receiverName!!, id!!, zip!!, mobile!!, isDefault,
            tel, cityText, regionText, isLand, token
        )
    }

    /**
     * Unlike the decoder, this method checks no bits; every element, null or not, is handed to the
     * encoder in index order.
     */
    override fun serialize(encoder: Encoder, value: NormalAddr) {
        val desc = descriptor
        val enc = encoder.beginStructure(desc)

        enc.encodeStringElement(desc, 0, value.address)
        // Nullable properties go through encodeNullableSerializableElement, which lets the encoder
        // write a null.
        enc.encodeNullableSerializableElement(
            desc, 1, String.serializer(), value.subAddress
        )
        enc.encodeStringElement(desc, 2, value.receiverName)
        enc.encodeStringElement(desc, 3, value.id)
        enc.encodeStringElement(desc, 4, value.zip)
        enc.encodeStringElement(desc, 5, value.mobile)
        enc.encodeNullableSerializableElement(
            desc, 6, String.serializer(), value.isDefault
        )
        enc.encodeNullableSerializableElement(
            desc, 7, String.serializer(), value.tel
        )
        enc.encodeNullableSerializableElement(
            desc, 8, String.serializer(), value.cityText
        )
        enc.encodeNullableSerializableElement(
            desc, 9, String.serializer(), value.regionText
        )
        enc.encodeNullableSerializableElement(
            desc, 10, String.serializer(), value.isLand
        )
        enc.encodeNullableSerializableElement(
            desc, 11, String.serializer(), value.token
        )
        enc.endStructure(desc)
    }

    /**
     * NormalAddr has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
