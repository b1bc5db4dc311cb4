/*
 * Reads and writes CouponStatus as two required, non-null strings, with Id at index 0 and Msg at
 * index 1. deserialize loops over element indices from the decoder until -1, storing each string
 * and setting its bit in seen. After the structure closes, it demands both bits. serialize writes
 * Id and then Msg.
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

object CouponStatusSerializer : GeneratedSerializer<CouponStatus> {

    /**
     * Holds one String serializer per element in descriptor order, and neither is nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): CouponStatus {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var decodeStringElement: String? = null
        var seen = 0
        var decodeElementIndex = 1
        var str: String? = null
        while (decodeElementIndex != 0) {
            val decodeIndex = beginStructure.decodeElementIndex(descriptor)
            if (decodeIndex != -1) {
                if (decodeIndex != 0) {
                    if (decodeIndex != 1) {
                        // Any index other than -1, 0 or 1 reaches this throw.
                        throw UnknownFieldException(decodeIndex)
                    }
                    // Unlike AuthCode in the request, Msg has no nullable path and is read as a
                    // plain string.
                    str = beginStructure.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                } else {
                    decodeStringElement = beginStructure.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
            } else {
                decodeElementIndex = 0
            }
        }
        beginStructure.endStructure(descriptor)
        // Both fields are required
        if (3 != (seen and 3)) {
            // A missing Msg leaves seen at 1, and 1 and 3 gives 1, so the exception names Msg.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both assertions hold because the mask check proves each string was assigned.
        return CouponStatus(decodeStringElement!!, str!!)
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "tw.com.quavazo.shared24h.network.model.coupon.CouponStatus", this, 2
    ).apply {
        addElement("Id", false)
        addElement("Msg", false)
    }

    override fun serialize(encoder: Encoder, value: CouponStatus) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        // Elements are written in index order, so the encoder receives Id before Msg.
        beginStructure.encodeStringElement(descriptor, 0, value.Id)
        beginStructure.encodeStringElement(descriptor, 1, value.Msg)
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
