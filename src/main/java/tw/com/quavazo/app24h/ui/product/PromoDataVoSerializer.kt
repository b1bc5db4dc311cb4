/*
 * Converts PromoDataVo to and from a structure of two list elements, surfaceList and promoList.
 * Each is a list of PromoVo and each is optional with an empty-list default. One shared array of
 * lazy serializers backs childSerializers, serialize and deserialize, so indices 0 and 1 mean the
 * same list in all three. The list serializers are built only when first needed.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object PromoDataVoSerializer: GeneratedSerializer<PromoDataVo> {
    /**
     * The serial name and element order here define the indices used everywhere else. Formats that
     * work by name, such as JSON, read and write these element names as keys.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.PromoDataVo", this, 2).apply {
            addElement("surfaceList", isOptional = true)
            addElement("promoList", isOptional = true)
        }

    // Both lists of PromoDataVo are PromoVo lists, so both slots hold a lazy ListSerializer of PromoVo.
    private val serializers: Array<Lazy<KSerializer<*>>> = Array(2) { lazy { ListSerializer(PromoVo.serializer()) } }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Serializers are taken lazily from serializers. Index 0 must serve
        // surfaceList and index 1 promoList, matching the descriptor order.
        val result: Array<Lazy<KSerializer<*>>> = serializers
        // Reading value builds each list serializer on first use and reuses it afterwards.
        return arrayOf(result[0].value, result[1].value)
    }

    override fun serialize(encoder: Encoder, value: PromoDataVo) {
        val promoList: List<PromoVo> = value.promoList
        val surfaceList: List<PromoVo> = value.surfaceList
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        val remaining: Array<Lazy<KSerializer<*>>> = serializers
        // List equality compares content, so any empty list counts as the default and is skipped
        // unless the format asks for defaults. The same holds for promoList below.
        val s1: List<PromoVo> = emptyList()
        if (output.shouldEncodeElementDefault(descriptor, 0) || surfaceList != s1) {
            // This is an unchecked cast. If remaining[0] is not a List<PromoVo>
            // serializer, the failure only shows at runtime.
            output.encodeSerializableElement(descriptor, 0, remaining[0].value as KSerializer<List<PromoVo>>, surfaceList)
        }
        val s2: List<PromoVo> = emptyList()
        if (output.shouldEncodeElementDefault(descriptor, 1) || promoList != s2) {
            output.encodeSerializableElement(descriptor, 1, remaining[1].value as KSerializer<List<PromoVo>>, promoList)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PromoDataVo {
        val result: Array<Lazy<KSerializer<*>>> = serializers
        var surfaceList: List<PromoVo> = emptyList()
        var promoList: List<PromoVo> = emptyList()
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var field: Boolean =
            true
        while (field) {
            // Elements may arrive in any order until DECODE_DONE. A repeated element is decoded
            // again, with the list read so far passed as its previous value. Any index other than
            // 0 or 1 throws UnknownFieldException.
            val index: kotlin.Int = composite.decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) {
                if (index == 0) {
                    surfaceList =
                        composite.decodeSerializableElement(descriptor, 0, result[0].value as KSerializer<List<PromoVo>>, surfaceList)
                } else if (index == 1) {
                    promoList =
                        composite.decodeSerializableElement(descriptor, 1, result[1].value as KSerializer<List<PromoVo>>, promoList)
                } else {
                    throw UnknownFieldException(index)
                }
            } else {
                field = false
            }
        }
        composite.endStructure(descriptor)
        // An element absent from the input leaves its list empty, so a value encoded with both
        // lists empty decodes back to two empty lists.
        return PromoDataVo(
            surfaceList = surfaceList,
            promoList = promoList
        )
    }
}
