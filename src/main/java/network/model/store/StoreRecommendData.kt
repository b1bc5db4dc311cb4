/*
 * Holds one recommendation block decoded by kotlinx.serialization: its block and style ids plus a
 * list of nodes, each keyed by the capitalised names given in SerialName.
 */
package network.model.store

@kotlinx.serialization.Serializable
data class StoreRecommendData(
        @kotlinx.serialization.SerialName("BlockId")
        val blockId: String,
        @kotlinx.serialization.SerialName("StyleId")
        val styleId: String,
        @kotlinx.serialization.SerialName("Nodes")
        val nodes: List<StoreRecommendNodeData>
) {
    override fun toString(): String = "StoreRecommendData(BlockId=$blockId, StyleId=$styleId, Nodes=$nodes)"
}
