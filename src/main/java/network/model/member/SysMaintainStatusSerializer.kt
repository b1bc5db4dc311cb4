/*
 * Converts SysMaintainStatus to and from two keys, maintain_status and maintain_text, each holding
 * a nullable value. deserialize reads them in any order, marks each in a bit mask, and throws
 * unless both keys appeared. serialize writes both, passing nulls through to the encoder. The
 * snake_case names here are the keys on the wire.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SysMaintainStatusSerializer : GeneratedSerializer<SysMaintainStatus> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.SysMaintainStatus") {
        // Neither element is optional, so a payload that leaves out either key fails to decode
        // even though a null value is accepted.
        element("maintain_status", Int.serializer().nullable.descriptor)
        element("maintain_text", String.serializer().nullable.descriptor)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Int.serializer().nullable, String.serializer().nullable)
    }
    override fun deserialize(decoder: Decoder): SysMaintainStatus {
        val descriptor = descriptor
        val decoder_ = decoder.beginStructure(descriptor)
        // bit i of seen is set once element i has been read
        var seen = 0
        var maintainStatus: Int? = null
        var maintainText: String? = null
        var decoding = true
        while (decoding) {
            // Index -1 ends the loop, and any index other than 0 or 1 raises
            // UnknownFieldException.
            when (val index = decoder_.decodeElementIndex(descriptor)) {
                -1 -> {
                    decoding = false
                }

                0 -> {
                    maintainStatus = decoder_.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), maintainStatus)
                    seen = seen or 1
                }

                1 -> {
                    maintainText = decoder_.decodeNullableSerializableElement(descriptor, 1, String.serializer(), maintainText)
                    seen = seen or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        decoder_.endStructure(descriptor)
        // For {"maintain_status":null}, seen is 1, so (1 and 3) != 3 and the exception names
        // maintain_text. {"maintain_status":1,"maintain_text":null} gives seen = 3 and decodes.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return SysMaintainStatus(maintainStatus, maintainText)
    }
    override fun serialize(encoder: Encoder, value: SysMaintainStatus) {
        val descriptor = descriptor
        val encoder_ = encoder.beginStructure(descriptor)
        // Both values are written even when null, since there is no default check here.
        encoder_.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.maintainStatus)
        encoder_.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.maintainText)
        encoder_.endStructure(descriptor)
    }
}
