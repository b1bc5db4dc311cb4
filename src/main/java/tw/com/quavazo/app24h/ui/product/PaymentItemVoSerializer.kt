/*
 * Converts PaymentItemVo to and from a structure of three string elements: title, content and
 * price. It does this through kotlinx.serialization's internal GeneratedSerializer contract, which
 * the file-level suppressions make reachable. The descriptor fixes element indices 0 to 2, and
 * serialize, deserialize and childSerializers must all keep that order. Each element is optional
 * with an empty-string default, so encoding may drop empty fields and decoding refills them.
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
object PaymentItemVoSerializer: GeneratedSerializer<PaymentItemVo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.PaymentItemVo", this, 3).apply {
            addElement("title", isOptional = true)
            addElement("content", isOptional = true)
            addElement("price", isOptional = true)
        }

    /**
     * One String serializer per element, in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), String.serializer())
    }

    override fun serialize(encoder: Encoder, value: PaymentItemVo) {
        var title: String = value.title
        var content: String = value.content
        var price: String = value.price
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // An element is written when the format asks for defaults or when its value is not empty.
        // For example, title "A", content "" and price "10" without default encoding yield only
        // title and price.
        if (output.shouldEncodeElementDefault(descriptor, 0) || title != "") {
            output.encodeStringElement(descriptor, 0, title)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || content != "") {
            output.encodeStringElement(descriptor, 1, content)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || price != "") {
            output.encodeStringElement(descriptor, 2, price)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PaymentItemVo {
        var title: String = ""
        var content: String = ""
        var price: String = ""
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var field: Boolean =
            true
        while (field) {
            // Element indices are read in whatever order the input gives until DECODE_DONE. An
            // element sent twice keeps its last value, and any index outside 0 to 2 throws
            // UnknownFieldException.
            val index: kotlin.Int = composite.decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) {
                if (index == 0) {
                    title = composite.decodeStringElement(descriptor, 0)
                } else if (index == 1) {
                    content = composite.decodeStringElement(descriptor, 1)
                } else if (index == 2) {
                    price = composite.decodeStringElement(descriptor, 2)
                } else {
                    throw UnknownFieldException(index)
                }
            } else {
                field = false
            }
        }
        composite.endStructure(descriptor)
        // Elements absent from the input stay "", so the content dropped in the encoding example
        // comes back as "" and the round trip is equal.
        return PaymentItemVo(title, content, price)
    }
}
