/*
 * Models one category decoded from the keys Id, Name, Nodes, Sort and Url, together with its child
 * nodes.
 */
package app.category.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class CategoryData(
    @SerialName("Id") val id: String,
    @SerialName("Name") val name: String,
    @SerialName("Nodes") val nodes: List<CategoryDataNode>?,
    @SerialName("Sort") val sort: Int,
    @SerialName("Url") val url: String? = null
) {
    companion object {
        /**
         * Indexed by constructor position; only slot 2, the nodes list, is filled, and it is built
         * on CategoryDataNodeSerializer.
         */
        val fieldSerializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            ListSerializer(CategoryDataNodeSerializer),
            null,
            null
        )
    }
}
