/*
 * Picks the delivery promotions that cover one shipping entry's delivery method and are active at
 * the server's current time, returning their titles and links, or an empty list when shipping or
 * its promotions are null.
 */
package tw.com.quavazo.shared24h.client.vo.product

import app.shipping.ProductShippingInfo
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.network.model.product.ProductShippingData
import tw.com.quavazo.shared24h.util.DateTimeUtil

object ShippingPromoFetcher {
    suspend fun loadPromoEntries(
        shippingData: ProductShippingData,
        shipping: ProductShippingInfo?
    ): List<ShippingFreePromotionVo> {
        // Uses the cached server time when present, otherwise asks a new ApiClient for it; this
        // runs once per shipping entry.
        val serverTime = ApiClient.serverTime ?: ApiClient().getServerTimeStr()
        val serverInstant = DateTimeUtil.parseInstant(serverTime)

        return shipping?.deliveryPromotions
            ?.filter { shippingData.deliveryMethod in it.deliveryMethods }
            ?.mapNotNull { promo ->
                val startInstant = DateTimeUtil.parseInstant(promo.startDateTime)
                val endInstant = DateTimeUtil.parseInstant(promo.endDateTime)
                // A missing start or end leaves that side open, both bounds are inclusive, and an
                // unparseable server time rejects every promotion.
                val inRange = serverInstant?.let { now ->
                    (startInstant == null || now >= startInstant) &&
                            (endInstant == null || now <= endInstant)
                } ?: false

                if (!inRange) return@mapNotNull null

                ShippingFreePromotionVo(
                    title = promo.title,
                    link = promo.link
                )
            }.orEmpty()
    }
}
