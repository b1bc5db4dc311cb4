/*
 * Turns VideoShareVo into serialized form and back by hand, using the library's
 * generated-serializer interface and internal descriptor type; the file-level suppressions allow
 * those internal references. The descriptor fixes five elements at indices 0 to 4.
 * childSerializers, deserialize and serialize all rely on that order, so the four must change
 * together. Reading starts each field at a fallback and overwrites it only when the input holds
 * that element. Writing skips a field equal to its fallback unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The opt-in is needed because GeneratedSerializer and PluginGeneratedSerialDescriptor are
 * internal serialization API.
 */
@OptIn(InternalSerializationApi::class)
object VideoShareVoSerializer : GeneratedSerializer<VideoShareVo> {
    /**
     * Built once and shared by childSerializers, deserialize and serialize for the product list.
     */
    private val videoProdListSerializer = ListSerializer(VideoShareProdVo.serializer())

    // All elements are optional; missing ones fall back to "" or an empty list
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.home.auto.VideoShareVo", this, 5).apply {
        addElement("videoId", true)
        addElement("videoTitle", true)
        addElement("videoImg", true)
        addElement("videoUrl", true)
        addElement("videoProdList", true)
    }

    /**
     * Order must match the descriptor: four strings, then the product list at index 4.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        videoProdListSerializer,
    )

    /**
     * VideoShareVo has no type parameters, so there is nothing to return.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()

    override fun deserialize(decoder: Decoder): VideoShareVo {
        return decoder.decodeStructure(descriptor = descriptor) {
            // These fallbacks are the same values serialize compares against, so output written
            // without defaults reads back equal.
            var videoIdLocal: String = ""
            var videoTitleLocal: String = ""
            var videoImgLocal: String = ""
            var videoUrlLocal: String = ""
            var videoProdListLocal: List<VideoShareProdVo> = ArrayList()
            // The decoder reports elements in whatever order the input holds them, so the loop
            // runs until it signals the end.
            while (true) {
                when (val i = decodeElementIndex(descriptor = descriptor)) {
                    0 -> videoIdLocal = decodeStringElement(descriptor = descriptor, index = 0)
                    1 -> videoTitleLocal = decodeStringElement(descriptor = descriptor, index = 1)
                    2 -> videoImgLocal = decodeStringElement(descriptor = descriptor, index = 2)
                    3 -> videoUrlLocal = decodeStringElement(descriptor = descriptor, index = 3)
                    // The list decoded so far is passed as previousValue.
                    4 -> videoProdListLocal = decodeSerializableElement(descriptor = descriptor, index = 4, deserializer = videoProdListSerializer, previousValue = videoProdListLocal)
                    // Any index outside 0 to 4 other than DECODE_DONE throws
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(i)
                }
            }
            VideoShareVo(
                videoId = videoIdLocal,
                videoTitle = videoTitleLocal,
                videoImg = videoImgLocal,
                videoUrl = videoUrlLocal,
                videoProdList = videoProdListLocal,
            )
        }
    }

    /**
     * Reads every property first, then writes each one by its descriptor index.
     */
    override fun serialize(encoder: Encoder, value: VideoShareVo) {
        encoder.encodeStructure(descriptor = descriptor) {
            val videoIdLocal = value.videoId
            val videoTitleLocal = value.videoTitle
            val videoImgLocal = value.videoImg
            val videoUrlLocal = value.videoUrl
            val videoProdListLocal = value.videoProdList

            // Example: with encodeDefaults off, a videoId of "" is left out; any other id, or
            // encodeDefaults on, writes it.
            if (shouldEncodeElementDefault(descriptor = descriptor, index = 0) || videoIdLocal != "") encodeStringElement(descriptor = descriptor, index = 0, value = videoIdLocal)
            if (shouldEncodeElementDefault(descriptor = descriptor, index = 1) || videoTitleLocal != "") encodeStringElement(descriptor = descriptor, index = 1, value = videoTitleLocal)
            if (shouldEncodeElementDefault(descriptor = descriptor, index = 2) || videoImgLocal != "") encodeStringElement(descriptor = descriptor, index = 2, value = videoImgLocal)
            if (shouldEncodeElementDefault(descriptor = descriptor, index = 3) || videoUrlLocal != "") encodeStringElement(descriptor = descriptor, index = 3, value = videoUrlLocal)
            // Equality with a fresh empty list means any empty list is skipped, while a list with
            // even one product is always written.
            if (shouldEncodeElementDefault(descriptor = descriptor, index = 4) || videoProdListLocal != listOf<VideoShareProdVo>()) encodeSerializableElement(descriptor = descriptor, index = 4, serializer = videoProdListSerializer, value = videoProdListLocal)
        }
    }
}
