/*
 * Encodes and decodes BannerContent through kotlinx.serialization's internal GeneratedSerializer
 * API, which the opt-in and suppressions here make reachable. One descriptor with four required
 * elements, indexed 0 to 3 in the order of the addElement calls, is shared by childSerializers,
 * deserialize and serialize, so the indices used in each must agree with that order. Decoding
 * accepts elements in any order the input gives them and records each index it sees in a bit mask.
 * It builds the object only after all four have appeared. Encoding writes the four elements in
 * index order.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package nortefen

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.datetime.Instant

object BannerContentSerializer : kotlinx.serialization.internal.GeneratedSerializer<BannerContent> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor
        get() = pluginDescriptor

    /**
     * Per-element serializers in index order: two strings, then the two times through
     * TimeSerializer wrapped as nullable, matching the nullable decode and encode calls below.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        val timeSerializer = tw.com.quavazo.shared24h.util.TimeSerializer
        return arrayOf(
            kotlinx.serialization.internal.StringSerializer,
            kotlinx.serialization.internal.StringSerializer,
            timeSerializer.nullable,
            timeSerializer.nullable
        )
    }

    /**
     * The serial name is a fixed string that does not follow this file's package; changing it
     * changes the descriptor's identity.
     */
    private val pluginDescriptor: kotlinx.serialization.internal.PluginGeneratedSerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
            serialName = "tw.com.quavazo.shared24h.network.model.nortefen.BannerContent",
            generatedSerializer = this,
            elementsCount = 4
        ).apply {
            addElement("image_url", isOptional = false)
            addElement("target_url", isOptional = false)
            // The times are required even though their values may be null: the key must appear for
            // bit 4 or 8 to be set, and a null value still counts as seen.
            addElement("enableTime", isOptional = false)
            addElement("disableTime", isOptional = false)
        }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): BannerContent {
        // One bit per element: index 0 sets 1, index 1 sets 2, index 2 sets 4, index 3 sets 8, so
        // all four seen gives 15.
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: Instant? = null
        var local3: Instant? = null

        val descriptor = descriptor
        decoder.beginStructure(descriptor).run {
            var index: Int
            decodeLoop@ while (true) {
                // Returns the next element's index in whatever order the input holds it, or
                // DECODE_DONE once the structure has no more elements.
                index = decodeElementIndex(descriptor)
                if (index != kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE) {
                    when (index) {
                        0 -> {
                            local0 = decodeStringElement(descriptor, 0)
                            bitMask0 = bitMask0 or 1
                        }

                        1 -> {
                            local1 = decodeStringElement(descriptor, 1)
                            bitMask0 = bitMask0 or 2
                        }

                        // local2 is reassigned each time index 2 arrives, and its current value is
                        // passed in as the previous value.
                        2 -> {
                            local2 =
                                decodeNullableSerializableElement(
                                    descriptor,
                                    2,
                                    tw.com.quavazo.shared24h.util.TimeSerializer,
                                    local2
                                )
                            bitMask0 = bitMask0 or 4
                        }

                        3 -> {
                            local3 =
                                decodeNullableSerializableElement(
                                    descriptor,
                                    3,
                                    tw.com.quavazo.shared24h.util.TimeSerializer,
                                    local3
                                )
                            bitMask0 = bitMask0 or 8
                        }

                        else -> throw kotlinx.serialization.UnknownFieldException(index)
                    }
                } else {
                    break@decodeLoop
                }
            }
            // Called after the loop ends, so the decoder finishes the structure before the
            // required-field check runs.
            endStructure(descriptor)
            return@run
        }
        // all four elements are required
        if (15 != (bitMask0 and 15)) {
            // Example: if only image_url and enableTime were read, bitMask0 is 1 or 4 = 5, which
            // is not 15. The exception then reports target_url and disableTime, whose bits are
            // unset.
            throwMissingFieldException(bitMask0, 15, descriptor)
        }
        // Both !! hold because bits 1 and 2 prove the strings were assigned; the times can still
        // be null here.
        return BannerContent(
            imageUrl = local0!!,
            targetUrl = local1!!,
            enableTime = local2,
            disableTime = local3
        )
    }

    /**
     * Writes all four elements in index order. Null times are still passed to
     * encodeNullableSerializableElement, and the encoder decides how a null is written.
     */
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: BannerContent) {
        val descriptor = pluginDescriptor
        return encoder.beginStructure(descriptor).run {
            encodeStringElement(
                descriptor,
                0,
                value.imageUrl
            )
            encodeStringElement(
                descriptor,
                1,
                value.targetUrl
            )
            encodeNullableSerializableElement(
                descriptor,
                2,
                tw.com.quavazo.shared24h.util.TimeSerializer,
                value.enableTime
            )
            encodeNullableSerializableElement(
                descriptor,
                3,
                tw.com.quavazo.shared24h.util.TimeSerializer,
                value.disableTime
            )
            endStructure(descriptor)
        }
    }
}
