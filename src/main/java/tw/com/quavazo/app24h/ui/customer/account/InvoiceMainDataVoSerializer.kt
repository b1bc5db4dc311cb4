/*
 * Converts InvoiceMainDataVo to and from a kotlinx.serialization format as a structure of ten
 * optional elements, indexed 0 to 9 in the order the descriptor declares them. The descriptor,
 * childSerializers, deserialize and serialize all depend on that same index order. The list at
 * index 8 uses the serializer that InvoiceMainDataVo exposes in its childSerializers array.
 * Decoding collects each element plus a bit mask of the indices that appeared, then passes both to
 * the InvoiceMainDataVo constructor. Encoding skips an element that holds its reference value
 * unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.customer.account

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object InvoiceMainDataVoSerializer : GeneratedSerializer<InvoiceMainDataVo> {

    /**
     * The final 10 is the element count and must match the addElement calls. Each true marks an
     * element optional, so input lacking that key still decodes.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.customer.account.InvoiceMainDataVo", this, 10).apply {
            addElement("code", true)
            addElement("prizePeriod", true)
            addElement("period", true)
            addElement("apiPeriod", true)
            addElement("amt", true)
            addElement("invoice", true)
            addElement("printed", true)
            addElement("notPrinted", true)
            addElement("invoiceList", true)
            addElement("isExpired", true)
        }

    /**
     * Lists one serializer per descriptor index, in order: nullable String for 0 to 3, nullable
     * Int for 4 to 7, the list serializer unwrapped with value for 8, and plain Boolean for 9.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val arr = InvoiceMainDataVo.childSerializers
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            arr[8].value,
            Boolean.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): InvoiceMainDataVo {
        val compositeDecoder = decoder.beginStructure(descriptor)
        val array = InvoiceMainDataVo.childSerializers

        var reading = true
        // Bit n is set once element n is read; for example, input holding only code and isExpired
        // gives 1 | 512 = 513.
        var seen = 0
        // Absent elements keep these starting values: false for isExpired and null for the rest.
        var isExpired = false
        var code = null as String?
        var prizePeriod = null as String?
        var period = null as String?
        var apiPeriod = null as String?
        var amt : Int? = null
        var invoice : Int? = null
        var printed : Int? = null
        var notPrinted : Int? = null
        var list : List<String>? = null
        while (reading) {
            // Elements may arrive in any order; -1 marks the end of the structure and stops the
            // loop.
            var index = compositeDecoder.decodeElementIndex(descriptor)
            // Any index other than -1 or 0 to 9 throws UnknownFieldException.
            when (index) {
                -1 -> {
                    reading = false
                }

                0 -> {
                    code = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), code)
                    seen = seen or 1
                }

                1 -> {
                    prizePeriod = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), prizePeriod)
                    seen = seen or 2
                }

                2 -> {
                    period = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), period)
                    seen = seen or 4
                }

                3 -> {
                    apiPeriod = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), apiPeriod)
                    seen = seen or 8
                }

                4 -> {
                    amt = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), amt)
                    seen = seen or 16
                }

                5 -> {
                    invoice = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), invoice)
                    seen = seen or 32
                }

                6 -> {
                    printed = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), printed)
                    seen = seen or 64
                }

                7 -> {
                    notPrinted = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), notPrinted)
                    seen = seen or 128
                }

                8 -> {
                    list = compositeDecoder.decodeSerializableElement(descriptor, 8, array[8].value as KSerializer<List<String>>, list)
                    seen = seen or 256
                }

                9 -> {
                    // isExpired is read as a non-null Boolean, so this element has no null form.
                    isExpired = compositeDecoder.decodeBooleanElement(descriptor, 9)
                    seen = seen or 512
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must follow the loop so the decoder closes the object before the result is
        // built.
        compositeDecoder.endStructure(descriptor)
        // The mask goes first, followed by the ten values in descriptor order.
        return InvoiceMainDataVo(seen, code, prizePeriod, period, apiPeriod, amt, invoice, printed, notPrinted, list, isExpired)
    }

    override fun serialize(encoder: Encoder, value: InvoiceMainDataVo) {
        val isExpired = value.isExpired
        val list = value.invoiceList
        val notPrinted = value.notPrinted
        val printed = value.printed
        val invoice = value.invoice
        val amt = value.amt
        val apiPeriod = value.apiPeriod
        val period = value.period
        val prizePeriod = value.prizePeriod
        val code = value.code

        val compositeEncoder = encoder.beginStructure(descriptor)
        val array = InvoiceMainDataVo.childSerializers
        // An element is written when the format asks for defaults or when its value differs from a
        // reference. For code the reference is "400-003", so with defaults off that exact string
        // is omitted, while a null code is still written as null.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || code != "400-003") {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), code)
        }

        // This and the other nullable Int and String elements are omitted only when null.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || prizePeriod != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), prizePeriod)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || period != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), period)
        }

        // apiPeriod is omitted only when it equals the empty string; a null value differs from it
        // and is written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || apiPeriod != "") {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), apiPeriod)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || amt != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), amt)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || invoice != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), invoice)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || printed != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), printed)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || notPrinted != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 7, Int.serializer(), notPrinted)
        }

        // != compares structurally, so any empty list is omitted, not only one particular
        // instance.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || list != emptyList<String>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 8, array[8].value as KSerializer<List<String>>, list)
        }

        // false is omitted unless defaults are requested, while true is always written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || isExpired) {
            compositeEncoder.encodeBooleanElement(descriptor, 9, isExpired)
        }

        // Closes the structure opened by beginStructure, and every element write happens between
        // the two calls.
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Delegates to the interface's default implementation.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

}
