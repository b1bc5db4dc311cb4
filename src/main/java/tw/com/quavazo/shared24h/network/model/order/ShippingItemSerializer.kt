/*
 * Converts ShippingItem to and from kotlinx.serialization formats as fourteen elements. Indices 0
 * to 10 are required strings, 11 is a nullable InstallInfo JSON value that is still required, and
 * 12 and 13 are optional nullable times. Decoding reads keys in any order, sets one bit for each
 * element seen, and checks only the twelve required bits, so the optional times fall back to null.
 * Encoding always writes the first twelve elements and writes the two times only when they are
 * non-null or the format asks for defaults. InstallInfo uses JsonElement's serializer, which works
 * only with the Json format.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ShippingItemSerializer : GeneratedSerializer<ShippingItem> {
    /**
     * Names are matched exactly against input keys. Only the two elements with defaults in
     * ShippingItem are marked optional, and marking InstallInfo optional without giving it a
     * default would leave decoding and the constructor out of step.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.ShippingItem", this, 14)
            .apply {
                addElement("ShipNo", isOptional = false)
                addElement("Id", isOptional = false)
                addElement("OrdType", isOptional = false)
                addElement("OrderTime", isOptional = false)
                addElement("EstimateTime", isOptional = false)
                addElement("PickUpTime", isOptional = false)
                addElement("TallyTime", isOptional = false)
                addElement("SendTime", isOptional = false)
                addElement("FirstArrivalTime", isOptional = false)
                addElement("ArrivalTime", isOptional = false)
                addElement("ShowClaimUrl", isOptional = false)
                addElement("InstallInfo", isOptional = false)
                addElement("DeliveredTime", isOptional = true)
                addElement("DeliveringTime", isOptional = true)
            }

    /**
     * Index 11 uses kotlinx.serialization.json.JsonElement.serializer() wrapped as nullable. Indices 12 and 13 are nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(), String.serializer(), String.serializer(), String.serializer(),
            String.serializer(), String.serializer(), String.serializer(), String.serializer(),
            String.serializer(), String.serializer(), String.serializer(),
            kotlinx.serialization.json.JsonElement.serializer().nullable, String.serializer().nullable, String.serializer().nullable
        )

    override fun deserialize(decoder: Decoder): ShippingItem {
        return decoder.decodeStructure(descriptor) {
            // Bit i stands for element i, from ShipNo 0x1 up to DeliveringTime 0x2000. The twelve
            // required elements together make 0xfff.
            var seen = 0
            var shipNo: String? = null; var itemId: String? = null; var ordType: String? = null
            var orderTime: String? = null; var estimateTime: String? = null; var pickUpTime: String? = null
            var tallyTime: String? = null; var sendTime: String? = null; var firstArrivalTime: String? = null
            var arrivalTime: String? = null; var showClaimUrl: String? = null
            // DeliveredTime and DeliveringTime start as null, so an absent key yields the same
            // value as the constructor default.
            var installInfo: kotlinx.serialization.json.JsonElement? = null; var deliveredTime: String? = null; var deliveringTime: String? = null
            while (true) {
                // -1 ends the structure, and any index above 13 throws UnknownFieldException. A
                // duplicate key overwrites the earlier value.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> { shipNo = decodeStringElement(descriptor, 0); seen = seen or 0x1 }
                    1 -> { itemId = decodeStringElement(descriptor, 1); seen = seen or 0x2 }
                    2 -> { ordType = decodeStringElement(descriptor, 2); seen = seen or 0x4 }
                    3 -> { orderTime = decodeStringElement(descriptor, 3); seen = seen or 0x8 }
                    4 -> { estimateTime = decodeStringElement(descriptor, 4); seen = seen or 0x10 }
                    5 -> { pickUpTime = decodeStringElement(descriptor, 5); seen = seen or 0x20 }
                    6 -> { tallyTime = decodeStringElement(descriptor, 6); seen = seen or 0x40 }
                    7 -> { sendTime = decodeStringElement(descriptor, 7); seen = seen or 0x80 }
                    8 -> { firstArrivalTime = decodeStringElement(descriptor, 8); seen = seen or 0x100 }
                    9 -> { arrivalTime = decodeStringElement(descriptor, 9); seen = seen or 0x200 }
                    10 -> { showClaimUrl = decodeStringElement(descriptor, 10); seen = seen or 0x400 }
                    // A JSON null here is accepted: it stores null and still sets bit 0x800, so an
                    // explicit null passes the required check while a missing key does not. The
                    // current value is passed in as the previous value for the decoder.
                    11 -> { installInfo = decodeNullableSerializableElement(descriptor, 11, kotlinx.serialization.json.JsonElement.serializer(), installInfo); seen = seen or 0x800 }
                    // Bits 0x1000 and 0x2000 are recorded, but the mask below ignores them.
                    12 -> { deliveredTime = decodeNullableSerializableElement(descriptor, 12, String.serializer(), deliveredTime); seen = seen or 0x1000 }
                    13 -> { deliveringTime = decodeNullableSerializableElement(descriptor, 13, String.serializer(), deliveringTime); seen = seen or 0x2000 }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Elements 0..11 are required, InstallInfo included even though it may be null
            if ((seen and 0xfff) != 0xfff) throwMissingFieldException(seen, 0xfff, descriptor)
            // Example: input lacking ShowClaimUrl gives seen without 0x400, so the masked value
            // differs from 0xfff and the check throws first. After the check, the eleven string
            // variables are set, so their !! cannot fail.
            ShippingItem(
                ShipNo = shipNo!!, Id = itemId!!, OrdType = ordType!!,
                OrderTime = orderTime!!, EstimateTime = estimateTime!!, PickUpTime = pickUpTime!!,
                TallyTime = tallyTime!!, SendTime = sendTime!!, FirstArrivalTime = firstArrivalTime!!,
                ArrivalTime = arrivalTime!!, ShowClaimUrl = showClaimUrl!!, InstallInfo = installInfo,
                DeliveredTime = deliveredTime, DeliveringTime = deliveringTime
            )
        }
    }

    /**
     * The first twelve elements are always written in index order.
     */
    override fun serialize(encoder: Encoder, value: ShippingItem) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.ShipNo)
            encodeStringElement(descriptor, 1, value.Id)
            encodeStringElement(descriptor, 2, value.OrdType)
            encodeStringElement(descriptor, 3, value.OrderTime)
            encodeStringElement(descriptor, 4, value.EstimateTime)
            encodeStringElement(descriptor, 5, value.PickUpTime)
            encodeStringElement(descriptor, 6, value.TallyTime)
            encodeStringElement(descriptor, 7, value.SendTime)
            encodeStringElement(descriptor, 8, value.FirstArrivalTime)
            encodeStringElement(descriptor, 9, value.ArrivalTime)
            encodeStringElement(descriptor, 10, value.ShowClaimUrl)
            // A null InstallInfo is written as an explicit null, so that decoding it again sets
            // the required bit.
            encodeNullableSerializableElement(descriptor, 11, kotlinx.serialization.json.JsonElement.serializer(), value.InstallInfo)
            // shouldEncodeElementDefault reflects the format's setting for defaults
            // (encodeDefaults in Json). With that setting off, a null DeliveredTime is left out,
            // and decoding the output restores it as null through the default.
            if (shouldEncodeElementDefault(descriptor, 12) || value.DeliveredTime != null)
                encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.DeliveredTime)
            // The same rule applies to DeliveringTime at index 13.
            if (shouldEncodeElementDefault(descriptor, 13) || value.DeliveringTime != null)
                encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.DeliveringTime)
        }
    }
}
