package tw.com.quavazo.shared24h.client

import kotlinx.coroutines.CancellationException
import tw.com.quavazo.shared24h.network.api.ProductApi
import tw.com.quavazo.shared24h.network.model.product.ProductDescription
import tw.com.quavazo.shared24h.util.AppLogger

/** The descriptions of products (with their Meta: brand and ad-conversion rules). */
class ProductDetailClient : BaseClient() {
    private val logTag = "[ShareLib][${ProductDetailClient::class.simpleName}]"
    private val api by lazy { ProductApi(networkClient) }

    /** The descriptions of [ids], in the order the server gives them; null when it fails. */
    suspend fun convertProductMap(ids: List<String>): List<ProductDescription>? = try {
        api.fetchProductsDescription(ids)?.values?.toList()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.logError(logTag, null, e)
        null
    }
}
