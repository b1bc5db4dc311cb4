/*
 * Maps Region to a structure with two required string keys, postalCode and region. deserialize
 * gathers them in any order and fails unless both were seen. serialize always writes both in
 * descriptor order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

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
object RegionSerializer : GeneratedSerializer<Region> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.Region") {
        element("postalCode", String.serializer().descriptor)
        element("region", String.serializer().descriptor)
    }
    /**
     * Must list serializers in the same order as the descriptor's elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer())
    }
    override fun deserialize(decoder: Decoder): Region {
        val descriptor = descriptor
        val decoder_ = decoder.beginStructure(descriptor)
        // bit i of seen is set once element i has been read
        var seen = 0
        var postalCode: String? = null
        var region: String? = null
        var decoding = true
        while (decoding) {
            // Index -1 ends the loop, and indexes other than 0 and 1 raise UnknownFieldException.
            when (val index = decoder_.decodeElementIndex(descriptor)) {
                -1 -> {
                    decoding = false
                }

                0 -> {
                    // A repeated postalCode key overwrites the earlier value.
                    postalCode = decoder_.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    region = decoder_.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        decoder_.endStructure(descriptor)
        // For input holding only postalCode, seen is 1 and (1 and 3) is 1, so the exception
        // reports region as missing.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The non-null assertions hold because both bits were checked and decodeStringElement
        // never returns null.
        return Region(postalCode!!, region!!)
    }
    override fun serialize(encoder: Encoder, value: Region) {
        val descriptor = descriptor
        val encoder_ = encoder.beginStructure(descriptor)
        encoder_.encodeStringElement(descriptor, 0, value.postalCode)
        encoder_.encodeStringElement(descriptor, 1, value.region)
        encoder_.endStructure(descriptor)
    }
}
