/*
 * Implements the kotlinx.serialization serializer for HotSaleVo, whose two elements are title and
 * items. serialize leaves out each element that equals its default unless the format asks for
 * defaults. deserialize reads element indices until DECODE_DONE, records which elements it saw in
 * a bit mask, and fills any missing one with its default. Index 0 must stay title and index 1 must
 * stay items in the descriptor, childSerializers and both methods. The file-level suppression is
 * what allows use of the kotlinx internal GeneratedSerializer, PluginGeneratedSerialDescriptor and
 * StringSerializer.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object HotSaleVoSerializer : GeneratedSerializer<HotSaleVo> {

    /**
     * The element count of 2 must match the addElement calls; the true flag marks each element
     * optional, so the input may omit it.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.categories.region.active.HotSaleVo",
                this, 2).also {
            it.addElement("title", true)
            it.addElement("items", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        ListSerializer(BestsellerProductVo.serializer()),
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: HotSaleVo) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)

        // items 清單的序列化器
        val HOT_SALE_VO_ITEMS_SERIALIZER: KSerializer<List<BestsellerProductVo>> =
            ListSerializer(BestsellerProductVo.serializer())

        // 寫入第一個欄位，名稱為 "title"
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.title != "") {
            // Runs when the format requests defaults or the title is non-empty; otherwise an empty
            // title is left out of the output.
            output.encodeStringElement(
                descriptor,
                0,
                value.title
            )
        }

        // 寫入第二個欄位，名稱為 "items"
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.items != emptyList<Any>()) {
            // A non-empty list is always written; an empty list is written only when the format
            // encodes defaults.
            output.encodeSerializableElement(
                descriptor,
                1,
                HOT_SALE_VO_ITEMS_SERIALIZER,
                value.items
            )
        }

        // 結束序列化器。

        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): HotSaleVo {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var inputVisits = 0
        var `local$title`: String? = null
        var `local$items`: List<BestsellerProductVo>? = null
        var loopCode = 1

        // items 清單的序列化器
        val HOT_SALE_VO_ITEMS_SERIALIZER: KSerializer<List<BestsellerProductVo>> =
            ListSerializer(BestsellerProductVo.serializer())

        while (loopCode != 0) {
            val decodeIndex = input.decodeElementIndex(descriptor)
            when (decodeIndex) {
                CompositeDecoder.DECODE_DONE -> loopCode = 0
                0 -> {
                    // Bit 1 marks title as seen and bit 2 marks items; for example, input holding
                    // only items leaves inputVisits at 2.
                    inputVisits = inputVisits or 1
                    `local$title` = input.decodeStringElement(descriptor, 0)
                }
                1 -> {
                    inputVisits = inputVisits or 2
                    `local$items` = input.decodeSerializableElement(
                        descriptor, 1,
                        HOT_SALE_VO_ITEMS_SERIALIZER, `local$items`
                    )
                }
                else -> throw UnknownFieldException(decodeIndex)
            }
        }

        // 結束反序列化器。

        input.endStructure(descriptor)

        // An unseen element yields null and falls back to its default: with inputVisits at 2,
        // title becomes its empty default and items keeps the decoded list.
        return HotSaleVo(
            title = (if (inputVisits and 1 == 0) null else `local$title`) ?: "",
            items = (if (inputVisits and 2 == 0) null else `local$items`)
                ?: listOf()
        )
    }
}
