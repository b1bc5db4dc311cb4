/*
 * Converts FormDropdownMenuItemVo to and from serialized form as two string elements, itemId and
 * itemName. deserialize reads elements in whatever order the decoder reports them until
 * DECODE_DONE. serialize writes an element only when the format asks for defaults or the value is
 * not empty.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.common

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
object FormDropdownMenuItemSerializer : GeneratedSerializer<FormDropdownMenuItemVo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo", this, 2).apply {
            // Both elements are marked optional, so input lacking either one still decodes without
            // error.
            addElement("itemId", true)
            addElement("itemName", true)
        }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    override fun deserialize(decoder: Decoder): FormDropdownMenuItemVo {
        val dec = decoder.beginStructure(descriptor)
        var i: String? = null
        var n: String? = null
        var dec2 = true
        while (dec2) {
            // An index other than 0 or 1 raises UnknownFieldException, and a repeated index
            // overwrites the earlier value.
            when (val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> dec2 = false
                0 -> { i = dec.decodeStringElement(descriptor, 0) }
                1 -> { n = dec.decodeStringElement(descriptor, 1) }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // Absent elements fall back to empty strings, so input holding only itemName "A" yields
        // itemId "" and itemName "A".
        return FormDropdownMenuItemVo(itemId = i ?: "", itemName = n ?: "")
    }
    override fun serialize(encoder: Encoder, value: FormDropdownMenuItemVo) {
        val enc = encoder.beginStructure(descriptor)
        // Empty strings are skipped unless defaults are requested, so encoding that same item
        // writes only itemName, which matches the empty-string fallback used when decoding.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.itemId != "") enc.encodeStringElement(descriptor, 0, value.itemId)
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.itemName != "") enc.encodeStringElement(descriptor, 1, value.itemName)
        enc.endStructure(descriptor)
    }
}
