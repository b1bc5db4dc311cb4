/*
 * Converts ProductCommentsData to and from a five-element structure with keys Total, TotalPages,
 * AvgLikes, Rows and QualityList. The primitive fields use the decoder's int and double element
 * calls. Rows goes through the list serializer kept at slot 3 of ProductCommentsData.serializers,
 * and QualityList is decoded as nullable. deserialize gathers elements in any order, marks each in
 * a bit mask, and constructs the object only when all five bits are set. serialize writes the
 * elements in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ProductCommentsDataSerializer : GeneratedSerializer<ProductCommentsData> {
    override val descriptor: SerialDescriptor

    init {
        // The count 5 must equal the number of addElement calls, and the order below fixes the
        // indices used by the when branches and the encode calls.
        val serialDesc = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductCommentsData", this, 5)
        serialDesc.addElement("Total", false)
        serialDesc.addElement("TotalPages", false)
        serialDesc.addElement("AvgLikes", false)
        serialDesc.addElement("Rows", false)
        // Declared non-optional even though the property is nullable, so its bit 16 is still
        // required by the mask check.
        serialDesc.addElement("QualityList", false)
        descriptor = serialDesc
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        Int.serializer(),
        Double.serializer(),
        ProductCommentsData.serializers[3]!!,
        QualityList.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): ProductCommentsData {
        val desc: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(desc)
        val serializers = ProductCommentsData.serializers
        var total: Int
        var totalPages: Int
        var avgLikes: Double
        var rows: List<CommentRows>? = null
        var qualityList: QualityList? = null
        var shouldContinue = true
        // These zero defaults only satisfy definite assignment; they never reach the constructor,
        // because a missing primitive key throws at the mask check.
        total = 0
        totalPages = 0
        avgLikes = 0.0

        var i = 0
        while (shouldContinue) {
            val index = compositeDecoder.decodeElementIndex(desc)
            when (index) {
                0 -> {
                    total = compositeDecoder.decodeIntElement(desc, 0)
                    i = i or 1
                }
                1 -> {
                    totalPages = compositeDecoder.decodeIntElement(desc, 1)
                    i = i or 2
                }
                2 -> {
                    avgLikes = compositeDecoder.decodeDoubleElement(desc, 2)
                    i = i or 4
                }
                3 -> {
                    rows = compositeDecoder.decodeSerializableElement(
                        desc,
                        3,
                        serializers[3]!!,
                        rows
                    ) as List<CommentRows>
                    i = i or 8
                }
                4 -> {
                    qualityList = compositeDecoder.decodeNullableSerializableElement(desc, 4, QualityList.serializer(), qualityList)
                    i = i or 16
                }
                -1 -> shouldContinue = false
                else -> throw UnknownFieldException(index)
            }
        }


        compositeDecoder.endStructure(desc)
        // All elements are required
        if (31 != (i and 31)) {
            // Example: a payload without Rows gives i = 1+2+4+16 = 23, and 23 and 31 = 23, so this
            // throws naming Rows.
            throwMissingFieldException(i, 31, desc)
        }
        // rows!! cannot fail here, because bit 8 is set only after rows is assigned.
        return ProductCommentsData(total, totalPages, avgLikes, rows!!, qualityList)
    }

    override fun serialize(encoder: Encoder, value: ProductCommentsData) {
        val desc: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(desc)
        val serializers = ProductCommentsData.serializers
        compositeEncoder.encodeIntElement(desc, 0, value.total)
        compositeEncoder.encodeIntElement(desc, 1, value.totalPages)
        compositeEncoder.encodeDoubleElement(desc, 2, value.avgLikes)
        // The stored serializer is typed by star, so it is cast to the concrete list type for
        // encoding.
        compositeEncoder.encodeSerializableElement(desc, 3, serializers[3] as KSerializer<List<CommentRows>>, value.rows)
        compositeEncoder.encodeNullableSerializableElement(desc, 4, QualityList.serializer(), value.qualityList)
        compositeEncoder.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
