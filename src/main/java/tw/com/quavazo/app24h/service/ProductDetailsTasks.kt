package tw.com.quavazo.app24h.service

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import tw.com.quavazo.shared24h.client.DiscountTag
import tw.com.quavazo.shared24h.client.PromoRepository
import tw.com.quavazo.shared24h.client.vo.product.ButtonType
import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductLabel
import tw.com.quavazo.shared24h.client.vo.product.ProductVo
import tw.com.quavazo.shared24h.network.model.product.ProductSpec
import tw.com.quavazo.shared24h.util.AppLogger

// The loads ProductDetailsFiller.fill runs side by side for one page of products.

private const val logTag = "[ProductDetailsTasks]"

private val promoRepository by lazy { PromoRepository() }

/** The specs of each product, the label source of [ProductLabelTask]; null when they can't be loaded. */
class LabelSourceTask(private val prodIds: List<String>) {
    suspend operator fun invoke(): Map<String, List<ProductSpec>>? =
        try {
            ETicketRepository.productClient.getProductApi().fetchProductsSpec(prodIds)
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            null
        }
}

/** The slogan (promotion marketing text) of each product; null when the promotions can't be loaded. */
class SloganTask(private val prodIds: List<String>, private val products: Map<String, ProductVo>) {
    suspend operator fun invoke(): Map<String, String>? = promoRepository.filterDiscountIds(prodIds, products)
}

/**
 * The discount tags of each product, in [DiscountTag] order: bidding from the product data, coupon
 * from the product coupons, the others from the product's promotions. A product that hides its
 * promotions keeps only the bidding tag.
 */
class DiscountTagTask(private val products: Map<String, ProductVo>) {
    suspend operator fun invoke(): Map<String, List<DiscountTag>>? = coroutineScope {
        val ids = products.keys.map { it.take(16) }.distinct()
        val promosDeferred = async { promoRepository.fetchProductPromos(ids) }
        val coupons = promoRepository.fetchProductCoupons(ids)
        val promos = promosDeferred.await()
        products.mapValues { (key, product) ->
            val id = key.take(16)
            val promo = promos?.get(id)
            val coupon = coupons[id] ?: coupons[key]
            val tags = ArrayList<DiscountTag>()
            if (product.isBidding == 1) tags.add(DiscountTag.TAG_BIDDING)
            if (!product.isHidePromotion) {
                // guess: a coupon counts when the coupon API marks it as one to show
                if (coupon != null && coupon.isCoupon == 1 && coupon.isDisplay == 1) tags.add(DiscountTag.TAG_COUPON)
                if (!promo?.promotions?.list.isNullOrEmpty()) tags.add(DiscountTag.TAG_DISCOUNT)
                if (!promo?.pCoin.isNullOrEmpty()) tags.add(DiscountTag.TAG_PCOIN)
                if (!promo?.bonus.isNullOrEmpty()) tags.add(DiscountTag.TAG_BONUS_CASH)
                if (promo?.raiseBonus != null) tags.add(DiscountTag.TAG_RAISE_BONUS)
                if (!promo?.gift.isNullOrEmpty()) tags.add(DiscountTag.TAG_FEE_GIFT)
            }
            tags
        }
    }
}

/** The buy button (status and prices) of each product; null when the buttons can't be loaded. */
class ButtonInfoTask(private val products: Map<String, ProductVo>) {
    suspend operator fun invoke(): Map<String, ProductButtonVo>? = ETicketRepository.productClient.fetchButtons(products)
}

/**
 * The delivery labels of each product (keyed by [ProdIdVo.id]) from its main data, its specs and
 * its buy button. Products without main data get no entry.
 */
class ProductLabelTask(
    private val productList: List<ProdIdVo>,
    private val products: Map<String, ProductVo>,
    private val specs: Map<String, List<ProductSpec>>?,
    private val buttons: Map<String, ProductButtonVo>,
) {
    operator fun invoke(): Map<String, List<ProductLabel>> {
        val result = LinkedHashMap<String, List<ProductLabel>>()
        for (prod in productList) {
            val product = products[prod.id] ?: continue
            val labels = ArrayList<ProductLabel>()
            if (product.isSubscription == 1) labels.add(ProductLabel.SUBSCRIPTION)
            // guess: pre-order when the button sells it as one, or when one of its specs has a
            // pre-order date
            if (buttons[prod.id]?.buttonType == ButtonType.PreOrder ||
                specs?.get(prod.id)?.any { it.PreOrdDate.isNotBlank() } == true
            ) labels.add(ProductLabel.PREORDER)
            if (product.isFresh == 1) labels.add(ProductLabel.FRESH)
            if (product.isETicket == 1) labels.add(ProductLabel.ETICKET)
            if (product.isEbook == 1) labels.add(ProductLabel.EBOOK)
            if (product.isArrival24h == 1) labels.add(ProductLabel.ARRIVE24H)
            if (product.isQuickSet) labels.add(ProductLabel.QUICK_SET)
            result[prod.id] = labels
        }
        return result
    }
}

/**
 * The ids (first 16 characters) of the products with a direct promotion; null when the promotions
 * can't be loaded.
 */
class PromotionIdsTask(private val products: Map<String, ProductVo>) {
    suspend operator fun invoke(): Set<String>? {
        val promos = promoRepository.fetchProductPromos(products.keys.map { it.take(16) }.distinct()) ?: return null
        return promos.values.filter { it.directPromotions != null }.map { it.prodId.take(16) }.toSet()
    }
}
