package marketing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name sets the type name in polymorphic JSON, not the field keys.
 */
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.marketing.MarketingPcoinActRegion")
data class MarketingPcoinActRegion(
    val Id: String,
    val Site: String,
) {
    companion object
}

/** The plugin-generated serializer of MarketingPcoinActRegion, under the name the hand-written serializers use. */
val MarketingPcoinActRegionSerializer = MarketingPcoinActRegion.serializer()
