/*
 * Models one bonus category: an id, a site and its child nodes.
 */
package marketing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.marketing.MarketingBonusActCate")
data class MarketingBonusActCate(
    val Id: String,
    val Site: String,
    val Nodes: List<MarketingBonusActCateNode>,
)
