/*
 * Hand-written kotlinx.serialization serializer for InvoiceDetailVo, whose four string fields are
 * all optional in the encoded form. Decoding walks the element indices the format reports, fills
 * missing fields with empty strings, and rejects indices outside 0 to 3. Encoding skips any field
 * equal to the empty string unless the format asks for defaults. The file-level suppression and
 * opt-in let it implement the internal GeneratedSerializer interface.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.customer.account

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object InvoiceDetailVoSerializer : GeneratedSerializer<InvoiceDetailVo> {
    /**
     * The serial name and element names are the keys seen in the encoded data, such as JSON keys;
     * their order gives the indices 0 to 3 used below.
     */
    override val descriptor:
        SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.app24h.ui.customer.account.InvoiceDetailVo") {
        element<String>("qrCode", isOptional = true)
        element<String>("venId", isOptional = true)
        element<String>("prizeId", isOptional = true)
        element<String>("memId", isOptional = true)
    }

    /**
     * One serializer per element, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): InvoiceDetailVo {
        val dec = decoder.beginStructure(descriptor)
        // Bit n is set when element n was decoded: qrCode 0x1, venId 0x2, prizeId 0x4, memId 0x8.
        // For example, input with only venId and memId gives 0xA. Absent fields go to the
        // constructor as empty strings.
        var bitMask0 = 0
        var qrCode: String? = null
        var venId: String? = null
        var prizeId: String? = null
        var memId: String? = null
        var done = false
        while (!done) {
            // Elements arrive in input order, not index order; an index seen twice leaves the
            // later value in place.
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE ->
                    done = true
                0 -> {
                    qrCode = dec.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    venId = dec.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    prizeId = dec.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    memId = dec.decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0x8
                }
                else ->
                    throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        return InvoiceDetailVo(qrCode ?: "", venId ?: "", prizeId ?: "", memId ?: "")
    }

    override fun serialize(encoder: Encoder, value: InvoiceDetailVo) {
        val dec = encoder.beginStructure(descriptor)
        val self = value

        val qrCode = self.qrCode
        // An empty string counts as the default, so InvoiceDetailVo("", "a", "", "") writes only
        // venId unless the format encodes defaults. Decoding that output gives back the same four
        // values, since missing fields return as empty strings.
        if (dec.shouldEncodeElementDefault(descriptor, 0) || qrCode != "") {
            dec.encodeStringElement(descriptor, 0, qrCode)
        }
        val venId = self.venId
        if (dec.shouldEncodeElementDefault(descriptor, 1) || venId != "") {
            dec.encodeStringElement(descriptor, 1, venId)
        }
        val prizeId = self.prizeId
        if (dec.shouldEncodeElementDefault(descriptor, 2) || prizeId != "") {
            dec.encodeStringElement(descriptor, 2, prizeId)
        }
        val memId = self.memId
        if (dec.shouldEncodeElementDefault(descriptor, 3) || memId != "") {
            dec.encodeStringElement(descriptor, 3, memId)
        }
        // endStructure must follow the last element so the format can close the object.
        dec.endStructure(descriptor)
    }
}
