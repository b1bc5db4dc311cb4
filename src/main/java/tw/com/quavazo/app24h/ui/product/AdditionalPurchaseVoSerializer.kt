/*
 * Converts AdditionalPurchaseVo to and from kotlinx.serialization formats through six optional
 * elements: productId, title, isSpec, marketPrice, salePrice and item. serialize writes them in
 * index order but leaves out any element still at its default unless the format asks for defaults.
 * deserialize takes them in whatever order the decoder reports, then passes a bit mask of the ones
 * seen, along with the values, to the AdditionalPurchaseVo constructor. The item list goes through
 * slot 5 of AdditionalPurchaseVo.childSerializers, which serialize, deserialize and
 * childSerializers all read.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.ExperimentalSerializationApi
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

object AdditionalPurchaseVoSerializer : GeneratedSerializer<AdditionalPurchaseVo> {
    override val descriptor: SerialDescriptor

    /**
     * Indices follow the order of the addElement calls and must match the numbers used in
     * serialize, deserialize and childSerializers; true marks each element as having a default, so
     * the input may omit it.
     */
    init {
        val result =
            PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.AdditionalPurchaseVo", this, 6)
        result.addElement("productId", true)
        result.addElement("title", true)
        result.addElement("isSpec", true)
        result.addElement("marketPrice", true)
        result.addElement("salePrice", true)
        result.addElement("item", true)
        descriptor = result
    }

    override fun serialize(encoder: Encoder, value: AdditionalPurchaseVo) {
        val output = encoder.beginStructure(`descriptor`)
        // Only slot 5 is read here; the five primitive fields use typed encode calls instead of a
        // serializer.
        val kSerializerArray: Array<Lazy<KSerializer<*>>?> = AdditionalPurchaseVo.childSerializers
        val productId: String = value.productId
        val title: String = value.title
        val isSpec = value.isSpec
        val marketPrice = value.marketPrice
        val salePrice = value.salePrice
        val item: List<ProdItemVo> = value.item
        // Each element is written when the format requests defaults or the value differs from its
        // default; with defaults off, a productId of "" is omitted and one of "A1" is written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || productId != "") {
            output.encodeStringElement(`descriptor`, 0, productId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || title != "") {
            output.encodeStringElement(`descriptor`, 1, title)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || isSpec) {
            output.encodeBooleanElement(`descriptor`, 2, isSpec)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || marketPrice != 0) {
            output.encodeIntElement(`descriptor`, 3, marketPrice)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || salePrice != 0) {
            output.encodeIntElement(`descriptor`, 4, salePrice)
        }
        // List equality makes any empty list count as the default.
        if (output.shouldEncodeElementDefault(descriptor, 5) || item != java.util.Collections.emptyList<Any>()) {
            // The unchecked cast relies on slot 5 holding a serializer for List<ProdItemVo>.
            output.encodeSerializableElement(
                `descriptor`,
                5,
                kSerializerArray[5]!!.value as KSerializer<List<ProdItemVo>>,
                item
            )
        }
        output.endStructure(`descriptor`)
    }

    override fun deserialize(decoder: Decoder): AdditionalPurchaseVo {
        var length: Int
        var flag: Boolean
        var value: Int
        val input: CompositeDecoder
        var isSpec: Boolean
        var marketPrice: Int
        var salePrice: Int
        var productId: String?
        var title: String?
        var item: List<ProdItemVo>?
        val kSerializerArray: Array<Lazy<KSerializer<*>>?>
        isSpec = false
        marketPrice = 0
        salePrice = 0
        title = null
        item = null
        productId = null
        length = 0
        flag = true
        val descriptor: SerialDescriptor = this.descriptor
        input = decoder.beginStructure(`descriptor`)
        kSerializerArray = AdditionalPurchaseVo.childSerializers
        // Each field read sets its bit, so the constructor can fill in defaults for the rest
        while (flag) {
            // Returns the next element index found in the input, or -1 once none remain, which
            // stops the loop.
            value = input.decodeElementIndex(descriptor)
            when (value) {
                0 -> {
                    // value is reused as this element's mask bit, 1 shl index; e.g. input with
                    // only title and salePrice leaves the mask at 2 + 16 = 18.
                    value = 1
                    productId = input.decodeStringElement(descriptor, 0)
                    length = length or value
                }

                1 -> {
                    value = 2
                    title = input.decodeStringElement(descriptor, 1)
                    length = length or value
                }

                2 -> {
                    value = 4
                    isSpec = input.decodeBooleanElement(descriptor, 2)
                    length = length or value
                }

                3 -> {
                    value = 8
                    marketPrice = input.decodeIntElement(descriptor, 3)
                    length = length or value
                }

                4 -> {
                    value = 16
                    salePrice = input.decodeIntElement(descriptor, 4)
                    length = length or value
                }

                5 -> {
                    value = 32
                    // Any list already read for this index is handed over as the previous value.
                    item = input.decodeSerializableElement(
                        descriptor,
                        5,
                        kSerializerArray[5]!!.value as KSerializer<List<ProdItemVo>>,
                        item
                    )
                    length = length or value
                }

                -1 -> {
                    flag = false
                }

                else -> {
                    // An index other than 0..5 or -1 aborts the whole decode.
                    throw UnknownFieldException(value)
                }
            }
        }
        input.endStructure(`descriptor`)
        // Arguments are the mask followed by the six fields in element order; fields still null
        // here are ones the input never supplied.
        return AdditionalPurchaseVo(
            length,
            productId, title,
            isSpec, marketPrice, salePrice,
            item
        )

    }

    /**
     * AdditionalPurchaseVo has no type parameters, so there is nothing to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        var kSerializerArray: Array<KSerializer<*>>
        kSerializerArray = emptyArray()
        return kSerializerArray
    }

    /**
     * Serializers in element order; one string serializer instance fills slots 0 and 1, and slot 5
     * forces the lazy list serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        var kSerializerArray: Array<Lazy<KSerializer<*>>?>
        kSerializerArray = AdditionalPurchaseVo.childSerializers
        val stringSerializer: KSerializer<String>
        val booleanSerializer: KSerializer<Boolean>
        val intSerializer: KSerializer<Int>
        stringSerializer = String.serializer()
        booleanSerializer = Boolean.serializer()
        intSerializer = Int.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            `booleanSerializer`,
            `intSerializer`,
            `intSerializer`,
            kSerializerArray[5]!!.value
        )
    }
}
