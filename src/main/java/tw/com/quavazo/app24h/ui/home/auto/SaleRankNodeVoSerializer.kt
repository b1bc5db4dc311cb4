/*
 * Reads and writes a ranked product, SaleRankNodeVo, as eleven indexed elements: ten strings and
 * one Int at index 5. The descriptor gives each field's name and position. deserialize collects
 * values by index into local defaults and then calls the constructor by position. serialize writes
 * a field only when it differs from its default or the format asks for defaults.
 * SaleRankItemVoSerializer uses this object for each entry of its product list. A change in field
 * order must therefore be made in the descriptor, both methods and childSerializers together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SaleRankNodeVoSerializer : GeneratedSerializer<SaleRankNodeVo> {
    /**
     * The count 11 must equal the number of addElement calls, and each true flag makes the field
     * optional, so a missing key keeps its default.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.home.auto.SaleRankNodeVo", this, 11)
            .apply {
                addElement("prodId", true)
                addElement("regionId", true)
                addElement("storeId", true)
                addElement("roadSignId", true)
                addElement("categoryTitle", true)
                addElement("categoryIndex", true)
                addElement("prodTitle", true)
                addElement("prodImg", true)
                addElement("prodPrice", true)
                addElement("prodOriginPrice", true)
                addElement("prodUrl", true)
            }

    override fun deserialize(decoder: Decoder): SaleRankNodeVo {
        return decoder.beginStructure(descriptor).let { composite ->
            var prodId = ""
            var regionId = ""
            var storeId = ""
            var roadSignId = ""
            var categoryTitle = ""
            // These locals are what an absent key decodes to and the same values serialize treats
            // as defaults; categoryIndex is the only Int and starts at 0.
            var categoryIndex = 0
            var prodTitle = ""
            var prodImg = ""
            var prodPrice = ""
            var prodOriginPrice = ""
            var prodUrl = ""

            // Indices arrive in input order; input holding only prodId and prodPrice runs branches
            // 0 and 8, leaves the other nine at their defaults, then stops at DECODE_DONE.
            mainLoop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> prodId = composite.decodeStringElement(descriptor, 0)
                    1 -> regionId = composite.decodeStringElement(descriptor, 1)
                    2 -> storeId = composite.decodeStringElement(descriptor, 2)
                    3 -> roadSignId = composite.decodeStringElement(descriptor, 3)
                    4 -> categoryTitle = composite.decodeStringElement(descriptor, 4)
                    5 -> categoryIndex = composite.decodeIntElement(descriptor, 5)
                    6 -> prodTitle = composite.decodeStringElement(descriptor, 6)
                    7 -> prodImg = composite.decodeStringElement(descriptor, 7)
                    8 -> prodPrice = composite.decodeStringElement(descriptor, 8)
                    9 -> prodOriginPrice = composite.decodeStringElement(descriptor, 9)
                    10 -> prodUrl = composite.decodeStringElement(descriptor, 10)
                    // Any other index, including one the descriptor does not define, raises
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break@mainLoop
                    else -> throw UnknownFieldException(index)
                }
            }

            // endStructure must follow the loop so the decoder closes the structure before the
            // object is created.
            composite.endStructure(descriptor)
            // Arguments are passed by position in descriptor order, so reordering the
            // constructor's parameters without changing this call would swap same-typed string
            // fields without any error.
            SaleRankNodeVo(
                prodId,
                regionId,
                storeId,
                roadSignId,
                categoryTitle,
                categoryIndex,
                prodTitle,
                prodImg,
                prodPrice,
                prodOriginPrice,
                prodUrl
            )
        }
    }

    override fun serialize(encoder: Encoder, value: SaleRankNodeVo) {
        encoder.beginStructure(descriptor).let { composite ->
            // Default values are written only when the format asks for them
            if (composite.shouldEncodeElementDefault(descriptor, 0) || value.prodId != "") {
                composite.encodeStringElement(descriptor, 0, value.prodId)
            }
            // Each string check is an inequality with "", so a field holding any text, even a
            // single space, is always written.
            if (composite.shouldEncodeElementDefault(descriptor, 1) || value.regionId != "") {
                composite.encodeStringElement(descriptor, 1, value.regionId)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 2) || value.storeId != "") {
                composite.encodeStringElement(descriptor, 2, value.storeId)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 3) || value.roadSignId != "") {
                composite.encodeStringElement(descriptor, 3, value.roadSignId)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 4) || value.categoryTitle != "") {
                composite.encodeStringElement(descriptor, 4, value.categoryTitle)
            }
            // For the Int field the default check is against 0: with defaults off, categoryIndex 0
            // is omitted and decodes back as 0, while 3 is always written.
            if (composite.shouldEncodeElementDefault(descriptor, 5) || value.categoryIndex != 0) {
                composite.encodeIntElement(descriptor, 5, value.categoryIndex)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 6) || value.prodTitle != "") {
                composite.encodeStringElement(descriptor, 6, value.prodTitle)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 7) || value.prodImg != "") {
                composite.encodeStringElement(descriptor, 7, value.prodImg)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 8) || value.prodPrice != "") {
                composite.encodeStringElement(descriptor, 8, value.prodPrice)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 9) || value.prodOriginPrice != "") {
                composite.encodeStringElement(descriptor, 9, value.prodOriginPrice)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 10) || value.prodUrl != "") {
                composite.encodeStringElement(descriptor, 10, value.prodUrl)
            }
            // Closes the structure after all eleven checks, whether or not any field was written.
            composite.endStructure(descriptor)
        }
    }

    /**
     * Index 5 uses Int.serializer and all others String.serializer, in descriptor order, since the
     * descriptor takes its element types from this array.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer()
        )
    }
}
