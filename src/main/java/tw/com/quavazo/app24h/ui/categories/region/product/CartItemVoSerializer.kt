/*
 * Converts CartItemVo to and from any kotlinx serialization format by hand, in the same shape the
 * plugin generates. The descriptor is built once in init and fixes seven elements and their
 * indices, which childSerializers, deserialize and serialize all rely on. Decoding stores each
 * element in a local by index and builds the object, filling defaults for anything absent.
 * Encoding writes each element unless the format skips defaults and the value equals its default.
 * Defaults match on both sides: 0 for amount and qty, an empty string for the text fields, and 20
 * for maxQty, so an omitted element decodes back to the value that was left out.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.product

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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CartItemVoSerializer: GeneratedSerializer<CartItemVo>{
    /**
     * Assigned in init, where the order of the addElement calls defines the indices 0 to 6 that
     * every other member uses.
     */
    override val descriptor: SerialDescriptor
    init {
        val serialDescriptor = PluginGeneratedSerialDescriptor(
            serialName = "tw.com.quavazo.app24h.ui.categories.region.product.CartItemVo",
            generatedSerializer = this,
            elementsCount = 7
        )
        // All seven elements are optional, so input may leave out any of them. The order of these
        // calls must stay in step with the index branches in deserialize and serialize and with
        // the childSerializers array.
        serialDescriptor.addElement(name = "amount", isOptional = true)
        serialDescriptor.addElement(name = "img", isOptional = true)
        serialDescriptor.addElement(name = "prodName", isOptional = true)
        serialDescriptor.addElement(name = "prodId", isOptional = true)
        serialDescriptor.addElement(name = "spec", isOptional = true)
        serialDescriptor.addElement(name = "qty", isOptional = true)
        serialDescriptor.addElement(name = "maxQty", isOptional = true)
        descriptor = serialDescriptor

    }

    /**
     * Serializers are listed by element index: Int for amount, qty and maxQty, and String for the
     * rest. Their positions must match the descriptor indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer(), // amount
            String.serializer(), // img
            String.serializer(), // prodName
            String.serializer(), // prodId
            String.serializer(), // spec
            Int.serializer(), // qty
            Int.serializer() // maxQty
        )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): CartItemVo {
        // The descriptor is read once and passed to every decoder call, so each call works against
        // the same element layout.
        val localDesc = descriptor

        val composite = decoder.beginStructure(descriptor = localDesc)

        // Elements absent from input leave strings null and ints 0. The field mask records
        // which values were actually read.
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null

        var local0 = 0
        var local6 = 0
        var local7 = 0

        var flag = true
        var field = 0

        while (flag) { // read elements until 'DECODE_DONE' is returned
            // Elements may arrive in any order. If one repeats, the later value overwrites the
            // earlier one.
            when (val index = composite.decodeElementIndex(descriptor = localDesc)) { // decode index of the next element
                CompositeDecoder.DECODE_DONE -> flag =
                    false // 'DECODE_DONE' marks the end of the input
                // When the decoder reports an unknown name, decoding stops with an exception
                // instead of skipping the element.
                CompositeDecoder.UNKNOWN_NAME -> throw UnknownFieldException(index) // unknown field encountered
                0 -> { // "amount"
                    local0 = composite.decodeIntElement(descriptor = localDesc, index = 0)
                    field = field or (1 shl 0) // mark corresponding bit to record it was seen
                }
                1 -> { // "img"
                    local1 = composite.decodeStringElement(descriptor = localDesc, index = 1)
                    field = field or (1 shl 1) // mark corresponding bit to record it was seen
                }
                2 -> { // "prodName"
                    local2 = composite.decodeStringElement(descriptor = localDesc, index = 2)
                    field = field or (1 shl 2) // mark corresponding bit to record it was seen
                }
                3 -> { // "prodId"
                    local3 = composite.decodeStringElement(descriptor = localDesc, index = 3)
                    field = field or (1 shl 3) // mark corresponding bit to record it was seen
                }
                4 -> { // "spec"
                    local4 = composite.decodeStringElement(descriptor = localDesc, index = 4)
                    field = field or (1 shl 4) // mark corresponding bit to record it was seen
                }
                5 -> { // "qty"
                    local6 = composite.decodeIntElement(descriptor = localDesc, index = 5)
                    field = field or (1 shl 5) // mark corresponding bit to record it was seen
                }
                6 -> { // "maxQty"
                    local7 = composite.decodeIntElement(descriptor = localDesc, index = 6)
                    field = field or (1 shl 6) // mark corresponding bit to record it was seen
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // Ends the structure only after the loop sees DECODE_DONE, so the decoder finishes the
        // object before the result is built.
        composite.endStructure(descriptor = localDesc)
        // Only maxQty consults the mask. It becomes 20 unless bit 6 is set, so an explicit 0
        // survives. For example, input containing only maxQty 0 leaves field at 64 and yields 0,
        // while input without maxQty yields 20. Missing amount and qty stay 0, and missing strings
        // become empty.
        return CartItemVo(
            amount = local0,
            img = local1 ?: "",
            prodName = local2 ?: "",
            prodId = local3 ?: "",
            spec = local4 ?: "",
            qty = local6,
            maxQty = if (field and (1 shl 6) != 0) local7 else 20
        )
    }

    override fun serialize(encoder: Encoder, value: CartItemVo) {
        val localDesc = descriptor
        val composite = encoder.beginStructure(descriptor = localDesc) // encode element if required
        // When the format does not ask for defaults, amount is written only if it is non-zero.
        // Otherwise it is always written. Every element below follows the same pattern with its
        // own default.
        if (composite.shouldEncodeElementDefault(descriptor = localDesc, index = 0).not()) {
            if (value.amount != 0) {
                composite.encodeIntElement(descriptor = localDesc, index = 0, value = value.amount)
            }
        } else {
            composite.encodeIntElement(descriptor = localDesc, index = 0, value = value.amount)
        } // encode element if required
        if (composite.shouldEncodeElementDefault(descriptor = localDesc, index = 1).not()) {
            if (value.img != "") {
                composite.encodeStringElement(descriptor = localDesc, index = 1, value = value.img)
            }
        } else {
            composite.encodeStringElement(descriptor = localDesc, index = 1, value = value.img)
        } // encode element if required
        if (composite.shouldEncodeElementDefault(descriptor = localDesc, index = 2).not()) {
            if (value.prodName != "") {
                composite.encodeStringElement(
                    descriptor = localDesc,
                    index = 2,
                    value = value.prodName
                )
            }
        } else {
            composite.encodeStringElement(descriptor = localDesc, index = 2, value = value.prodName)
        } // encode element if required
        if (composite.shouldEncodeElementDefault(descriptor = localDesc, index = 3).not()) {
            if (value.prodId != "") {
                composite.encodeStringElement(descriptor = localDesc, index = 3, value = value.prodId)
            }
        } else {
            composite.encodeStringElement(descriptor = localDesc, index = 3, value = value.prodId)
        } // encode element if required
        if (composite.shouldEncodeElementDefault(descriptor = localDesc, index = 4).not()) {
            if (value.spec != "") {
                composite.encodeStringElement(descriptor = localDesc, index = 4, value = value.spec)
            }
        } else {
            composite.encodeStringElement(descriptor = localDesc, index = 4, value = value.spec)
        } // encode element if required
        if (composite.shouldEncodeElementDefault(descriptor = localDesc, index = 5).not()) {
            if (value.qty != 0) {
                composite.encodeIntElement(descriptor = localDesc, index = 5, value = value.qty)
            }
        } else {
            composite.encodeIntElement(descriptor = localDesc, index = 5, value = value.qty)
        } // encode element if required
        if (composite.shouldEncodeElementDefault(descriptor = localDesc, index = 6).not()) {
            // The default compared here is 20, not 0, matching the fallback in deserialize. A
            // maxQty of 0 is therefore written out and read back as 0.
            if (value.maxQty != 20) {
                composite.encodeIntElement(
                    descriptor = localDesc,
                    index = 6,
                    value = value.maxQty
                )
            }
        } else {
            composite.encodeIntElement(descriptor = localDesc, index = 6, value = value.maxQty)
        }

        // Closes the object and must come after the last element is written.
        composite.endStructure(descriptor = localDesc)
    }
}
