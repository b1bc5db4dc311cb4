/*
 * Serializes MySubscriptionOrder as eight required elements: four strings, the Ints Amt and Cnt, a
 * nullable Expires and a nested ClosingOption. The two nested values are delegated to
 * ExpiresSerializer and ClosingOptionSerializer, so the ClosingOption inside an order must itself
 * carry all four of its keys. The descriptor order, the childSerializers positions and the indexes
 * used by serialize and deserialize must stay aligned. Decoding accepts the keys in any order,
 * marks each one in a bit mask and throws if any is absent. That includes Expires, although its
 * value may be null.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializer(
    forClass = MySubscriptionOrder::class
)
/**
 * Declared internal, so only code in the same module can refer to this serializer.
 */
internal object MySubscriptionOrderSerializer : GeneratedSerializer<MySubscriptionOrder> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.MySubscriptionOrder", this, 8).apply {
        addElement("OrdId", false)
        addElement("ItemName", false)
        addElement("ItemPic", false)
        addElement("SerialNo", false)
        addElement("Amt", false)
        addElement("Cnt", false)
        addElement("Expires", false)
        addElement("ClosingOption", false)
    }

    /**
     * Position 6 is nullable because Expires may hold null once present; position 7 stays
     * non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Int.serializer(),
        Int.serializer(),
        ExpiresSerializer.nullable,
        ClosingOptionSerializer
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: MySubscriptionOrder) {
        val output = encoder.beginStructure(descriptor)
        output.run {
            encodeStringElement(descriptor, 0, value.ordId)
            encodeStringElement(descriptor, 1, value.itemName)
            encodeStringElement(descriptor, 2, value.itemPic)
            encodeStringElement(descriptor, 3, value.serialNo)
            encodeIntElement(descriptor, 4, value.amt)
            encodeIntElement(descriptor, 5, value.cnt)
            // A null expires is handled by the nullable element call, so ExpiresSerializer never
            // receives null.
            encodeNullableSerializableElement(descriptor, 6, ExpiresSerializer, value.expires)
            // closingOption is encoded as a nested structure through ClosingOptionSerializer,
            // which writes all four of its elements.
            encodeSerializableElement(descriptor, 7, ClosingOptionSerializer, value.closingOption)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MySubscriptionOrder {
        var ordId: String? = null
        var itemName: String? = null
        var itemPic: String? = null
        var serialNo: String? = null
        // amt and cnt start at 0, but the mask check stops a missing Amt or Cnt from being
        // returned as that 0.
        var amt = 0
        var cnt = 0
        var expires: Expires? = null
        var closingOption: ClosingOption? = null
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        var done = false
        while (done.not()) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> done = true
                0 -> {
                    ordId = input.decodeStringElement(descriptor, 0)
                    seen = seen or 0x00000001
                }
                1 -> {
                    itemName = input.decodeStringElement(descriptor, 1)
                    seen = seen or 0x00000002
                }
                2 -> {
                    itemPic = input.decodeStringElement(descriptor, 2)
                    seen = seen or 0x00000004
                }
                3 -> {
                    serialNo = input.decodeStringElement(descriptor, 3)
                    seen = seen or 0x00000008
                }
                4 -> {
                    amt = input.decodeIntElement(descriptor, 4)
                    seen = seen or 0x00000010
                }
                5 -> {
                    cnt = input.decodeIntElement(descriptor, 5)
                    seen = seen or 0x00000020
                }
                6 -> {
                    expires = input.decodeNullableSerializableElement(descriptor, 6, ExpiresSerializer, expires)
                    seen = seen or 0x00000040
                }
                7 -> {
                    // A key missing inside the nested ClosingOption throws from
                    // ClosingOptionSerializer before this order finishes decoding.
                    closingOption = input.decodeSerializableElement(descriptor, 7, ClosingOptionSerializer, closingOption)
                    seen = seen or 0x00000080
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // All eight elements are required
        if (seen and 0xff != 0xff) {
            // For instance, "Expires": null with every other key present decodes. Dropping the
            // Expires key instead gives seen = 0xbf and throws.
            throwMissingFieldException(seen, 0xff, descriptor)
        }
        // expires passes through unchanged and may be null. closingOption!! cannot fail after the
        // mask check, because bit 7 is set only after a non-null value is stored.
        return MySubscriptionOrder(
            ordId = ordId!!,
            itemName = itemName!!,
            itemPic = itemPic!!,
            serialNo = serialNo!!,
            amt = amt,
            cnt = cnt,
            expires = expires,
            closingOption = closingOption!!
        )
    }
}
