/*
 * Hand-written kotlinx.serialization serializer for ProductLocationVo, covering twelve string
 * fields and two boolean pick flags. The descriptor fixes each element's index, and both
 * deserialize and serialize depend on those same indices, as does the order of childSerializers.
 * Decoding collects values in any order while building a bitmask of the indices it saw, then
 * passes that mask to the constructor with the values. Encoding leaves out strings that equal ""
 * and booleans that are false, unless the format asks for defaults. The suppressions and opt-in
 * are needed because it uses the internal GeneratedSerializer and PluginGeneratedSerialDescriptor
 * types.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object ProductLocationVoSerializer :
    GeneratedSerializer<ProductLocationVo> {

    /**
     * Declares 14 elements, and the order of addElement calls sets indices 0 to 13. Every element
     * is optional (true), so input may omit any of them. Moving, adding or removing an element
     * requires changing the index cases in deserialize, the encode calls in serialize and the seen
     * bit values together.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.ProductLocationVo", this, 14).apply {
            addElement("signId", true)
            addElement("signName", true)
            addElement("signUrl", true)
            addElement("regionId", true)
            addElement("regionName", true)
            addElement("regionUrl", true)
            addElement("categoryId", true)
            addElement("categoryName", true)
            addElement("categoryUrl", true)
            addElement("storeId", true)
            addElement("storeName", true)
            addElement("storeUrl", true)
            addElement("regionIsPick", true)
            addElement("storeIsPick", true)
        }

    /**
     * One serializer per descriptor index, in the same order: indices 0 to 11 use String and
     * indices 12 and 13 use Boolean. A mismatch here would pair an element with the wrong kind.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Boolean.serializer(),
            Boolean.serializer()
        )

    /**
     * ProductLocationVo has no type parameters, so there are no serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    override fun deserialize(decoder: Decoder): ProductLocationVo {
        // 開始反序列化
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)

        // Bitmask of decoded elements, where bit n is set when index n appears. For example, input
        // holding only signId and storeIsPick yields 0x1 or 0x2000 = 0x2001.
        var seen = 0
        var result: String? = null
        var signName: String? = null
        var signUrl: String? = null
        var regionId: String? = null
        var regionName: String? = null
        var regionUrl: String? = null
        var categoryId: String? = null
        var categoryName: String? = null
        var categoryUrl: String? = null
        var storeId: String? = null
        var storeName: String? = null
        var storeUrl: String? = null
        var regionIsPick: Boolean = false
        var storeIsPick: Boolean = false

        var isRunning = true

        while (isRunning) {
            // Elements can arrive in any order, and decodeElementIndex reports -1
            // (CompositeDecoder.DECODE_DONE) when the structure has no more elements.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> isRunning = false
                0 -> {
                    result = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    signName = compositeDecoder.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    signUrl = compositeDecoder.decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }
                3 -> {
                    regionId = compositeDecoder.decodeStringElement(descriptor, 3)
                    seen = seen or 0x8
                }
                4 -> {
                    regionName = compositeDecoder.decodeStringElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    regionUrl = compositeDecoder.decodeStringElement(descriptor, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    categoryId = compositeDecoder.decodeStringElement(descriptor, 6)
                    seen = seen or 0x40
                }
                7 -> {
                    categoryName = compositeDecoder.decodeStringElement(descriptor, 7)
                    seen = seen or 0x80
                }
                8 -> {
                    categoryUrl = compositeDecoder.decodeStringElement(descriptor, 8)
                    seen = seen or 0x100
                }
                9 -> {
                    storeId = compositeDecoder.decodeStringElement(descriptor, 9)
                    seen = seen or 0x200
                }
                10 -> {
                    storeName = compositeDecoder.decodeStringElement(descriptor, 10)
                    seen = seen or 0x400
                }
                11 -> {
                    storeUrl = compositeDecoder.decodeStringElement(descriptor, 11)
                    seen = seen or 0x800
                }
                12 -> {
                    regionIsPick = compositeDecoder.decodeBooleanElement(descriptor, 12)
                    seen = seen or 0x1000
                }
                13 -> {
                    storeIsPick = compositeDecoder.decodeBooleanElement(descriptor, 13)
                    // If an element appears twice, the later value overwrites the earlier one, and
                    // setting its bit again leaves seen unchanged.
                    seen = seen or 0x2000
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // Must be called after the loop to close the structure that beginStructure opened.
        compositeDecoder.endStructure(descriptor)

        // The mask is passed first, followed by the values in descriptor order.
        return ProductLocationVo(
            seen, result, signName, signUrl, regionId, regionName, regionUrl,
            categoryId, categoryName, categoryUrl, storeId, storeName, storeUrl,
            regionIsPick, storeIsPick
        )
    }

    /**
     * Reads every property into a local first and then writes them in index order 0 to 13. The
     * variable result holds signId.
     */
    override fun serialize(encoder: Encoder, value: ProductLocationVo) {
        // 開始序列化
        val storeIsPick = value.storeIsPick
        val regionIsPick = value.regionIsPick
        val storeUrl = value.storeUrl
        val storeName = value.storeName
        val storeId = value.storeId
        val categoryUrl = value.categoryUrl
        val categoryName = value.categoryName
        val categoryId = value.categoryId
        val regionUrl = value.regionUrl
        val regionName = value.regionName
        val regionId = value.regionId
        val signUrl = value.signUrl
        val signName = value.signName
        val result = value.signId

        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        // A string is written when the encoder wants defaults (shouldEncodeElementDefault) or when
        // it differs from "". For example, with default settings signId = "" is skipped and signId
        // = "A1" is written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || result != "") {
            compositeEncoder.encodeStringElement(descriptor, 0, result)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || signName != "") {
            compositeEncoder.encodeStringElement(descriptor, 1, signName)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || signUrl != "") {
            compositeEncoder.encodeStringElement(descriptor, 2, signUrl)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || regionId != "") {
            compositeEncoder.encodeStringElement(descriptor, 3, regionId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || regionName != "") {
            compositeEncoder.encodeStringElement(descriptor, 4, regionName)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || regionUrl != "") {
            compositeEncoder.encodeStringElement(descriptor, 5, regionUrl)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || categoryId != "") {
            compositeEncoder.encodeStringElement(descriptor, 6, categoryId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || categoryName != "") {
            compositeEncoder.encodeStringElement(descriptor, 7, categoryName)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || categoryUrl != "") {
            compositeEncoder.encodeStringElement(descriptor, 8, categoryUrl)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || storeId != "") {
            compositeEncoder.encodeStringElement(descriptor, 9, storeId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || storeName != "") {
            compositeEncoder.encodeStringElement(descriptor, 10, storeName)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || storeUrl != "") {
            compositeEncoder.encodeStringElement(descriptor, 11, storeUrl)
        }
        // Booleans are skipped when false unless defaults are requested, so regionIsPick = false
        // normally leaves the key out of the output.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 12) || regionIsPick) {
            compositeEncoder.encodeBooleanElement(descriptor, 12, regionIsPick)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 13) || storeIsPick) {
            compositeEncoder.encodeBooleanElement(descriptor, 13, storeIsPick)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
