/*
 * Converts HotSaleProductVo to and from any kotlinx.serialization format, using twelve elements
 * that share one index scheme. The descriptor fixes each element's name and index, and
 * childSerializers supplies the serializer for each index in the same order. Deserialize and
 * serialize address elements by those same numbers, so an element has to be added or moved in all
 * four places together. Decoding collects values in locals, along with a bit mask of which indices
 * were read, then passes the mask to the HotSaleProductVo constructor. Encoding skips a value
 * equal to its default unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object HotSaleProductVoSerializer : GeneratedSerializer<HotSaleProductVo> {

    /**
     * The serial name is the full class name and 12 is the element count. Every element is added
     * with true, which marks it optional, and the order of the addElement calls sets the indices 0
     * to 11 used below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "tw.com.quavazo.app24h.ui.categories.region.active.HotSaleProductVo",
            this,
            12
        ).apply {
            addElement("id", true)
            addElement("imageUrl", true)
            addElement("title", true)
            addElement("lowPrice", true)
            addElement("salePrice", true)
            addElement("marketPrice", true)
            addElement("mainPrice", true)
            addElement("deletePrice", true)
            addElement("discountTag", true)
            addElement("marketTag", true)
            addElement("isNc17", true)
            addElement("frameList", true)
        }

    /**
     * Returns one serializer per descriptor index: strings at 0 to 2 and 8 to 9, ints at 3 to 7, a
     * boolean at 10, and at 11 the list serializer taken from HotSaleProductVo.childSerializers
     * and made nullable so that frameList may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        @Suppress("UNCHECKED_CAST")
        val frameListSerializer =
            (HotSaleProductVo.childSerializers[11].value as KSerializer<Any>).nullable
        val stringSerializer = String.serializer()
        val intSerializer = Int.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            intSerializer,
            intSerializer,
            intSerializer,
            intSerializer,
            intSerializer,
            stringSerializer,
            stringSerializer,
            Boolean.serializer(),
            frameListSerializer
        )
    }

    override fun deserialize(decoder: Decoder): HotSaleProductVo {
        val composite = decoder.beginStructure(descriptor)
        val childSerializers = HotSaleProductVo.childSerializers
        // Each local holds its element until the loop ends; a string that is never read stays
        // null, and only seen tells which values were actually present.
        var frameList: List<*>? = null
        var id: String? = null
        var imageUrl: String? = null
        var title: String? = null
        var discountTag: String? = null
        var marketTag: String? = null
        var decoding = true
        // bit mask of the elements that were read
        var seen = 0
        // Numeric and boolean locals start at 0 and false. The mask bit for index i is 1 shl i, so
        // input holding only id, title and lowPrice yields seen = 1 or 4 or 8 = 13.
        var lowPrice = 0
        var salePrice = 0
        var marketPrice = 0
        var mainPrice = 0
        var deletePrice = 0
        var isNc17 = false
        // decodeElementIndex yields indices in the order the input holds them, so elements may
        // arrive in any order. DECODE_DONE stops the loop, and any index outside 0 to 11 throws
        // UnknownFieldException.
        while (decoding) {
            when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    id = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    imageUrl = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    title = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    lowPrice = composite.decodeIntElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    salePrice = composite.decodeIntElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    marketPrice = composite.decodeIntElement(descriptor, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    mainPrice = composite.decodeIntElement(descriptor, 6)
                    seen = seen or 0x40
                }
                7 -> {
                    deletePrice = composite.decodeIntElement(descriptor, 7)
                    seen = seen or 0x80
                }
                8 -> {
                    discountTag = composite.decodeStringElement(descriptor, 8)
                    seen = seen or 0x100
                }
                9 -> {
                    marketTag = composite.decodeStringElement(descriptor, 9)
                    seen = seen or 0x200
                }
                10 -> {
                    isNc17 = composite.decodeBooleanElement(descriptor, 10)
                    seen = seen or 0x400
                }
                // The current frameList is passed as the previous value, so if the element occurs
                // twice, the list serializer receives whatever was read first.
                11 -> {
                    @Suppress("UNCHECKED_CAST")
                    frameList = composite.decodeNullableSerializableElement(
                        descriptor,
                        11,
                        childSerializers[11].value as KSerializer<List<*>>,
                        frameList
                    )
                    seen = seen or 0x800
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // The structure is closed only after every element has been consumed and before the object
        // is built.
        composite.endStructure(descriptor)
        // Arguments are positional: the mask comes first, then the twelve values in descriptor
        // index order.
        return HotSaleProductVo(
            seen,
            id,
            imageUrl,
            title,
            lowPrice,
            salePrice,
            marketPrice,
            mainPrice,
            deletePrice,
            discountTag,
            marketTag,
            isNc17,
            frameList
        )
    }

    /**
     * Reads every property up front, then writes the elements in index order between
     * beginStructure and endStructure.
     */
    override fun serialize(encoder: Encoder, value: HotSaleProductVo) {
        val frameList = value.frameList
        val isNc17 = value.isNc17
        val marketTag = value.marketTag
        val discountTag = value.discountTag
        val deletePrice = value.deletePrice
        val mainPrice = value.mainPrice
        val marketPrice = value.marketPrice
        val salePrice = value.salePrice
        val lowPrice = value.lowPrice
        val title = value.title
        val imageUrl = value.imageUrl
        val id = value.id
        val composite = encoder.beginStructure(descriptor)
        val childSerializers = HotSaleProductVo.childSerializers
        // An element is written when the format asks for defaults or when the value is not the
        // empty string; the prices below use the same test against 0.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || id != "") {
            composite.encodeStringElement(descriptor, 0, id)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || imageUrl != "") {
            composite.encodeStringElement(descriptor, 1, imageUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || title != "") {
            composite.encodeStringElement(descriptor, 2, title)
        }
        // With defaults off, a lowPrice of 0 is left out of the output, while a lowPrice of 199 is
        // written as element 3.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || lowPrice != 0) {
            composite.encodeIntElement(descriptor, 3, lowPrice)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || salePrice != 0) {
            composite.encodeIntElement(descriptor, 4, salePrice)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || marketPrice != 0) {
            composite.encodeIntElement(descriptor, 5, marketPrice)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || mainPrice != 0) {
            composite.encodeIntElement(descriptor, 6, mainPrice)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || deletePrice != 0) {
            composite.encodeIntElement(descriptor, 7, deletePrice)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || discountTag != "") {
            composite.encodeStringElement(descriptor, 8, discountTag)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 9) || marketTag != "") {
            composite.encodeStringElement(descriptor, 9, marketTag)
        }
        // isNc17 is written only when it is true, or when the format requests defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 10) || isNc17) {
            composite.encodeBooleanElement(descriptor, 10, isNc17)
        }
        // A null frameList is omitted unless defaults are requested; when it is written, a null
        // goes through the nullable serializer.
        if (composite.shouldEncodeElementDefault(descriptor, 11) || frameList != null) {
            @Suppress("UNCHECKED_CAST")
            composite.encodeNullableSerializableElement(
                descriptor,
                11,
                childSerializers[11].value as KSerializer<List<*>>,
                frameList
            )
        }
        composite.endStructure(descriptor)
    }
}
