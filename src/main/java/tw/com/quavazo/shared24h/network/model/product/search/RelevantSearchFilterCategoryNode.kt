/*
 * Describes one category matched by a search keyword: a required id, an optional name, parent
 * name, level and last-level flag, and the full category path, each with a default when absent.
 */
package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = RelevantSearchFilterCategoryNodeSerializer::class)
data class RelevantSearchFilterCategoryNode(
        val id: String,
        val name: String? = null,
        val fatherName: String? = null,
        val level: Int = 0,
        val isLastLevel: Boolean = false,
        val fullPCategoryPath: List<SearchFilterCategoryNode> = emptyList()
) {
    companion object {
        /**
         * Only slot 5, the path list, needs a serializer here; the other slots are primitives
         * handled directly by RelevantSearchFilterCategoryNodeSerializer.
         */
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            ListSerializer(SearchFilterCategoryNode.serializer())
        )
    }
}
