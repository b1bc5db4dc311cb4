/*
 * Reads and writes VideoVo as a structure of seven optional elements: six strings and a nullable
 * play status. Decoding reads elements in whatever order the input gives, stores each value by
 * index and sets one bit per element in a mask. Elements that never appear fall back to an empty
 * string, or to null for the status. Encoding writes a field only when it differs from that
 * default, or when the format asks for defaults to be written.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.collection

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object VideoVoSerializer : GeneratedSerializer<VideoVo> {
    /**
     * Element order fixes the indices used everywhere below. Every element is marked optional, so
     * a missing key does not cause an error.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.collection.VideoVo", this, 7).apply {
            addElement("id", true)
            addElement("imageUrl", true)
            addElement("title", true)
            addElement("intro", true)
            addElement("videoLink", true)
            addElement("link", true)
            addElement("playStatus", true)
        }
    /**
     * Serializers in element-index order. Index 6 reuses the enum serializer held by VideoVo and
     * wraps it to accept null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        (VideoVo.`$childSerializers`[6].value as KSerializer<VideoPlayStatusEnum>).nullable,
    )

    override fun deserialize(decoder: Decoder): VideoVo {
        val descriptor = descriptor
        // Only fields[0] is used. Bits 0x01 through 0x40 mark elements 0 to 6 as seen.
        val fields = IntArray(7)
        val composite = decoder.beginStructure(descriptor)
        // Holds decoded values until the loop ends. Slot 6 also passes the previous status to its
        // decoder, which is null on first sight.
        val values = Array<Any?>(7) { null }
        var stop = false
        while (!stop) {
            // Returns the index of the next element in the input, or DECODE_DONE once the
            // structure is finished.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    stop = true
                }
                0 -> {
                    values[0] = composite.decodeStringElement(descriptor, 0)
                    fields[0] = fields[0] or 0x00000001
                }
                1 -> {
                    values[1] = composite.decodeStringElement(descriptor, 1)
                    fields[0] = fields[0] or 0x00000002
                }
                2 -> {
                    values[2] = composite.decodeStringElement(descriptor, 2)
                    fields[0] = fields[0] or 0x00000004
                }
                3 -> {
                    values[3] = composite.decodeStringElement(descriptor, 3)
                    fields[0] = fields[0] or 0x00000008
                }
                4 -> {
                    values[4] = composite.decodeStringElement(descriptor, 4)
                    fields[0] = fields[0] or 0x00000010
                }
                5 -> {
                    values[5] = composite.decodeStringElement(descriptor, 5)
                    fields[0] = fields[0] or 0x00000020
                }
                6 -> {
                    values[6] = composite.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        VideoVo.`$childSerializers`[6].value as KSerializer<VideoPlayStatusEnum>,
                        values[6] as VideoPlayStatusEnum?
                    )
                    // 0x40 is bit 6, the last of the seven flags.
                    fields[0] = fields[0] or 0x00000040
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure, which the decoder requires after the loop and before building the
        // result.
        composite.endStructure(descriptor)
        // 127 is 1+2+4+8+16+32+64, so every element was seen and all values are used directly. For
        // example, input with only id and title gives mask 0x05: values[0] and values[2] are kept,
        // and the other strings become empty with a null status.
        return if (fields[0] == 127) VideoVo(
            values[0] as String,
            values[1] as String,
            values[2] as String,
            values[3] as String,
            values[4] as String,
            values[5] as String,
            values[6] as VideoPlayStatusEnum?,
        ) else VideoVo(
            if (fields[0] and 0x00000001 == 0x00000001) values[0] as String else "",
            if (fields[0] and 0x00000002 == 0x00000002) values[1] as String else "",
            if (fields[0] and 0x00000004 == 0x00000004) values[2] as String else "",
            if (fields[0] and 0x00000008 == 0x00000008) values[3] as String else "",
            if (fields[0] and 0x00000010 == 0x00000010) values[4] as String else "",
            if (fields[0] and 0x00000020 == 0x00000020) values[5] as String else "",
            if (fields[0] and 0x00000040 == 0x00000040) values[6] as VideoPlayStatusEnum? else null,
        )
    }

    override fun serialize(encoder: Encoder, value: VideoVo) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // Each field is skipped when it equals its default ("" or null), unless
        // shouldEncodeElementDefault reports that the format wants defaults written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || (value.id != "")) composite.encodeStringElement(descriptor, 0, value.id)
        if (composite.shouldEncodeElementDefault(descriptor, 1) || (value.imageUrl != "")) composite.encodeStringElement(descriptor, 1, value.imageUrl)
        if (composite.shouldEncodeElementDefault(descriptor, 2) || (value.title != "")) composite.encodeStringElement(descriptor, 2, value.title)
        if (composite.shouldEncodeElementDefault(descriptor, 3) || (value.intro != "")) composite.encodeStringElement(descriptor, 3, value.intro)
        if (composite.shouldEncodeElementDefault(descriptor, 4) || (value.videoLink != "")) composite.encodeStringElement(descriptor, 4, value.videoLink)
        if (composite.shouldEncodeElementDefault(descriptor, 5) || (value.link != "")) composite.encodeStringElement(descriptor, 5, value.link)
        if (composite.shouldEncodeElementDefault(descriptor, 6) || (value.playStatus != null)) composite.encodeNullableSerializableElement(descriptor, 6, VideoVo.`$childSerializers`[6].value as KSerializer<VideoPlayStatusEnum>, value.playStatus)
        composite.endStructure(descriptor)
    }

    /**
     * Empty because VideoVo takes no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
