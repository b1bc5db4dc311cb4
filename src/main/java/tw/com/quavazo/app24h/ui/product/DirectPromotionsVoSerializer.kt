/*
 * Converts DirectPromotionsVo to and from a two-element structure with kotlinx.serialization.
 * deserialize reads elements by index until DECODE_DONE, starting from false and "", so any field
 * missing from the input keeps that default. serialize writes a field only when it differs from
 * that same default, or when the format asks for defaults. Both directions share the descriptor,
 * so element order (0 boolean, 1 string) must match childSerializers and the indices used below.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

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
object DirectPromotionsVoSerializer : GeneratedSerializer<DirectPromotionsVo> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tw.com.quavazo.app24h.ui.product.DirectPromotionsVo", this, 2
    ).apply {
        // Passing true marks each element optional, so input without it still decodes.
        addElement("isShowDirectPromotion", true)
        addElement("startTime", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): DirectPromotionsVo {
        val dec = decoder.beginStructure(descriptor)
        // These defaults must stay equal to the values serialize treats as default, or round trips
        // would change data.
        var isShowDirectPromotion = false
        var startTime = ""
        loop@ while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                0 -> isShowDirectPromotion = dec.decodeBooleanElement(descriptor, 0)
                1 -> startTime = dec.decodeStringElement(descriptor, 1)
                // Any index other than 0, 1 or DECODE_DONE is rejected rather than skipped.
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must come after the loop and before the object is built.
        dec.endStructure(descriptor)
        return DirectPromotionsVo(isShowDirectPromotion, startTime)
    }

    override fun serialize(encoder: Encoder, value: DirectPromotionsVo) {
        val enc = encoder.beginStructure(descriptor)
        // For example, false is omitted unless the encoder asks for default values to be written.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.isShowDirectPromotion) {
            enc.encodeBooleanElement(descriptor, 0, value.isShowDirectPromotion)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.startTime != "") {
            enc.encodeStringElement(descriptor, 1, value.startTime)
        }
        enc.endStructure(descriptor)
    }
}
