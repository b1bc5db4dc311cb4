package tw.com.quavazo.shared24h.client

import marketing.Coupon
import marketing.MarketPromo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo
import tw.com.quavazo.shared24h.network.api.MarketingApiClient
import tw.com.quavazo.shared24h.network.model.product.Product

/** Product promotions (marketing API) for product lists. */
class PromoRepository : BaseClient() {

    private val marketingApi: MarketingApiClient by lazy { MarketingApiClientProvider(this).invoke() as MarketingApiClient }

    /**
     * The promo label of each product, keyed by the first 16 characters of its id: the marketing
     * text of its promotions. Products the product data marks isHidePromotion == 1, and products
     * without a text, get no entry. Null when the promo request fails.
     */
    suspend fun fetchPromoLabels(ids: List<String>, products: Map<String, Product>?): Map<String, String>? {
        val prodIds = ids.map { it.take(16) }.distinct()
        val promos = marketingApi.fetchProductPromos(prodIds) ?: return null
        val labels = LinkedHashMap<String, String>()
        prodIds.forEach { id ->
            // guess: the label is the promotions' MarketingText
            val text = promos[id]?.promotions?.marketingText
            val hidden = products?.values?.any { it.Id.take(16) == id && it.isHidePromotion == 1 } == true
            if (!text.isNullOrBlank() && !hidden) labels[id] = text
        }
        return labels
    }

    /** The promotions of the given products, keyed as the server keys them; null when the request fails. */
    suspend fun fetchProductPromos(prodIds: List<String>): Map<String, MarketPromo>? =
        marketingApi.fetchProductPromos(prodIds)

    /** The coupons of the given products, keyed by product id; empty when none or on failure. */
    suspend fun fetchProductCoupons(prodIds: List<String>): Map<String, Coupon> =
        marketingApi.fetchProductCoupons(prodIds)

    /**
     * The slogan of each product, keyed by the first 16 characters of its id: the marketing text of
     * its promotions, as [fetchPromoLabels] gives it, for products already loaded as [ProductVo].
     */
    suspend fun filterDiscountIds(ids: List<String>, products: Map<String, ProductVo>?): Map<String, String>? {
        val prodIds = ids.map { it.take(16) }.distinct()
        val promos = marketingApi.fetchProductPromos(prodIds) ?: return null
        val labels = LinkedHashMap<String, String>()
        prodIds.forEach { id ->
            val text = promos[id]?.promotions?.marketingText
            val hidden = products?.values?.any { it.id.take(16) == id && it.isHidePromotion } == true
            if (!text.isNullOrBlank() && !hidden) labels[id] = text
        }
        return labels
    }
}
