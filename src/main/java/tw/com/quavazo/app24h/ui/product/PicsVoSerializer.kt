/*
 * Reads and writes PicsVo as five optional elements: two flags, two URL strings and a nullable
 * FrameVo list. Decoding starts from false, empty strings and null, and overwrites only the
 * elements the input contains. It never rejects a missing element. Encoding leaves out each
 * element whose value equals that same starting value, unless the format asks for defaults. A
 * value that is decoded and then encoded therefore keeps the same shape.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import tw.com.quavazo.app24h.ui.common.FrameVo

object PicsVoSerializer : GeneratedSerializer<PicsVo> {
    /**
     * Element order fixes the indices 0 to 4 that deserialize and serialize use.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.PicsVo", this, 5)
            .apply {
                addElement("isYoutube", true)
                addElement("isVideo", true)
                addElement("imgUrl", true)
                addElement("youtubeUrl", true)
                addElement("frameList", true)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        // frameList may itself be null, hence .nullable around the FrameVo list serializer.
        return arrayOf(
            Boolean.serializer(),
            Boolean.serializer(),
            String.serializer(),
            String.serializer(),
            ListSerializer(FrameVo.serializer()).nullable,
        )
    }

    override fun deserialize(decoder: Decoder): PicsVo {
        decoder.beginStructure(descriptor).run {
            val childSerializers = PicsVo.childSerializers
            var isYoutube = false
            var isVideo = false
            var imgUrl: String = ""
            var youtubeUrl: String = ""
            var frameList: MutableList<FrameVo>? = null
            // The mask records which elements were seen but is not checked afterwards, since every
            // element may be absent.
            var bits = 0
            var input = true
            while (input) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> input = false
                    0 -> {
                        isYoutube = decodeBooleanElement(descriptor, 0)
                        bits = bits or 0x01
                    }

                    1 -> {
                        isVideo = decodeBooleanElement(descriptor, 1)
                        bits = bits or 0x02
                    }

                    2 -> {
                        imgUrl = decodeStringElement(descriptor, 2)
                        bits = bits or 0x04
                    }

                    3 -> {
                        youtubeUrl = decodeStringElement(descriptor, 3)
                        bits = bits or 0x08
                    }

                    4 -> {
                        // The nullable decode accepts an explicit null, which leaves frameList
                        // null, the same as when the element is absent.
                        frameList = decodeNullableSerializableElement(descriptor, 4, ListSerializer(FrameVo.serializer()) as KSerializer<MutableList<FrameVo>>, frameList)
                        bits = bits or 0x10
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            // Absent elements reach the constructor with the defaults set above; for example,
            // input holding only imgUrl gives PicsVo(false, false, imgUrl, "", null).
            return PicsVo(isYoutube, isVideo, imgUrl, youtubeUrl, frameList)
        }
    }

    override fun serialize(encoder: Encoder, value: PicsVo) {
        encoder.beginStructure(descriptor).run {
            val childSerializers = PicsVo.childSerializers
            val frameList = value.frameList
            val youtubeUrl = value.youtubeUrl
            val imgUrl = value.imgUrl
            val isVideo = value.isVideo
            val isYoutube = value.isYoutube
            // Each element is written if the format encodes defaults or if the value differs from
            // its decode default. For example, isYoutube false is skipped unless defaults are
            // encoded, and isYoutube true is always written.
            if (shouldEncodeElementDefault(descriptor, 0) || isYoutube) {
                encodeBooleanElement(descriptor, 0, isYoutube)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || isVideo) {
                encodeBooleanElement(descriptor, 1, isVideo)
            }
            // An empty imgUrl is left out, so a reader falls back to the empty string that
            // deserialize starts from.
            if (shouldEncodeElementDefault(descriptor, 2) || imgUrl != "") {
                encodeStringElement(descriptor, 2, imgUrl)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || youtubeUrl != "") {
                encodeStringElement(descriptor, 3, youtubeUrl)
            }
            // A null frameList is left out by default. When defaults are encoded it is written as
            // an explicit null, which deserialize reads back as null.
            if (shouldEncodeElementDefault(descriptor, 4) || frameList != null) {
                encodeNullableSerializableElement(descriptor, 4, ListSerializer(FrameVo.serializer()), frameList)
            }
            endStructure(descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
