/*
 * Converts ProductCommentItemVo to and from any kotlinx.serialization format as six named,
 * optional elements. The descriptor fixes the element indices. childSerializers lists one
 * serializer per index and takes the tags list serializer from ProductCommentItemVo.serializers.
 * deserialize fills defaults, overwrites the elements the decoder reports and builds the object by
 * named arguments. serialize writes only values that differ from those defaults, unless the format
 * asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * 商品評論項目的序列化器
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object ProductCommentItemVoSerializer : GeneratedSerializer<ProductCommentItemVo> {
    /**
     * Index order here (maskName 0 through date 5) must match childSerializers, the when branches
     * and the encode calls; the true flag lets input omit any key.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tw.com.quavazo.app24h.ui.product.ProductCommentItemVo",
        this,
        6
    ).apply {
        addElement("maskName", true)
        addElement("fraction", true)
        addElement("tagsInfo", true)
        addElement("userComment", true)
        addElement("vendorComment", true)
        addElement("date", true)
    }

    /**
     * One entry per element, in descriptor order; only tagsInfo needs a non-primitive serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            /* maskName = */ String.serializer(),
            /* fraction = */ Int.serializer(),
            /* tagsInfo = */ ProductCommentItemVo.serializers[2].value,
            /* userComment = */ String.serializer(),
            /* vendorComment = */ String.serializer(),
            /* date = */ String.serializer()
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * A missing key keeps its initial value; for example, input with only "fraction": 4 yields
     * empty strings, an empty tag list and fraction 4.
     */
    override fun deserialize(decoder: Decoder): ProductCommentItemVo {
        val descriptor: SerialDescriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        val serializers = ProductCommentItemVo.serializers
        var decodeLoop = true
        var maskName = ""
        var fraction = 0
        var tagsInfo = emptyList<String>()
        // The local names comment, content and note hold userComment, vendorComment and date; the
        // constructor call below maps them by name.
        var comment = ""
        var content = ""
        var note = ""
        while (decodeLoop) {
            // Indices other than 0..5 and -1 raise UnknownFieldException.
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> decodeLoop = false
                0 -> maskName = beginStructure.decodeStringElement(descriptor, 0)
                1 -> fraction = beginStructure.decodeIntElement(descriptor, 1)
                // The serializer at index 2 is cast to a list of strings, which must stay the type
                // of tagsInfo.
                2 -> tagsInfo = beginStructure.decodeSerializableElement(
                    descriptor,
                    2,
                    serializers[2].value as KSerializer<List<String>>,
                    tagsInfo
                )
                3 -> comment = beginStructure.decodeStringElement(descriptor, 3)
                4 -> content = beginStructure.decodeStringElement(descriptor, 4)
                5 -> note = beginStructure.decodeStringElement(descriptor, 5)
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // Closes the structure opened above, and only after the decoder has reported -1.
        beginStructure.endStructure(descriptor)
        // Named arguments make this call independent of the constructor's parameter order.
        return ProductCommentItemVo(
            maskName = maskName,
            fraction = fraction,
            tagsInfo = tagsInfo,
            userComment = comment,
            vendorComment = content,
            date = note
        )
    }

    /**
     * Each element is written when shouldEncodeElementDefault is true or the value is not its
     * default; for example, fraction = 0 is skipped by default, while fraction = 5 is written.
     */
    override fun serialize(encoder: Encoder, value: ProductCommentItemVo) {
        val descriptor: SerialDescriptor = descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        val serializers = ProductCommentItemVo.serializers
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.maskName != "") {
            beginStructure.encodeStringElement(
                descriptor,
                0,
                value.maskName
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.fraction != 0) {
            beginStructure.encodeIntElement(
                descriptor,
                1,
                value.fraction
            )
        }
        // Structural equality means every empty tag list is skipped and any non-empty one is
        // written.
        if (beginStructure.shouldEncodeElementDefault(
                descriptor,
                2
            ) || value.tagsInfo != emptyList<Any>()
        ) {
            beginStructure.encodeSerializableElement(
                descriptor,
                2,
                serializers[2].value as KSerializer<List<String>>,
                value.tagsInfo
            )
        }
        if (beginStructure.shouldEncodeElementDefault(
                descriptor,
                3
            ) || value.userComment != ""
        ) {
            beginStructure.encodeStringElement(
                descriptor,
                3,
                value.userComment
            )
        }
        if (beginStructure.shouldEncodeElementDefault(
                descriptor,
                4
            ) || value.vendorComment != ""
        ) {
            beginStructure.encodeStringElement(
                descriptor,
                4,
                value.vendorComment
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || value.date != "") {
            beginStructure.encodeStringElement(
                descriptor,
                5,
                value.date
            )
        }
        // All guarded writes must come before this call, which closes the structure.
        beginStructure.endStructure(descriptor)
    }


}
