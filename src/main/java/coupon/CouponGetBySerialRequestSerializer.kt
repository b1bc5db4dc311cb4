/*
 * Reads and writes CouponGetBySerialRequest as a two-element structure: Id, a plain string at
 * index 0, and AuthCode, a nullable string at index 1. deserialize accepts the elements in any
 * order and records each arrival in a bitmask. It rejects the input unless both keys appeared.
 * serialize writes Id and then AuthCode.
 */
@file:OptIn(InternalSerializationApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package coupon

import kotlinx.serialization.builtins.nullable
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

object CouponGetBySerialRequestSerializer : GeneratedSerializer<CouponGetBySerialRequest> {

    /**
     * Entries follow the descriptor's element order, and index 1 is nullable to match AuthCode.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.serializer(), String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): CouponGetBySerialRequest {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var seen = 0
        // Holds Id until the loop ends, and stays null only while element 0 has not been read.
        var decodeStringElement: String? = null
        var str: String? = null
        var decodeElementIndex = 1
        while (decodeElementIndex != 0) {
            val decodeIndex = beginStructure.decodeElementIndex(descriptor)
            if (decodeIndex != -1) {
                if (decodeIndex != 0) {
                    if (decodeIndex != 1) {
                        throw UnknownFieldException(decodeIndex)
                    }
                    // AuthCode goes through the nullable path, so an explicit null is accepted. It
                    // still sets bit 2, which makes a null AuthCode differ from an absent one.
                    str = beginStructure.decodeNullableSerializableElement(
                      descriptor, 1, String.serializer(), str
                    ) as String?
                    seen = seen or 2
                } else {
                    decodeStringElement = beginStructure.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
            } else {
                // The decoder returns -1 at the end of the structure, which ends the loop.
                decodeElementIndex = 0
            }
        }
        beginStructure.endStructure(descriptor)
        // Both fields are required
        if (3 != (seen and 3)) {
            // With only AuthCode present, seen is 2, so this reports Id as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        return CouponGetBySerialRequest(decodeStringElement!!, str)
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "tw.com.quavazo.shared24h.network.model.coupon.CouponGetBySerialRequest", this, 2
    ).apply {
        addElement("Id", false)
        addElement("AuthCode", false)
    }

    override fun serialize(encoder: Encoder, value: CouponGetBySerialRequest) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, value.Id)
        // A null AuthCode is passed to the encoder as null rather than skipped.
        beginStructure.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.AuthCode)
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
