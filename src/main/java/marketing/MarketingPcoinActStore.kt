package marketing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.marketing.MarketingPcoinActStore")
data class MarketingPcoinActStore(
    val Id: String,
    val Site: String,
) {
    /**
     * The plugin-generated serializer() lives on this companion, and extensions can target it.
     */
    companion object
}

/** The plugin-generated serializer of MarketingPcoinActStore, under the name the hand-written serializers use. */
val MarketingPcoinActStoreSerializer = MarketingPcoinActStore.serializer()
