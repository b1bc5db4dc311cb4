/*
 * Groups the products returned by a vision search with their bounding data and an optional name
 * and score. None of the four fields has a default, and ProdGroupSerializer demands every key.
 */
package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = ProdGroupSerializer::class)
data class ProdGroup(
        val bounding: List<Bounding>,
        val groupName: String?,
        val groupScore: Double?,
        val prod: List<VisionSearchProd>
) {
    // Uses the serial field names
    override fun toString(): String =
            "ProdGroup(bounding=$bounding, group_name=$groupName, group_score=$groupScore, prod=$prod)"

    companion object {
        /**
         * Indexed by element: slot 0 wraps BoundingSerializer, and slots 1 and 2 are null because
         * the serializer handles those nullable primitives itself.
         */
        val serializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(BoundingSerializer), null, null, ListSerializer(VisionSearchProd.serializer()))
    }
}
