/*
 * Submits the review and shows a toast chosen by the outcome: success, sensitive words or network
 * error. onSubmitSuccess runs only on success, after the toast, and any other failure type shows
 * no toast and triggers no callback.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import android.content.Context
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.TimeoutDuration
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewItemVo

suspend fun handleSubmitResult(
    viewModel: ProductReviewDetailViewModel,
    context: Context,
    itemData: ProductReviewItemVo?,
    onSubmitSuccess: () -> Unit
) {
    // The suspended call returns the final response, so each branch below reacts to the completed
    // request.
    val response = viewModel.submitReview()
    val resources = context.resources

    when {
        response.isSuccess -> {
            // A reviewModified of 0 selects the edit title, while any other value, or a null
            // itemData, selects the default title.
            ToastHelper.showToast(
                title = resources.getString(
                    if (itemData?.reviewModified == 0) R.string.product_review_detail_edit_toast_title
                    else R.string.product_review_detail_toast_title
                ),
                type = ToastType.Success
            )
            onSubmitSuccess()
        }

        // Both warning branches use DELAY_LONG, and only the network case adds a subtitle with the
        // error content.
        response.type == ProductReviewRequestFAILEnum.SENSITIVE_WORDS -> {
            ToastHelper.showToast(
                title = resources.getString(R.string.product_review_detail_word_error_dialog_title),
                type = ToastType.Warning,
                duration = TimeoutDuration.DELAY_LONG
            )
        }

        response.type == ProductReviewRequestFAILEnum.NET_ERROR -> {
            ToastHelper.showToast(
                title = resources.getString(R.string.product_review_detail_net_error_dialog_title),
                subtitle = resources.getString(R.string.product_review_detail_net_error_dialog_content),
                type = ToastType.Warning,
                duration = TimeoutDuration.DELAY_LONG
            )
        }
    }
}
