/*
 * Converts AdditionalPurchaseItemVo to and from kotlinx.serialization formats by hand,
 * implementing the internal GeneratedSerializer interface. The descriptor defines five optional
 * elements at indices 0 to 4. serialize writes them in that index order, and deserialize reads
 * them back in whatever index order the decoder reports, so the descriptor, both methods and
 * childSerializers must agree on each index and type. Fields that hold their default values are
 * omitted on write unless the format asks for defaults, and absent keys decode to those same
 * defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

object AdditionalPurchaseItemSerializer : GeneratedSerializer<AdditionalPurchaseItemVo> {
    /**
     * The order of the elements fixes the indices used everywhere else in this object, and marking
     * each one optional lets input leave any of them out.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.app24h.ui.product.AdditionalPurchaseItemVo") {
        element("id", String.serializer().descriptor, isOptional = true)
        element("specName", String.serializer().descriptor, isOptional = true)
        element("pic", String.serializer().descriptor, isOptional = true)
        element("qty", Int.serializer().descriptor, isOptional = true)
        element("isSelect", Boolean.serializer().descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: AdditionalPurchaseItemVo) {
        val output = encoder.beginStructure(descriptor)
        with(output) {

            if (shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
                encodeStringElement(descriptor, 0, value.id)
            }

            if (shouldEncodeElementDefault(descriptor, 1) || value.specName != "") {
                encodeStringElement(descriptor, 1, value.specName)
            }

            if (shouldEncodeElementDefault(descriptor, 2) || value.pic != "") {
                encodeStringElement(descriptor, 2, value.pic)
            }

            // A field equal to its default is written only if shouldEncodeElementDefault reports
            // that the format wants defaults; for example, qty 0 is skipped under the usual
            // settings, while qty 2 is always written.
            if (shouldEncodeElementDefault(descriptor, 3) || value.qty != 0) {
                encodeIntElement(descriptor, 3, value.qty)
            }

            if (shouldEncodeElementDefault(descriptor, 4) || value.isSelect != false) {
                encodeBooleanElement(descriptor, 4, value.isSelect)
            }

        }
        // endStructure must come after all element writes to close the object.
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * Each element's serializer is listed in descriptor index order, matching the elements above.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            Boolean.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): AdditionalPurchaseItemVo {
        val input = decoder.beginStructure(descriptor)

        // Each local starts at its default, so any element that the input omits keeps that value
        // in the result.
        var id: String = ""
        var specName: String = ""
        var pic: String = ""
        var qty: Int = 0
        var isSelect: Boolean = false

        with(input) {
            // The loop runs until DECODE_DONE, and a repeated index overwrites the value decoded
            // earlier.
            while (true) {
                // An index outside 0 to 4 throws UnknownFieldException.
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break

                    0 -> id = decodeStringElement(descriptor, i)
                    1 -> specName = decodeStringElement(descriptor, i)
                    2 -> pic = decodeStringElement(descriptor, i)
                    3 -> qty = decodeIntElement(descriptor, i)
                    4 -> isSelect = decodeBooleanElement(descriptor, i)
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        input.endStructure(descriptor)

        // The constructor arguments are positional, in descriptor order.
        return AdditionalPurchaseItemVo(id, specName, pic, qty, isSelect)
    }
}
