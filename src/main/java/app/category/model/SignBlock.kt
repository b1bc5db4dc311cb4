/*
 * Holds one block of sign nodes with its id and sort value, serialized by SignBlockSerializer
 * under capitalized keys.
 */
package app.category.model

import kotlinx.serialization.Serializable

@Serializable(with = SignBlockSerializer::class)
data class SignBlock(
    val blockId: Int, val sort: Int, val nodes: List<SignNode>
) {
    override fun toString(): String = "SignBlock(BlockId=$blockId, Sort=$sort, Nodes=$nodes)"
}
