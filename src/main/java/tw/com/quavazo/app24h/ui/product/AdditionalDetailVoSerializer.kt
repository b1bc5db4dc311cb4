/*
 * Serializer for AdditionalDetailVo with three optional fields. serialize skips any field equal to
 * its default unless the format asks for defaults. deserialize gathers whatever fields arrive into
 * nullable locals and fills the missing ones with those same defaults. The descriptor's element
 * order (detail 0, spec 1, detailList 2) is the index contract both methods share, so reordering
 * or adding elements means updating every index below.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AdditionalDetailVoSerializer : KSerializer<AdditionalDetailVo> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "tw.com.quavazo.app24h.ui.product.AdditionalDetailVo"
    ) {
        element("detail", String.serializer().descriptor, isOptional = true)
        element("spec", SpecInfoVo.serializer().descriptor, isOptional = true)
        element("detailList", ListSerializer(String.serializer()).descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: AdditionalDetailVo) {
        val composite = encoder.beginStructure(descriptor)
        // Each field is written only when the format requests defaults or the value differs from
        // its default. For example, an empty detailList is left out when defaults are not encoded,
        // and deserialize rebuilds it as emptyList().
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.detail != "") {
            composite.encodeStringElement(descriptor, 0, value.detail)
        }
        // spec is tested with != against a freshly built SpecInfoVo(), so whether it is omitted
        // depends on how SpecInfoVo compares.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.spec != SpecInfoVo()) {
            composite.encodeSerializableElement(descriptor, 1, SpecInfoVo.serializer(), value.spec)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.detailList != emptyList<String>()) {
            composite.encodeSerializableElement(descriptor, 2, ListSerializer(String.serializer()), value.detailList)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AdditionalDetailVo {
        var detail: String? = null
        var spec: SpecInfoVo? = null
        var detailList: List<String>? = null
        val composite = decoder.beginStructure(descriptor)
        // Fields may arrive in any order, and a repeated detail key overwrites the earlier value.
        // Any index outside 0..2 raises UnknownFieldException.
        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> detail = composite.decodeStringElement(descriptor, index)
                1 -> spec = composite.decodeSerializableElement(descriptor, index, SpecInfoVo.serializer(), spec)
                2 -> detailList = composite.decodeSerializableElement(descriptor, index, ListSerializer(String.serializer()), detailList)
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Absent fields fall back to the same defaults serialize omits, so decoding an object with
        // no keys gives the default AdditionalDetailVo.
        return AdditionalDetailVo(detail ?: "", spec ?: SpecInfoVo(), detailList ?: emptyList())
    }

}
