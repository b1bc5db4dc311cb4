package tw.com.quavazo.app24h.ui.search

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Body of SearchPhotoViewModel.loadProductDetail: a product loaded before comes from resultCache,
 * otherwise its main data is fetched and cached. The product (null when it can't be loaded) is
 * posted to the search result; loadingLiveData is true while the request runs.
 */
internal suspend fun loadProductDetailInternal(viewModel: SearchPhotoViewModel, prodId: String) {
    val cached = viewModel.resultCache[prodId]
    if (cached != null) {
        viewModel.getSearchResultLiveData().value = cached
        return
    }
    viewModel.loadingLiveData.value = true
    val product = viewModel.searchClient.fetchProducts(listOf(prodId))?.values?.firstOrNull()
    if (product != null) {
        viewModel.resultCache[prodId] = product
    }
    viewModel.getSearchResultLiveData().value = product
    viewModel.loadingLiveData.value = false
}

/**
 * Body of SearchPhotoViewModel.searchByImage: the picture at uri is sent to the vision search as a
 * Base64 JPEG (longer side at most 640 px, quality 80, as ImageEncodeCoroutine sends it) with the
 * 0.3 score threshold of ImageSearchFlowLambda. The products of the hits (as ProductPagingSource pages them) become
 * the view model's product list; index is the picture's slot (0 = the whole photo, then the
 * objects cut out of it) and names the page in the paging log. isSearching is true while it runs;
 * a failure leaves the list empty and posts its message to errorLiveData.
 */
internal suspend fun searchByImageInternal(context: Context, uri: Uri, viewModel: SearchPhotoViewModel, index: Int) {
    viewModel.getIsSearchingLiveData().value = true
    try {
        val bitmap = context.loadImageFromUri(uri, Dispatchers.IO)
        val base64 = withContext(Dispatchers.Default) { encodeForVisionSearch(bitmap) }
        val hits = viewModel.apiClient.searchProducts(base64, 0.3).orEmpty()
        val products = if (hits.isEmpty()) emptyList() else viewModel.searchClient.fetchProducts(hits.map { it.productId })?.values?.toList().orEmpty()
        val list = ProductPagingSource.buildProductPage(products, index)
        viewModel.searchResults = list
        viewModel.getProductListLiveData().value = list
        viewModel.getProductsFlow().value = list
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        viewModel.getProductListLiveData().value = emptyList()
        viewModel.getProductsFlow().value = emptyList()
        viewModel.errorLiveData.value = e.message ?: e.toString()
    } finally {
        viewModel.getIsSearchingLiveData().value = false
    }
}

/** JPEG of bitmap with the longer side scaled down to 640 px (aspect kept), as Base64 without wraps. */
private fun encodeForVisionSearch(bitmap: Bitmap): String {
    val maxSize = 640
    val scaled = if (bitmap.width > maxSize || bitmap.height > maxSize) {
        val ratio = maxSize.toFloat() / maxOf(bitmap.width, bitmap.height)
        Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt(), (bitmap.height * ratio).toInt(), true)
    } else {
        bitmap
    }
    val outputStream = ByteArrayOutputStream()
    scaled.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
    return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
}
