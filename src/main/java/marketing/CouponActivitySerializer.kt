/*
 * Converts CouponActivity to and from any kotlinx.serialization format by hand. The descriptor
 * fixes four required string elements, and their positions 0 to 3 are the indices used by every
 * read and write below. deserialize loops over the element indices the format reports and stores
 * each value. It sets one bit per element in a mask and passes that mask to CouponActivity's
 * checking constructor, which rejects incomplete input. serialize writes the four fields in
 * descriptor order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class)
object CouponActivitySerializer : kotlinx.serialization.internal.GeneratedSerializer<marketing.CouponActivity> {
    /**
     * Four elements, so valid indices are 0 to 3. The serial name string, not the Kotlin package,
     * identifies this type to the format.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
            "tw.com.quavazo.shared24h.network.model.marketing.CouponActivity", this, 4
        ).apply {
            // false marks each element as not optional, so a format may expect every key to be
            // present. The order of these calls defines the indices.
            addElement("ActId", false)
            addElement("Status", false)
            addElement("UseEndDate", false)
            addElement("UseStartDate", false)
        }

    /**
     * The entries must line up with the descriptor indices; all four are strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(stringSerializer, stringSerializer, stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): marketing.CouponActivity {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // Bit i is set once element i has been read: 1, 2, 4, 8, so a full read gives 15.
        var seen = 0
        var actId: String? = null
        var status: String? = null
        var useEndDate: String? = null
        var useStartDate: String? = null
        var reading = true
        while (reading) {
            // The loop ends when decodeElementIndex returns -1, the library's end-of-structure
            // marker.
            val index = composite.decodeElementIndex(desc)
            if (index != -1) {
                if (index == 0) {
                    actId = composite.decodeStringElement(desc, 0)
                    seen = seen or 1
                } else if (index == 1) {
                    status = composite.decodeStringElement(desc, 1)
                    seen = seen or 2
                } else if (index == 2) {
                    useEndDate = composite.decodeStringElement(desc, 2)
                    seen = seen or 4
                } else if (index == 3) {
                    useStartDate = composite.decodeStringElement(desc, 3)
                    seen = seen or 8
                } else {
                    // Any index outside 0 to 3 has no slot here and aborts decoding.
                    throw kotlinx.serialization.UnknownFieldException(index)
                }
            } else {
                reading = false
            }
        }
        composite.endStructure(desc)
        // The mask travels unchanged, so the missing-field check happens in the constructor. For
        // example, input with only ActId and Status gives seen = 3 and is rejected.
        return marketing.CouponActivity(
            seen, actId, status, useEndDate, useStartDate
        )
    }

    /**
     * Every field is non-null, so all four are written unconditionally.
     */
    override fun serialize(encoder: Encoder, value: marketing.CouponActivity) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeStringElement(desc, 0, value.ActId)
        composite.encodeStringElement(desc, 1, value.Status)
        composite.encodeStringElement(desc, 2, value.UseEndDate)
        composite.encodeStringElement(desc, 3, value.UseStartDate)
        composite.endStructure(desc)
    }

    /**
     * CouponActivity has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
