package tw.com.quavazo.shared24h.client

import functions.ZeroArgAction
import tw.com.quavazo.shared24h.network.api.MarketingApiClient

/**
 * The result is typed Any, so callers cast it back to MarketingApiClient.
 */
class MarketingApiClientProvider(private val owner: PromoRepository) : ZeroArgAction {
    override fun invoke(): Any = MarketingApiClient(owner.networkClient)
}
