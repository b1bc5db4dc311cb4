/*
 * Reads and writes InvoiceDataVo as a structure of seven optional elements, six strings plus the
 * int isPrint, through the kotlinx.serialization composite encoder and decoder. The descriptor
 * fixes each element's name and index, and childSerializers, deserialize and serialize all address
 * elements by those same indices. Decoding records which elements appeared in a bit mask that is
 * passed to the InvoiceDataVo constructor. Encoding skips an element whose value equals its
 * compared constant unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.customer.account

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object InvoiceDataVoSerializer : GeneratedSerializer<InvoiceDataVo> {
    /**
     * The serial name is the fully qualified class name, and every element is optional, so input
     * that lacks a key still decodes; indices run 0 to 6 in the order listed here.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("tw.com.quavazo.app24h.ui.customer.account.InvoiceDataVo") {
            element("orderId", String.serializer().descriptor, isOptional = true)
            element("invoiceId", String.serializer().descriptor, isOptional = true)
            element("isPrint", Int.serializer().descriptor, isOptional = true)
            element("prizeName", String.serializer().descriptor, isOptional = true)
            element("prizeAmt", String.serializer().descriptor, isOptional = true)
            element("store", String.serializer().descriptor, isOptional = true)
            element("printDTM", String.serializer().descriptor, isOptional = true)
        }

    /**
     * Must stay in descriptor index order: slot 2 is the Int serializer for isPrint, and every
     * other slot is the String serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            Int.serializer(),
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer
        )
    }

    override fun deserialize(decoder: Decoder): InvoiceDataVo {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // bit mask of the elements that were present in the input
        var seenMask = 0
        // Elements absent from the input keep these starting values: 0 for isPrint and null for
        // each string.
        var isPrint = 0
        var orderId: String? = null
        var invoiceId: String? = null
        var prizeName: String? = null
        var prizeAmt: String? = null
        var store: String? = null
        var printDTM: String? = null
        var reading = true
        while (reading) {
            // The decoder yields element indices in input order until DECODE_DONE, so fields may
            // arrive in any order; an index outside 0 to 6 throws UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    orderId = compositeDecoder.decodeStringElement(descriptor, 0)
                    // Each element sets bit (1 shl index), so input holding only orderId and
                    // isPrint ends with seenMask 1 or 4 = 5.
                    seenMask = seenMask or 1
                }
                1 -> {
                    invoiceId = compositeDecoder.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                }
                2 -> {
                    isPrint = compositeDecoder.decodeIntElement(descriptor, 2)
                    seenMask = seenMask or 4
                }
                3 -> {
                    prizeName = compositeDecoder.decodeStringElement(descriptor, 3)
                    seenMask = seenMask or 0x8
                }
                4 -> {
                    prizeAmt = compositeDecoder.decodeStringElement(descriptor, 4)
                    seenMask = seenMask or 0x10
                }
                5 -> {
                    store = compositeDecoder.decodeStringElement(descriptor, 5)
                    seenMask = seenMask or 0x20
                }
                6 -> {
                    printDTM = compositeDecoder.decodeStringElement(descriptor, 6)
                    seenMask = seenMask or 0x40
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs only after the loop has consumed DECODE_DONE, which closes the object
        // in the decoder.
        compositeDecoder.endStructure(descriptor)
        // The argument order differs from the index order: the mask comes first, then isPrint,
        // then the six strings in index order.
        return InvoiceDataVo(seenMask, isPrint, orderId, invoiceId, prizeName, prizeAmt, store, printDTM)
    }

    override fun serialize(encoder: Encoder, value: InvoiceDataVo) {
        // Copies each property into a local once, before the structure is opened.
        val printDTM = value.printDTM
        val store = value.store
        val prizeAmt = value.prizeAmt
        val prizeName = value.prizeName
        val isPrint = value.isPrint
        val invoiceId = value.invoiceId
        val orderId = value.orderId
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // default values are only written when the format asks for them
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || orderId != "") {
            compositeEncoder.encodeStringElement(descriptor, 0, orderId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || invoiceId != "") {
            compositeEncoder.encodeStringElement(descriptor, 1, invoiceId)
        }
        // isPrint is the only numeric element, so it is compared with 0 instead of the empty
        // string.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || isPrint != 0) {
            compositeEncoder.encodeIntElement(descriptor, 2, isPrint)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || prizeName != "") {
            compositeEncoder.encodeStringElement(descriptor, 3, prizeName)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || prizeAmt != "") {
            compositeEncoder.encodeStringElement(descriptor, 4, prizeAmt)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || store != "") {
            compositeEncoder.encodeStringElement(descriptor, 5, store)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || printDTM != "") {
            compositeEncoder.encodeStringElement(descriptor, 6, printDTM)
        }
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * InvoiceDataVo has no type parameters, so there are no type argument serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
