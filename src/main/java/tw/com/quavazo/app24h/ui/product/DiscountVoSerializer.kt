/*
 * Converts DiscountVo to and from any kotlinx.serialization format by hand, one element at a time.
 * The descriptor lists five optional elements in the index order of childSerializers, and
 * deserialize and serialize address elements by those same indices, so all three must change
 * together. Decoding collects values into local variables and fills the missing ones with defaults
 * when it builds the object. Encoding skips any element still equal to that default unless the
 * encoder asks for defaults, so decoding the output gives back equal values. The promoList
 * serializer comes from DiscountVo's companion table, so its type is set there.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

object DiscountVoSerializer:
    GeneratedSerializer<DiscountVo>
{
    // Element descriptors follow the order of childSerializers()
    public override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.app24h.ui.product.DiscountVo") {
        // Every element is optional, so input may leave out any key and deserialize supplies that
        // field's default instead.
        val elementSerializers = childSerializers()
        element("isMarketing", elementSerializers[0].descriptor, isOptional = true)
        element("promoList", elementSerializers[1].descriptor, isOptional = true)
        element("discountTitle", elementSerializers[2].descriptor, isOptional = true)
        element("url", elementSerializers[3].descriptor, isOptional = true)
        element("tagTitle", elementSerializers[4].descriptor, isOptional = true)
    }

    /**
     * Index 1 reads the companion's serializer table, and the !! throws NullPointerException if
     * that entry is null.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Boolean.serializer(),
            tw.com.quavazo.app24h.ui.product.DiscountVo.Companion.childSerializers[1]!!.value,
            String.serializer(),
            String.serializer(),
            String.serializer())

    public override fun deserialize(decoder: Decoder): tw.com.quavazo.app24h.ui.product.DiscountVo {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // isMarketing starts at its default false; the others start null and are replaced by their
        // defaults after the loop if their key never arrived.
        var isMarketing: kotlin.Boolean = false
        var promoList: List<String>? = null
        var discountTitle: kotlin.String? = null
        var url: kotlin.String? = null
        var tagTitle: kotlin.String? = null
        while (true) {
            // Loops until DECODE_DONE, and any index outside 0..4 throws SerializationException. A
            // repeated key overwrites the earlier value, and for promoList the earlier list is
            // passed in as the old value.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> isMarketing = compositeDecoder.decodeBooleanElement(descriptor,
                        0)
                1 -> promoList = compositeDecoder.decodeSerializableElement(descriptor,
                        1,
                        tw.com.quavazo.app24h.ui.product.DiscountVo.Companion.childSerializers[1]!!.value as KSerializer<List<String>>,
                        promoList)
                2 -> discountTitle = compositeDecoder.decodeStringElement(descriptor,
                        2)
                3 -> url = compositeDecoder.decodeStringElement(descriptor,
                        3)
                4 -> tagTitle = compositeDecoder.decodeStringElement(descriptor,
                        4)
                else -> throw SerializationException("Unknown element index $index")
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Example: input holding only isMarketing true yields DiscountVo(true, emptyList(), "",
        // "", "").
        return DiscountVo(isMarketing, promoList ?: emptyList(), discountTitle ?: "", url ?:
                "", tagTitle ?: "")
    }

    public override fun serialize(encoder: Encoder, `value`: tw.com.quavazo.app24h.ui.product.DiscountVo) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Each element is written only when it differs from its default or
        // shouldEncodeElementDefault returns true, so isMarketing false is left out by default.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0)
                || value.isMarketing) {
            compositeEncoder.encodeBooleanElement(descriptor, 0, value.isMarketing)
        }
        // The check uses list equality, so any empty list counts as the default and is omitted.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.promoList
                != emptyList<Any>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 1,
                    tw.com.quavazo.app24h.ui.product.DiscountVo.Companion.childSerializers[1]!!.value as KSerializer<List<Any>>,
                    value.promoList)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2)
                || value.discountTitle != "") {
            compositeEncoder.encodeStringElement(descriptor, 2, value.discountTitle)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.url != "")
                {
            compositeEncoder.encodeStringElement(descriptor, 3, value.url)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4)
                || value.tagTitle != "") {
            compositeEncoder.encodeStringElement(descriptor, 4, value.tagTitle)
        }
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * DiscountVo has no type parameters, so no serializers are needed for them.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
