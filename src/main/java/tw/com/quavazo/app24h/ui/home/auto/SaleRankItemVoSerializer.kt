/*
 * Reads and writes SaleRankItemVo as three indexed elements: name at 0, product list at 1 and
 * number at 2. deserialize starts from local defaults, replaces each one as the decoder reports
 * its index, then builds the object. serialize leaves out fields still at their default unless the
 * format asks for defaults. Each product in the list goes through SaleRankNodeVoSerializer, and
 * childSerializers must follow the descriptor's index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SaleRankItemVoSerializer : GeneratedSerializer<SaleRankItemVo> {
    /**
     * Passing true marks every element optional, so missing keys decode to the defaults below
     * instead of raising an error.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.home.auto.SaleRankItemVo", this, 3)
            .apply {
                addElement("categoryName", true)
                addElement("categoryProdList", true)
                addElement("categoryNo", true)
            }

    override fun deserialize(decoder: Decoder): SaleRankItemVo {
        return decoder.beginStructure(descriptor).let { composite ->
            var categoryName = ""
            // Keep these equal to the values serialize compares against; serialize omits a field
            // that matches them and deserialize restores them, so both sides must agree for a
            // round trip.
            var categoryProdList: List<SaleRankNodeVo> = ArrayList()
            var categoryNo = ""

            // Keys may arrive in any order; an index above 2 that is not DECODE_DONE raises
            // UnknownFieldException.
            mainLoop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> categoryName = composite.decodeStringElement(descriptor, 0)
                    1 -> categoryProdList = composite.decodeSerializableElement(
                        descriptor,
                        1,
                        ListSerializer(SaleRankNodeVoSerializer),
                        categoryProdList
                    )

                    2 -> categoryNo = composite.decodeStringElement(descriptor, 2)
                    CompositeDecoder.DECODE_DONE -> break@mainLoop
                    else -> throw UnknownFieldException(index)
                }
            }

            composite.endStructure(descriptor)
            // Arguments go by position, so index 1 maps to the second constructor parameter,
            // categoryProdList.
            SaleRankItemVo(categoryName, categoryProdList, categoryNo)
        }
    }

    override fun serialize(encoder: Encoder, value: SaleRankItemVo) {
        encoder.beginStructure(descriptor).let { composite ->
            // Default values are written only when the format asks for them
            if (composite.shouldEncodeElementDefault(descriptor, 0) || value.categoryName != "") {
                composite.encodeStringElement(descriptor, 0, value.categoryName)
            }
            // An empty list equals emptyList by content, so it is dropped unless defaults are
            // requested.
            if (composite.shouldEncodeElementDefault(
                    descriptor,
                    1
                ) || value.categoryProdList != emptyList<SaleRankNodeVo>()
            ) {
                composite.encodeSerializableElement(
                    descriptor,
                    1,
                    ListSerializer(SaleRankNodeVoSerializer),
                    value.categoryProdList
                )
            }
            if (composite.shouldEncodeElementDefault(descriptor, 2) || value.categoryNo != "") {
                composite.encodeStringElement(descriptor, 2, value.categoryNo)
            }
            composite.endStructure(descriptor)
        }
    }

    /**
     * Same order as the descriptor: string, product list, string.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), ListSerializer(SaleRankNodeVoSerializer), String.serializer())
    }
}
