/*
 * Converts CvsAddr to and from an eleven-element structure whose element names, such as Address
 * and StoreId, are the JSON keys. deserialize holds each element in a nullable local as the
 * decoder reports it and sets the bit for its index in seen. After endStructure it checks the
 * required bits, then builds CvsAddr, turning an absent ReceiverName into an empty string.
 * serialize writes the elements in index order and leaves ReceiverName out when it is empty and
 * defaults are not encoded. Indices in desc, childSerializers and both methods have to agree.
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
internal object CvsAddrSerializer : GeneratedSerializer<CvsAddr> {
    /**
     * Index order runs from Address at 0 to RegionText at 10; StoreName, Zip, isDefault, CityText
     * and RegionText accept null, and ReceiverName is the only optional element.
     */
    private val desc =
        buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.CvsAddr") {
            element("Address", String.serializer().descriptor)
            element("Id", String.serializer().descriptor)
            element("StoreName", String.serializer().nullable.descriptor)
            element("StoreId", String.serializer().descriptor)
            element("Zip", String.serializer().nullable.descriptor)
            element("Mobile", String.serializer().descriptor)
            element("ReceiverName", String.serializer().descriptor, isOptional = true)
            element("Type", String.serializer().descriptor)
            element("isDefault", String.serializer().nullable.descriptor)
            element("CityText", String.serializer().nullable.descriptor)
            element("RegionText", String.serializer().nullable.descriptor)
        }

    override val descriptor: SerialDescriptor = desc
    /**
     * Position 6, ReceiverName, uses the non-null serializer, because when it is absent it is
     * filled with a default, never with null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer(),
            String.serializer().nullable,
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )

    override fun deserialize(decoder: Decoder): CvsAddr {
        val desc = descriptor
        val dec: CompositeDecoder = decoder.beginStructure(desc)

        var address: String? = null
        var id: String? = null
        var storeName: String? = null
        var storeId: String? = null
        var zip: String? = null
        var mobile: String? = null
        var receiverName: String? = null
        var type: String? = null
        var defaultFlag: String? = null
        var cityText: String? = null
        var regionText: String? = null
        // Bit n stands for element n, so reading all eleven elements gives 0x7ff.
        var seen = 0

        var loop = true
        while (loop) {
            // -1 ends the loop; an index outside 0 to 10 raises SerializationException.
            when (val i = dec.decodeElementIndex(desc)) {
                -1 -> loop = false
                0 -> {
                    address = dec.decodeStringElement(desc, i)
                    seen = seen or 0x1
                }
                1 -> {
                    id = dec.decodeStringElement(desc, i)
                    seen = seen or 0x2
                }
                2 -> {
                    // Nullable elements may decode to null yet still set their bit, so a key sent
                    // as null counts as present.
                    storeName = dec.decodeNullableSerializableElement(
                        desc, i, String.serializer(), storeName
                    )
                    seen = seen or 0x4
                }
                3 -> {
                    storeId = dec.decodeStringElement(desc, i)
                    seen = seen or 0x8
                }
                4 -> {
                    zip = dec.decodeNullableSerializableElement(
                        desc, i, String.serializer(), zip
                    )
                    seen = seen or 0x10
                }
                5 -> {
                    mobile = dec.decodeStringElement(desc, i)
                    seen = seen or 0x20
                }
                6 -> {
                    // Setting 0x40 does not affect the required check below, which ignores this
                    // bit.
                    receiverName = dec.decodeStringElement(desc, i)
                    seen = seen or 0x40
                }
                7 -> {
                    type = dec.decodeStringElement(desc, i)
                    seen = seen or 0x80
                }
                8 -> {
                    defaultFlag = dec.decodeNullableSerializableElement(
                        desc, i, String.serializer(), defaultFlag
                    )
                    seen = seen or 0x100
                }
                9 -> {
                    cityText = dec.decodeNullableSerializableElement(
                        desc, i, String.serializer(), cityText
                    )
                    seen = seen or 0x200
                }
                10 -> {
                    regionText = dec.decodeNullableSerializableElement(
                        desc, i, String.serializer(), regionText
                    )
                    seen = seen or 0x400
                }
                else -> throw SerializationException("An unknown field for index $i")
            }
        }
        // endStructure is called before the required check, so a missing element is reported only
        // after the whole structure has been consumed.
        dec.endStructure(desc)

        // Every element except the optional ReceiverName is required
        if ((seen and 0x7bf) != 0x7bf) {
            // 0x7bf is 0x7ff with 0x40 cleared, so seen = 0x7bf or 0x7ff passes, while seen =
            // 0x7be, with Address absent, throws and reports the missing element.
            throwMissingFieldException(seen, 0x7bf, desc)
        }

        // Each !! follows a required bit already checked, and decodeStringElement returns a
        // non-null String, so none of them throw.
        return CvsAddr(
            address!!, id!!, storeName, storeId!!, zip, mobile!!, receiverName ?: "", type!!,
            defaultFlag, cityText, regionText
        )
    }

    /**
     * Writes elements strictly by index, apart from the ReceiverName case, so the output order
     * follows desc.
     */
    override fun serialize(encoder: Encoder, value: CvsAddr) {
        val desc = descriptor
        val enc = encoder.beginStructure(desc)

        enc.encodeStringElement(desc, 0, value.Address)
        enc.encodeStringElement(desc, 1, value.Id)
        // Nullable properties pass through encodeNullableSerializableElement, which lets the
        // encoder write a null.
        enc.encodeNullableSerializableElement(
            desc, 2, String.serializer(), value.StoreName
        )
        enc.encodeStringElement(desc, 3, value.StoreId)
        enc.encodeNullableSerializableElement(
            desc, 4, String.serializer(), value.Zip
        )
        enc.encodeStringElement(desc, 5, value.Mobile)
        // The empty default of ReceiverName is left out unless defaults are encoded
        if (enc.shouldEncodeElementDefault(desc, 6) || value.ReceiverName != "") enc.encodeStringElement(desc, 6, value.ReceiverName)
        enc.encodeStringElement(desc, 7, value.Type)
        enc.encodeNullableSerializableElement(
            desc, 8, String.serializer(), value.isDefault
        )
        enc.encodeNullableSerializableElement(
            desc, 9, String.serializer(), value.CityText
        )
        enc.encodeNullableSerializableElement(
            desc, 10, String.serializer(), value.RegionText
        )
        enc.endStructure(desc)
    }

    /**
     * CvsAddr has no type parameters, so no serializers are returned here.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
