/*
 * Reads and writes CouponTag as a three-element structure: Id and Name strings at indices 0 and 1,
 * and an Int Count at index 2. deserialize branches on each index the decoder reports and sets bit
 * 1, 2 or 4 in seen. After the loop it requires all three bits. serialize writes the fields in
 * index order. CouponData uses this serializer for each entry of its Tags list.
 */
@file:OptIn(InternalSerializationApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package coupon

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

object CouponTagSerializer : GeneratedSerializer<CouponTag> {

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.serializer(), String.serializer(), Int.serializer()
    )

    override fun deserialize(decoder: Decoder): CouponTag {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var seen = 0
        var decodeStringElement: String? = null
        var str: String? = null
        // Count defaults to 0 only until the mask check, so an absent Count fails instead of
        // yielding 0.
        var decodeIntElement = 0
        var decodeElementIndex = 1
        while (decodeElementIndex != 0) {
            val decodeIndex = beginStructure.decodeElementIndex(descriptor)
            if (decodeIndex != -1) {
                if (decodeIndex != 0) {
                    if (decodeIndex != 1) {
                        // Indices are tested from 0 upward, and only 2 remains valid at this
                        // depth, so anything else throws.
                        if (decodeIndex != 2) {
                            throw UnknownFieldException(decodeIndex)
                        }
                        // The bit value 4 marks index 2, following 1 shl index.
                        decodeIntElement = beginStructure.decodeIntElement(descriptor, 2)
                        seen = seen or 4
                    } else {
                        str = beginStructure.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                } else {
                    decodeStringElement = beginStructure.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
            } else {
                decodeElementIndex = 0
            }
        }
        beginStructure.endStructure(descriptor)
        // All three fields are required
        if (7 != (seen and 7)) {
            // For example, Id and Count present give seen 1 or 4 = 5, and 5 and 7 is 5, so Name is
            // reported missing.
            throwMissingFieldException(seen, 7, descriptor)
        }
        return CouponTag(decodeStringElement!!, str!!, decodeIntElement)
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "tw.com.quavazo.shared24h.network.model.coupon.CouponTag", this, 3
    ).apply {
        addElement("Id", false)
        addElement("Name", false)
        // The three elements match the count of 3 passed to the descriptor constructor.
        addElement("Count", false)
    }

    override fun serialize(encoder: Encoder, value: CouponTag) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, value.Id)
        beginStructure.encodeStringElement(descriptor, 1, value.Name)
        // Count is written as a plain Int with no range check.
        beginStructure.encodeIntElement(descriptor, 2, value.Count)
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
