/*
 * Converts BrandListItem to and from a three-key structure in which brandName and status must be
 * present and isDisable may be left out. deserialize reads keys in whatever order the decoder
 * reports them and records each one in a bit mask. It then checks the mask before building the
 * item. serialize writes keys in descriptor order and drops isDisable when it equals 0, unless
 * defaults are encoded. descriptor and childSerializers list the same three elements at the same
 * indexes, and both methods depend on that.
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
object BrandSerializer : GeneratedSerializer<BrandListItem> {
    /**
     * Element indexes 0, 1 and 2 here are the indexes used by every decode and encode call below,
     * so reordering the elements means renumbering all of those calls.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.Brand") {
        element("brandName", String.serializer().descriptor)
        element("status", Int.serializer().descriptor)
        element("isDisable", Int.serializer().nullable.descriptor, isOptional = true)
    }
    /**
     * The serializers must be listed in the same order as the descriptor's elements, because index
     * i in one stands for index i in the other.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(),
                       Int.serializer(),
                       Int.serializer().nullable)
    }
    override fun deserialize(decoder: Decoder): BrandListItem {
        val descriptor = descriptor
        val decoder_ = decoder.beginStructure(descriptor)
        // bit i of seen is set once element i has been read
        var seen = 0
        var brandName: String? = null
        var status = 0
        var isDisable: Int? = null
        var decoding = true
        while (decoding) {
            // Index -1 is the decoder's end-of-structure signal, and any index above 2 is rejected
            // with UnknownFieldException.
            when (val index = decoder_.decodeElementIndex(descriptor)) {
                -1 -> {
                    decoding = false
                }

                0 -> {
                    brandName = decoder_.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    status = decoder_.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }

                2 -> {
                    isDisable = decoder_.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), isDisable)
                    seen = seen or 4
                }

                else -> throw UnknownFieldException(index)
            }
        }
        decoder_.endStructure(descriptor)
        // Mask 3 covers brandName and status. For input holding only status, seen is 2, and (2 and
        // 3) is 2, so the missing-field exception is thrown naming brandName.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // an absent isDisable keeps the class default
        return if ((seen and 4) == 0) {
            // The non-null assertion holds because bit 0 was checked and decodeStringElement never
            // returns null.
            BrandListItem(brandName = brandName!!, status = status)
        } else {
            BrandListItem(brandName = brandName!!, status = status, isDisable = isDisable)
        }
    }
    override fun serialize(encoder: Encoder, value: BrandListItem) {
        val descriptor = descriptor
        val encoder_ = encoder.beginStructure(descriptor)
        val isDisable = value.isDisable
        encoder_.encodeStringElement(descriptor, 0, value.brandName)
        encoder_.encodeIntElement(descriptor, 1, value.status)
        // isDisable is written only when it differs from its default 0 or defaults are encoded
        if (encoder_.shouldEncodeElementDefault(descriptor, 2) || isDisable != 0) {
            encoder_.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), isDisable)
        }
        encoder_.endStructure(descriptor)
    }
}
