/*
 * Converts FoodSpecInfoItemVo to and from kotlinx.serialization formats. The required elements are
 * type, an enum handled by the serializer at FoodSpecInfoItemVo.serializers[0], and text; meetType
 * is optional. deserialize records each field it reads in a bit mask (type 1, text 2, meetType 4)
 * and rejects input that lacks either required field. serialize always writes type and text, and
 * writes meetType only when it is non-empty or the format requests defaults.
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
import kotlinx.serialization.internal.throwMissingFieldException

/** 食品規格資訊 */
@OptIn(InternalSerializationApi::class)
object FoodSpecInfoItemVoSerializer : GeneratedSerializer<FoodSpecInfoItemVo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.FoodSpecInfoItemVo", this, 3).apply {
            addElement(name = "type", isOptional = false)
            addElement(name = "text", isOptional = false)
            addElement(name = "meetType", isOptional = true)
        }

    /**
     * The order matches the descriptor's indices: the enum serializer, then text, then meetType.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            FoodSpecInfoItemVo.serializers[0].value,
            String.serializer(),
            String.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): FoodSpecInfoItemVo {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var type: FoodSpecInfoEnum? = null
        var text: String? = null
        var index = 0
        var decoding = true
        var meetType: String? = null
        while (decoding) {
            val elementIndex: Int = composite.decodeElementIndex(descriptor)
            when (elementIndex) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    index = index or 1
                    // The earlier value of type is passed as the old value, which is null unless
                    // the element already appeared.
                    type = composite.decodeSerializableElement<FoodSpecInfoEnum>(
                        descriptor,
                        0,
                        FoodSpecInfoItemVo.serializers[0].value,
                        type
                    )
                }
                1 -> {
                    index = index or 2
                    text = composite.decodeStringElement(descriptor, 1)
                }
                2 -> {
                    index = index or 4
                    meetType = composite.decodeStringElement(descriptor, 2)
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        composite.endStructure(descriptor)
        // Mask 3 covers type and text. Input with only text and meetType gives 6, and 6 and 3 is
        // 2, so a missing-field error for type is thrown. Once this check passes, the !! calls
        // below cannot fail.
        if ((index and 3) != 3) throwMissingFieldException(index, 3, descriptor)
        // When meetType was absent, the constructor is called without it so that the class's own
        // default applies.
        return if (meetType == null) {
            FoodSpecInfoItemVo(type = type!!, text = text!!)
        } else {
            FoodSpecInfoItemVo(type = type!!, text = text!!, meetType = meetType)
        }
    }

    override fun serialize(encoder: Encoder, value: FoodSpecInfoItemVo) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement<FoodSpecInfoEnum>(
            descriptor, 0, FoodSpecInfoItemVo.serializers[0].value, value.type
        )
        composite.encodeStringElement(descriptor, 1, value.text)
        // This mirrors decoding: an empty meetType is omitted unless the format encodes defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 2) ||
            value.meetType != ""
        ) {
            composite.encodeStringElement(descriptor, 2, value.meetType)
        }
        composite.endStructure(descriptor)
    }

    /**
     * There are no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
