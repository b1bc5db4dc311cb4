/*
 * Reads and writes HighLightVo with kotlinx.serialization as a structure of six optional elements.
 * The descriptor built in init fixes element names and indices 0 to 5, and childSerializers lists
 * their serializers in that same order. deserialize and serialize switch on those indices, so all
 * four must change together. Decoding records which elements arrived in a bit mask that goes to
 * the HighLightVo constructor. Encoding leaves out elements that hold their default unless the
 * format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.home.campaign

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object HighLightVoSerializer : GeneratedSerializer<HighLightVo> {

     override val descriptor: SerialDescriptor

     /**
      * Each element is added as optional, so input that is missing any key still decodes instead
      * of failing for a missing field.
      */
     init {
         val pluginClass = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.home.manual.HighLightVo", this, 6)
         pluginClass.addElement("imageUrl", true)
         pluginClass.addElement("link", true)
         pluginClass.addElement("categoryId", true)
         pluginClass.addElement("categoryName", true)
         pluginClass.addElement("isFixed", true)
         pluginClass.addElement("imgHeight", true)
         descriptor = pluginClass
     }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Boolean.serializer(),
            Float.serializer()
        )
    }

    /**
     * Example: input holding only link and isFixed sets the mask to 0x02 or 0x10 = 0x12, and the
     * constructor gets null for imageUrl, categoryId and categoryName.
     */
    override fun deserialize(decoder: Decoder): HighLightVo {
        // Bit mask of the elements that were present in the input
        var index = 0
        var imageUrl: String? = null
        var link: String? = null
        var categoryId: String? = null
        var categoryName: String? = null
        var isFixed = false
        var imgHeight = 0f

        var hasNext = true
        decoder.beginStructure(descriptor).run {
            while (hasNext) {
                // decodeElementIndex returns -1 once the structure has no more elements. Any index
                // outside -1 to 5 throws UnknownFieldException.
                when (val elementIndex = decodeElementIndex(descriptor)) {
                    -1 -> hasNext = false
                    0 -> {
                        imageUrl = decodeStringElement(descriptor, 0)
                        index = index or 0x01
                    }
                    1 -> {
                        link = decodeStringElement(descriptor, 1)
                        index = index or 0x02
                    }
                    2 -> {
                        categoryId = decodeStringElement(descriptor, 2)
                        index = index or 0x04
                    }
                    3 -> {
                        categoryName = decodeStringElement(descriptor, 3)
                        index = index or 0x08
                    }
                    4 -> {
                        isFixed = decodeBooleanElement(descriptor, 4)
                        index = index or 0x10
                    }
                    5 -> {
                        imgHeight = decodeFloatElement(descriptor, 5)
                        index = index or 0x20
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
            // endStructure runs only after the loop ends, closing the structure opened by
            // beginStructure.
            endStructure(descriptor)
        }

        return HighLightVo(index, imageUrl, link, categoryId, categoryName, isFixed, imgHeight)
    }

    override fun serialize(encoder: Encoder, value: HighLightVo) {
        encoder.beginStructure(descriptor).run {
            value.run {
                // Strings are written when they are not empty, or when the format asks to encode
                // defaults. With defaults off, an empty imageUrl is left out of the output.
                val shouldY: Boolean = shouldEncodeElementDefault(descriptor, 0) || (imageUrl != "")
                if (shouldY) encodeStringElement(descriptor, 0, imageUrl)

                val shouldY1 = shouldEncodeElementDefault(descriptor, 1) || (link != "")
                if (shouldY1) encodeStringElement(descriptor, 1, link)

                val shouldY2 = shouldEncodeElementDefault(descriptor, 2) || (categoryId != "")
                if (shouldY2) encodeStringElement(descriptor, 2, categoryId)

                val shouldY3 = shouldEncodeElementDefault(descriptor, 3) || (categoryName != "")
                if (shouldY3) encodeStringElement(descriptor, 3, categoryName)

                // isFixed is written only when it is true, unless defaults are requested.
                val shouldY4 = shouldEncodeElementDefault(descriptor, 4) || isFixed
                if (shouldY4) encodeBooleanElement(descriptor, 4, isFixed)

                // imgHeight is left out when it compares equal to 129f and defaults are off. Any
                // other value, such as 0f, is written.
                val shouldY5 = shouldEncodeElementDefault(descriptor, 5) || (imgHeight.compareTo(129f) != 0)
                if (shouldY5) encodeFloatElement(descriptor, 5, imgHeight)
            }
            endStructure(descriptor)
        }
    }
}
