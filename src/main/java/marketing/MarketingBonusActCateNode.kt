/*
 * Models a category node identified only by its id.
 */
package marketing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.marketing.MarketingBonusActCateNode")
data class MarketingBonusActCateNode(
    val Id: String,
) {
    /**
     * The serialization plugin adds serializer() to this companion, which extensions can also
     * target.
     */
    companion object
}
