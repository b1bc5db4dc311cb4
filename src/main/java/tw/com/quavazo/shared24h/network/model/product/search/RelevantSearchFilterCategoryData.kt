/*
 * Carries the category filters returned for a relevant search, split into nodes matched by keyword
 * and the original categories, both defaulting to empty lists. toVo converts the whole tree into
 * client value objects, and RelevantSearchFilterCategoryDataSerializer handles the wire format.
 */
package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import tw.com.quavazo.shared24h.client.vo.product.RelevantSearchFilterCategoryNodeVo
import tw.com.quavazo.shared24h.client.vo.product.RelevantSearchFilterCategoryVo

@Serializable(with = RelevantSearchFilterCategoryDataSerializer::class)
data class RelevantSearchFilterCategoryData(
        val keywordMatchedPCategories: List<RelevantSearchFilterCategoryNode> = emptyList(),
        val originalPCategories: List<SearchFilterCategoryNode> = emptyList()
) {

        /**
         * Copies each keyword-matched node's fields positionally into a node value object and
         * converts every path entry with its own toVo. Original categories convert element by
         * element, and empty lists give empty results.
         */
        fun toVo(): RelevantSearchFilterCategoryVo {
                return RelevantSearchFilterCategoryVo(
                        keywordMatchedPCategories = keywordMatchedPCategories.map { node ->
                                RelevantSearchFilterCategoryNodeVo(
                                        node.id,
                                        node.name,
                                        node.fatherName,
                                        node.level,
                                        node.isLastLevel,
                                        node.fullPCategoryPath.map { it.toVo() }
                                )
                        },
                        originalPCategories = originalPCategories.map { it.toVo() }
                )
        }

        companion object {
        /**
         * This array has no null slots, since both elements need a list serializer; index order
         * matches the descriptor.
         */
        val serializers: Array<KSerializer<*>> = arrayOf(
            ListSerializer(RelevantSearchFilterCategoryNodeSerializer),
            ListSerializer(SearchFilterCategoryNode.serializer())
        )}
}
