/*
 * Converts RelevantSearchFilterCategoryData to and from a two-key structure whose keys are both
 * optional lists. Each key is decoded with the matching list serializer from the data class's
 * companion array, by descriptor index. An absent key leaves its local null, which becomes an
 * empty list at construction. Encoding mirrors this by omitting a list that is empty unless the
 * encoder asks for defaults, so an omitted key round-trips to the same empty value.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException

object RelevantSearchFilterCategoryDataSerializer :
        GeneratedSerializer<RelevantSearchFilterCategoryData> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                            "tw.com.quavazo.shared24h.network.model.product.search.RelevantSearchFilterCategoryData",
                            this,
                            2
                    )
                    .apply {
                        // Both keys are optional, so an empty object decodes to two empty lists.
                        addElement("KeywordMatchedPCategories", true)
                        addElement("OriginalPCategories", true)
                    }

    /**
     * No !! is needed because the companion array's element type is non-nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                    RelevantSearchFilterCategoryData.serializers[0],
                    RelevantSearchFilterCategoryData.serializers[1]
            )

    override fun deserialize(decoder: Decoder): RelevantSearchFilterCategoryData {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        val serializers = RelevantSearchFilterCategoryData.serializers

        // No presence mask is kept because no key is required; null here only means the key was
        // not read.
        var keywordMatchedPCategories: List<RelevantSearchFilterCategoryNode>? = null
        var originalPCategories: List<SearchFilterCategoryNode>? = null

        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                DECODE_DONE -> break@loop
                // The list already held is passed as the previous value, so a repeated key reaches
                // the list serializer along with the earlier result.
                0 ->
                        keywordMatchedPCategories =
                                input.decodeSerializableElement(
                                        descriptor,
                                        0,
                                        serializers[0] as KSerializer<List<RelevantSearchFilterCategoryNode>>,
                                        keywordMatchedPCategories
                                )
                1 ->
                        originalPCategories =
                                input.decodeSerializableElement(
                                        descriptor,
                                        1,
                                        serializers[1] as KSerializer<List<SearchFilterCategoryNode>>,
                                        originalPCategories
                                )
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // Missing keys take empty lists, the same defaults the constructor declares.
        return RelevantSearchFilterCategoryData(
                keywordMatchedPCategories ?: emptyList(),
                originalPCategories ?: emptyList()
        )
    }

    override fun serialize(encoder: Encoder, value: RelevantSearchFilterCategoryData) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        val serializers = RelevantSearchFilterCategoryData.serializers

        // The check uses list equality, so any list with zero elements counts as the default and
        // is skipped unless the encoder asks for defaults. For example, an empty
        // KeywordMatchedPCategories is not written and decodes back as empty.
        if (output.shouldEncodeElementDefault(descriptor, 0) ||
                        value.keywordMatchedPCategories != emptyList<RelevantSearchFilterCategoryNode>()
        )
                output.encodeSerializableElement(
                        descriptor,
                        0,
                        serializers[0] as KSerializer<List<RelevantSearchFilterCategoryNode>>,
                        value.keywordMatchedPCategories
                )

        // Same default test for OriginalPCategories.
        if (output.shouldEncodeElementDefault(descriptor, 1) ||
                        value.originalPCategories != emptyList<SearchFilterCategoryNode>()
        )
                output.encodeSerializableElement(
                        descriptor,
                        1,
                        serializers[1] as KSerializer<List<SearchFilterCategoryNode>>,
                        value.originalPCategories
                )
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
