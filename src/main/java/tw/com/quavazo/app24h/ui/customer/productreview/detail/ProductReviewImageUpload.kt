/*
 * Binds a context and image URIs so that a later suspend call passes them to the detail
 * ViewModel's addImages.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import android.content.Context
import android.net.Uri

internal class ProductReviewImageUpload(
	private val productReviewDetailViewModel: ProductReviewDetailViewModel,
	private val context: Context,
	private val images: List<Uri>,
) {
	suspend fun upload() {
		productReviewDetailViewModel.addImages(context, images)
	}
}
