/*
 * Block id with its list of HotSaleProd nodes; neither has a default.
 */
package app.index.model

import kotlinx.serialization.Serializable

@Serializable
internal data class HotSaleData(
    val BlockId: Int,
    val Nodes: List<HotSaleProd>,
)
