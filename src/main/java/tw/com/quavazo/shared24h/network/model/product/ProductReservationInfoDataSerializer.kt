/*
 * Serializer for ProductReservationInfoData covering six required keys: Id and Option as strings,
 * and Area, Location, Date and TimePeriod as string lists. Decoding reads keys in input order,
 * stores each in a local and marks its index in a bit mask. It constructs the object only after
 * all six bits are present. Encoding writes the six elements in index order. The four list
 * elements use serializers taken from ProductReservationInfoData.childSerializers at the same
 * index as their descriptor slot, so the descriptor order and that array must stay aligned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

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
object ProductReservationInfoDataSerializer : GeneratedSerializer<ProductReservationInfoData> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductReservationInfoData", this, 6).apply {
            addElement("Id", false)
            addElement("Area", false)
            addElement("Location", false)
            addElement("Date", false)
            addElement("TimePeriod", false)
            addElement("Option", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val genericSerializers = ProductReservationInfoData.childSerializers
        // Slots 1 through 4 come from the companion array at matching indices, and slots 0 and 5
        // are plain strings.
        return arrayOf(String.serializer(), genericSerializers[1], genericSerializers[2], genericSerializers[3], genericSerializers[4], String.serializer())
    }

    override fun deserialize(decoder: Decoder): ProductReservationInfoData {
        val composite = decoder.beginStructure(descriptor)
        val genericSerializers = ProductReservationInfoData.childSerializers
        var index: Int
        var seenMask = 0
        // Holds the value of the Id key, element 0, under a different local name.
        var reservationId: String? = null
        var area: List<String>? = null
        var location: List<String>? = null
        var date: List<String>? = null
        var timePeriod: List<String>? = null
        var option: String? = null
        loop@while(true) {
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break@loop
                0 -> reservationId = composite.decodeStringElement(descriptor, 0)
                // The current list is passed as the previous value, so the decoder receives it if
                // the same key occurs again.
                1 -> area = composite.decodeSerializableElement(descriptor, 1, genericSerializers[1], area)
                2 -> location = composite.decodeSerializableElement(descriptor, 2, genericSerializers[2], location)
                3 -> date = composite.decodeSerializableElement(descriptor, 3, genericSerializers[3], date)
                4 -> timePeriod = composite.decodeSerializableElement(descriptor, 4, genericSerializers[4], timePeriod)
                5 -> option = composite.decodeStringElement(descriptor, 5)
                else -> throw UnknownFieldException(index)
            }
            // Each index from 0 to 5 maps to the bit 1 shl index. For example, Date at index 3
            // sets 0x08.
            seenMask = seenMask or (1 shl index)
        }
        composite.endStructure(descriptor)
        // every element is required
        if (seenMask != 0x3F) {
            throwMissingFieldException(seenMask, 0x3F, descriptor)
        }
        // After the mask check every local is assigned, so these !! operators cannot throw.
        return ProductReservationInfoData(reservationId!!, area!!, location!!, date!!, timePeriod!!, option!!)
    }

    override fun serialize(encoder: Encoder, value: ProductReservationInfoData) {
        val composite = encoder.beginStructure(descriptor)
        val genericSerializers = ProductReservationInfoData.childSerializers
        composite.encodeStringElement(descriptor, 0, value.Id)
        composite.encodeSerializableElement(descriptor, 1, genericSerializers[1], value.Area)
        composite.encodeSerializableElement(descriptor, 2, genericSerializers[2], value.Location)
        composite.encodeSerializableElement(descriptor, 3, genericSerializers[3], value.Date)
        composite.encodeSerializableElement(descriptor, 4, genericSerializers[4], value.TimePeriod)
        composite.encodeStringElement(descriptor, 5, value.Option)
        composite.endStructure(descriptor)
    }

    /**
     * ProductReservationInfoData takes no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
