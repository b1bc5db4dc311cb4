/*
 * Reads and writes ProductCommentVo through the kotlinx.serialization encoder and decoder API
 * using three optional elements. These are totalFraction as a Double, totalComment as an Int, and
 * comments, whose serializer comes from slot 2 of ProductCommentVo.serializers. deserialize tracks
 * the fields it reads in a bit mask that it passes to the constructor. serialize skips each value
 * equal to its default unless the format requests defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object ProductCommentVoSerializer : GeneratedSerializer<ProductCommentVo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.ProductCommentVo", this, 3).apply {
            addElement("totalFraction", isOptional = true)
            addElement("totalComment", isOptional = true)
            addElement("comments", isOptional = true)
        }

    /**
     * The order must match the descriptor: the Double serializer, then the Int serializer, then
     * the list serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = ProductCommentVo.serializers
        return arrayOf(
            Double.serializer(),
            Int.serializer(),
            serializers[2].value
        )
    }

    override fun deserialize(decoder: Decoder): ProductCommentVo {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val serializers = ProductCommentVo.serializers
        var bitMask: Int
        // The numbers start at 0 and the list at null, and they keep these values until the
        // matching element is read.
        var totalFraction: Double
        var totalComment: Int
        bitMask = 0
        totalFraction = 0.0
        totalComment = 0
        var comments: List<*>? = null
        var index: Int
        var reading: Boolean = true
        while (reading) {
            index = input.decodeElementIndex(desc)
            when (index) {
                -1 -> reading = false
                0 -> {
                    totalFraction = input.decodeDoubleElement(desc, 0)
                    bitMask = (bitMask or 1)
                }
                1 -> {
                    totalComment = input.decodeIntElement(desc, 1)
                    bitMask = (bitMask or 2)
                }
                // The current list is passed back as the old value for the decoder to update.
                2 -> {
                    comments = input.decodeSerializableElement(
                        desc,
                        2,
                        serializers[2].value as KSerializer<List<*>>,
                        comments
                    )
                    bitMask = (bitMask or 4)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(desc)
        // Unread fields keep their starting values, and the mask tells the constructor which
        // fields were present.
        return ProductCommentVo(
            bitMask,
            totalFraction,
            totalComment,
            comments
        )
    }

    override fun serialize(encoder: Encoder, value: ProductCommentVo) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        val serializers = ProductCommentVo.serializers
        if (
            output.shouldEncodeElementDefault(desc, 0) ||
            (value.totalFraction.compareTo(0.0) != 0)
        ) {
            output.encodeDoubleElement(
                desc,
                0,
                value.totalFraction
            )
        }
        if (
            output.shouldEncodeElementDefault(desc, 1) ||
            (value.totalComment != 0)
        ) {
            output.encodeIntElement(
                desc,
                1,
                value.totalComment
            )
        }
        if (
            output.shouldEncodeElementDefault(desc, 2) ||
            (value.comments != emptyList<Any?>())
        ) {
            output.encodeSerializableElement(
                desc,
                2,
                serializers[2].value as KSerializer<List<*>>,
                value.comments
            )
        }
        output.endStructure(desc)
    }

    /**
     * There are no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
