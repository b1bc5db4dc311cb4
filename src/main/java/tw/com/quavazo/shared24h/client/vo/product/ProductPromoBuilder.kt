/*
 * Builds the shipping summary lines for a product. With 24-hour pickup it returns only the pickup
 * summary; otherwise it fetches promotions per shipping entry, groups entries under the first
 * summary whose delivery methods match, and emits one description per group with its free-shipping
 * promotions.
 */
package tw.com.quavazo.shared24h.client.vo.product

import app.shipping.ProductShippingInfo
import tw.com.quavazo.shared24h.network.model.product.ProductShippingData

class ProductPromoBuilder {
    suspend fun buildPromoList(
        list24: List<ProductShippingData>,
        shipping: ProductShippingInfo?,
        promoDescEnabled: Boolean,
        isPickHour24 : Boolean?
    ): List<ProductShippingSummaryVo> {


        //24h取貨
        if(isPickHour24 == true && shipping?.pickProductShippingSummary != null) {
            // Returns before any promotion fetch, with no promotions attached.
            return listOf(ProductShippingSummaryVo(shipping.pickProductShippingSummary!!, emptyList())) }

        // PromotionEntry 將每個 ProductShippingData 與對應的優惠訊息（promotions）綁在一起
        val allPromotions: List<PromotionEntry> = list24.map { PromotionEntry(it, ShippingPromoFetcher.loadPromoEntries(it, shipping)) }

        // 依照 ProductShippingData.deliveryMethod 去找尋 shipping?.productShippingSummaries，依配對到的物流方式分組。
        val grouped = allPromotions
            .mapNotNull { entry ->
                shipping?.productShippingSummaries
                    ?.firstOrNull { it.deliveryMethods.contains(entry.shippingData.deliveryMethod) }
                    ?.let { it to entry }
            }
            .groupBy({ it.first }, { it.second })

        // Entries matching no summary are already dropped, and groups keep the order their
        // summaries first appeared in.
        return grouped.mapNotNull { (summary, entries) ->
            val shippingTHRList = entries.map { it.shippingData.shippingTHR }
            // The lowest threshold in the group fills the format; e.g. thresholds 490 and 990 give
            // 490.
            val minShippingTHR = shippingTHRList.minOfOrNull { it }

            // 沒有免運門檻格式字串時不產生此物流方式的描述
            val desc = if (promoDescEnabled) {
                // When promoDescEnabled is true the vendor description wins even if a threshold
                // exists.
                summary.vendorShipDescription
            } else if (minShippingTHR != null) {
                summary.shippingFreeStringFormat?.replace("%s", minShippingTHR.toString())
            } else {
                summary.description
            }

            // A null description drops the whole group, promotions included.
            desc?.let {
                ProductShippingSummaryVo(
                    it,
                    entries.flatMap { e -> e.promotions.filterIsInstance<ShippingFreePromotionVo>() }
                )
            }
        }
    }
}
