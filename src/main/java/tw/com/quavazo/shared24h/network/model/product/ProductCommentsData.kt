/*
 * Models one page of comments with totals, average likes, rows and an optional quality list,
 * decoded through ProductCommentsDataSerializer.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = ProductCommentsDataSerializer::class)
data class ProductCommentsData(
    val total: Int,
    val totalPages: Int,
    val avgLikes: Double,
    val rows: List<CommentRows>,
    val qualityList: QualityList?
) {
    override fun toString(): String =
        "ProductCommentsData(Total=$total, TotalPages=$totalPages, AvgLikes=$avgLikes, Rows=$rows, QualityList=$qualityList)"

    companion object {
        /**
         * Indexed by element position; only slot 3, the Rows list serializer, is filled, and the
         * serializer dereferences that slot with !!.
         */
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null, null, null, ListSerializer(CommentRows.serializer()), null
        )
    }
}
