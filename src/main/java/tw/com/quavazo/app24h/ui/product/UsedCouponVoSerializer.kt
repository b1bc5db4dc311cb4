/*
 * A kotlinx.serialization serializer for UsedCouponVo. It is built on the library's internal
 * GeneratedSerializer and PluginGeneratedSerialDescriptor types, which is why visibility and
 * opt-in errors are suppressed here. The descriptor names ten elements, and childSerializers,
 * deserialize and serialize all address them by the same indices 0 to 9, so the four lists must
 * stay in one order. Decoding starts each field at an empty string, false or 0f and overwrites
 * only the elements present in the input. Encoding omits an element equal to that value unless the
 * format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR", "EXPOSED_PARAMETER_TYPE")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object UsedCouponVoSerializer : kotlinx.serialization.internal.GeneratedSerializer<UsedCouponVo> {
    /**
     * The serial name is the class's qualified name. The count 10 must equal the number of
     * addElement calls.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.UsedCouponVo", this, 10).apply {
        // The true flag marks each element optional, so input lacking the key still decodes.
        addElement("id", true)
        addElement("prodId", true)
        addElement("usedItemName", true)
        addElement("isSelect", true)
        addElement("mac", true)
        addElement("sort", true)
        addElement("sendAmt", true)
        addElement("sendAmtMode", true)
        addElement("expireTime", true)
        addElement("usedLabelText", true)
    }
    /**
     * The order follows the element indices: index 3 is Boolean, 5 and 6 are Float, and the rest
     * are String.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Boolean.serializer(),
            String.serializer(),
            Float.serializer(),
            Float.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
        )
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): UsedCouponVo {
        val dec = decoder.beginStructure(descriptor)
        // These start values are what an absent element yields. They match the values serialize
        // skips, so an omitted element decodes back to the same value.
        var id = ""
        var prodId = ""
        var usedItemName = ""
        var isSelect = false
        var mac = ""
        var sort = 0f
        var sendAmt = 0f
        var sendAmtMode = ""
        var expireTime = ""
        var usedLabelText = ""
        // Elements are read in whatever order the decoder reports them, and a repeated key
        // overwrites the earlier value.
        loop@ while (true) {
            // An index outside 0 to 9 throws UnknownFieldException.
            when (val i = dec.decodeElementIndex(descriptor)) {
                kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> break@loop
                0 -> id = dec.decodeStringElement(descriptor, 0)
                1 -> prodId = dec.decodeStringElement(descriptor, 1)
                2 -> usedItemName = dec.decodeStringElement(descriptor, 2)
                3 -> isSelect = dec.decodeBooleanElement(descriptor, 3)
                4 -> mac = dec.decodeStringElement(descriptor, 4)
                5 -> sort = dec.decodeFloatElement(descriptor, 5)
                6 -> sendAmt = dec.decodeFloatElement(descriptor, 6)
                7 -> sendAmtMode = dec.decodeStringElement(descriptor, 7)
                8 -> expireTime = dec.decodeStringElement(descriptor, 8)
                9 -> usedLabelText = dec.decodeStringElement(descriptor, 9)
                else -> throw kotlinx.serialization.UnknownFieldException(i)
            }
        }
        // The structure is closed after the loop ends on DECODE_DONE and before the object is
        // built.
        dec.endStructure(descriptor)
        return UsedCouponVo(
            id = id,
            prodId = prodId,
            usedItemName = usedItemName,
            isSelect = isSelect,
            mac = mac,
            sort = sort,
            sendAmt = sendAmt,
            sendAmtMode = sendAmtMode,
            expireTime = expireTime,
            usedLabelText = usedLabelText,
        )
    }
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: UsedCouponVo) {
        val enc = encoder.beginStructure(descriptor)
        // Elements holding their default value are written only when the format asks for defaults.
        with(value) {
            // Example: with defaults not requested, id "" is skipped, while id "A1" is written as
            // element 0.
            if (enc.shouldEncodeElementDefault(descriptor, 0) || id != "") enc.encodeStringElement(descriptor, 0, id)
            if (enc.shouldEncodeElementDefault(descriptor, 1) || prodId != "") enc.encodeStringElement(descriptor, 1, prodId)
            if (enc.shouldEncodeElementDefault(descriptor, 2) || usedItemName != "") enc.encodeStringElement(descriptor, 2, usedItemName)
            if (enc.shouldEncodeElementDefault(descriptor, 3) || isSelect != false) enc.encodeBooleanElement(descriptor, 3, isSelect)
            if (enc.shouldEncodeElementDefault(descriptor, 4) || mac != "") enc.encodeStringElement(descriptor, 4, mac)
            // sort and sendAmt are skipped only when they compare equal to 0f, and any other value
            // is written.
            if (enc.shouldEncodeElementDefault(descriptor, 5) || sort.compareTo(0f) != 0) enc.encodeFloatElement(descriptor, 5, sort)
            if (enc.shouldEncodeElementDefault(descriptor, 6) || sendAmt.compareTo(0f) != 0) enc.encodeFloatElement(descriptor, 6, sendAmt)
            if (enc.shouldEncodeElementDefault(descriptor, 7) || sendAmtMode != "") enc.encodeStringElement(descriptor, 7, sendAmtMode)
            if (enc.shouldEncodeElementDefault(descriptor, 8) || expireTime != "") enc.encodeStringElement(descriptor, 8, expireTime)
            if (enc.shouldEncodeElementDefault(descriptor, 9) || usedLabelText != "") enc.encodeStringElement(descriptor, 9, usedLabelText)
        }
        // Closes the structure opened by beginStructure once all chosen elements are written.
        enc.endStructure(descriptor)
    }
}
