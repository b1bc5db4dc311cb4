/*
 * Holds one typed block, visible by default, with default-constructed BlockData.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable(BlockSerializer::class)
data class Block(
    val blockId: String,
    val type: String,
    val visible: Boolean = true,
    val data: BlockData = BlockData()
)
