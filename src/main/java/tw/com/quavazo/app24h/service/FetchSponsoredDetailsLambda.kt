/*
 * Builds a SponsoredRegionVo for one sponsored banner's product. It first loads the product's main
 * data, then loads slogans and prices at once and merges them with the banner's image and tracking
 * fields. Missing input, a blank product id, missing product data or any error other than
 * cancellation gives null.
 */
package tw.com.quavazo.app24h.service

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.rmn.model.RMNBannerData as BannerDataVo
import tw.com.quavazo.app24h.ui.categories.region.product.SponsoredRegionVo
import tw.com.quavazo.shared24h.client.ProductMainQueryField

class FetchSponsoredDetailsLambda(private val sponsoredData: BannerDataVo?) {
   /**
    * Declared as an extension on CoroutineScope, so the async calls below start in the caller's
    * scope.
    */
   suspend operator fun CoroutineScope.invoke(): SponsoredRegionVo? {
        return try {
            val adItem = sponsoredData ?: return null
            val product = adItem.bannerProduct ?: return null
            val productId = product.productId

            val searchIds = listOf(productId)

            // A blank id returns null before any network call.
            if (productId.isBlank()) return null

            val productInfo = ETicketRepository.productClient
                .queryProductMain(productId, ProductMainQueryField.DEFAULT_PRODUCT_FIELD.value)
                ?: return null

            val productMap = mapOf(productId to productInfo)

            // Both loads start before either is awaited, so they run at the same time; a null
            // price map is treated as empty.
            val slogansDeferred = async { productMap.loadProductSlogans(searchIds) }
            val pricesDeferred = async { productMap.loadProductPrices() }

            val slogans = slogansDeferred.await()
            val prices = pricesDeferred.await() ?: emptyMap()
            val price = prices[productId]

            // Without a price, marketPrice and salePrice become 0 and lowPrice null; a missing
            // slogan, tag line or banner image becomes an empty string.
            SponsoredRegionVo(
                id = productId,
                name = productInfo.productName,
                marketPrice = price?.marketPrice ?: 0,
                salePrice = price?.salePrice ?: 0,
                slogan = slogans?.get(productId) ?: "",
                ptagLine=productInfo.tagLine?: "",
                picUrl = productInfo.bigPic,
                bannerImgUrl = product.bannerImgUrl?:"",
                sponsorImgUrl = product.sponsorImgUrl,
                ctaImgUrl= product.ctaImgUrl,
                lowPrice= price?.lowPrice,
                impressions= product.impressions,
                viewableImpressions= product.viewableImpressions,
                clicks= product.clicks
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the caller is not turned into a null
            // result.
            if (e is CancellationException) throw e
            // Debug log tag and message
            val tag = this@FetchSponsoredDetailsLambda::class.simpleName
            val logMessage = "fetchSponsoredProductDetails error: " + e.stackTraceToString()
            // Logs the full stack trace at debug level under the class's simple name.
            Log.d(tag, logMessage)
            null
        }
    }
}
