/*
 * Holds an id, a site and a list of nodes, all required. The companion array supplies the list
 * serializer that MarketingGiftActCateSerializer reads by index.
 */
package marketing

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = MarketingGiftActCateSerializer::class)
data class MarketingGiftActCate(
    val id: String,
    val nodes: List<MarketingGiftActCateNode>,
    val site: String
) {
    override fun toString(): String = "MarketingGiftActCate(Id=$id, Nodes=$nodes, Site=$site)"

    companion object {
        // Serializers by element index; only the node list needs its own
        val CHILD_SERIALIZERS: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(MarketingGiftActCateNodeSerializer), null)
    }
}
