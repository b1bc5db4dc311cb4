/*
 * Encodes a Coupon as four elements, an activity list, a product id string and two ints, and
 * decodes it back. The list's serializer is read from Coupon.serializers[0] in the descriptor, in
 * childSerializers and in both directions, so all four places use the same entry. On input only
 * the first two elements are required, and the two ints fall back to 0 when missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object CouponSerializer : GeneratedSerializer<Coupon> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.Coupon") {
            // Element names are the keys that formats such as JSON match, and their order sets the
            // indices 0 to 3 used below.
            element("Activity", (Coupon.serializers[0] as KSerializer<*>).descriptor)
            element("ProdId", String.serializer().descriptor)
            element("isCoupon", Int.serializer().descriptor)
            element("isDisplay", Int.serializer().descriptor)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val activities = Coupon.serializers[0] as KSerializer<*>
        val intSerializer = Int.serializer()
        return arrayOf<KSerializer<*>>(activities, String.serializer(), intSerializer, intSerializer)
    }

    override fun deserialize(decoder: Decoder): Coupon {
        val serializers = Coupon.serializers
        var activities: List<Activity2>? = null
        var prodId: String? = null
        // Both ints start at 0, which is the value Coupon receives when the input omits them.
        var isCoupon = 0
        var isDisplay = 0
        val composite = decoder.beginStructure(descriptor)
        var decoding = true
        var seen = 0
        while (decoding) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    // The list decoded so far is passed as previousValue, so a repeated key hands
                    // the decoder the earlier list rather than null.
                    activities = composite.decodeSerializableElement(
                        descriptor, 0, serializers[0] as KSerializer<List<Activity2>>,
                        activities
                    )
                    seen = seen or 1
                }
                1 -> {
                    prodId = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    isCoupon = composite.decodeIntElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    isDisplay = composite.decodeIntElement(descriptor, 3)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Only bits 1 and 2 are required: seen = 7 (no isDisplay) gives 7 and 3 = 3, so decoding
        // succeeds with isDisplay 0; seen = 13 (no ProdId) gives 13 and 3 = 1, so it throws.
        if (3 != (3 and seen)) throwMissingFieldException(seen, 3, descriptor)
        // Both assertions hold once the mask check passes, since bits 1 and 2 are set only after
        // activities and prodId are assigned.
        return Coupon(activities!!, prodId!!, isCoupon, isDisplay)
    }

    override fun serialize(encoder: Encoder, value: Coupon) {
        val serializers = Coupon.serializers
        // Writes all four elements in index order, including ints that equal 0.
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(
            descriptor, 0, serializers[0] as KSerializer<List<Activity2>>,
            value.activities
        )
        composite.encodeStringElement(descriptor, 1, value.prodId)
        composite.encodeIntElement(descriptor, 2, value.isCoupon)
        composite.encodeIntElement(descriptor, 3, value.isDisplay)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
