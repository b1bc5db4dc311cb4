package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope
import marketing2.MarketingProductOnSaleMessage

/** Coroutine pre-check that skips fetching when the product already has promotions. */
class ProductMainCheckCoroutineImpl(private val v: ProductViewModel) : suspend (CoroutineScope) -> MarketingProductOnSaleMessage? {
  override suspend operator fun invoke(scope: CoroutineScope): MarketingProductOnSaleMessage? {
    val pm = v.productMain
    // A null or empty promotions list triggers the fetch. Any non-empty list skips it and returns
    // null.
    if (!pm.promotions.isNullOrEmpty()) return null
    return v.productClient.fetchProductInfo(v.pageId)
  }
}
