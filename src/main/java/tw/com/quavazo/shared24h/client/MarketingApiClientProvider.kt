/*
 * Supplies a newly constructed MarketingApiClient on every invoke, using the owning
 * PromoRepository's networkClient.
 */
package tw.com.quavazo.shared24h.client

import kotlin.jvm.functions.Function0
import tw.com.quavazo.shared24h.network.api.MarketingApiClient

class MarketingApiClientProvider(private val owner: PromoRepository) : Function0<Any?> {
    override fun invoke(): Any = MarketingApiClient(owner.networkClient)
}
