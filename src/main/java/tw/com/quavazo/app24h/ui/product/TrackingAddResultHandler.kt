/*
 * Calls the view model's toggleFavorite and maps the result to at most one toast. Every toast
 * takes its text from string resources through the given context. Each toast's action goes through
 * onNavigateTo, to either the tracking list or the product list.
 */
package tw.com.quavazo.app24h.ui.product

import android.content.Context
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.NsWsTrackingResult
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType

/**
 * 將商品加入追蹤清單，並依結果顯示對應的 toast。
 */
class TrackingAddResultHandler(
    private val productViewModel: ProductViewModel,
    private val context: Context,
    private val onNavigateTo: (AppRoute) -> Unit,
) {
    /**
     * Suspends, so it must be called from a coroutine; the toast is chosen only after
     * toggleFavorite returns.
     */
    suspend fun run() {
        when (productViewModel.toggleFavorite()) {
            NsWsTrackingResult.SUCCESS ->
                ToastHelper.showToast(
                        title = context.getString(R.string.tracking_list_added),
                        subtitle = context.getString(R.string.tracking_list_added_sub),
                        type = ToastType.Success,
                        onAction = { onNavigateTo(AppRoute.TrackingList) },
                )
            // A quota hit is shown as a warning, but like success its action opens the tracking
            // list.
            NsWsTrackingResult.QUOTA_EXCEEDED ->
                ToastHelper.showToast(
                        title = context.getString(R.string.tracking_list_added_error_title),
                        subtitle = context.getString(R.string.tracking_list_added_limit_exceeded),
                        type = ToastType.Warning,
                        onAction = { onNavigateTo(AppRoute.TrackingList) },
                )
            // FAILURE and DUPLICATE_ITEM share one toast: the server-error subtitle and a
            // product-list route with fromCategory set to true.
            NsWsTrackingResult.FAILURE,
            NsWsTrackingResult.DUPLICATE_ITEM ->
                ToastHelper.showToast(
                        title = context.getString(R.string.tracking_list_added_error_title),
                        subtitle = context.getString(R.string.tracking_list_added_server_error),
                        type = ToastType.Warning,
                        onAction = { onNavigateTo(AppRoute.ProductList(fromCategory = true)) },
                )
            // Differs from the case above only in its subtitle and in fromCategory being false.
            NsWsTrackingResult.NOT_ELIGIBLE ->
                ToastHelper.showToast(
                        title = context.getString(R.string.tracking_list_added_error_title),
                        subtitle =
                                context.getString(R.string.tracking_list_added_product_not_found),
                        type = ToastType.Warning,
                        onAction = { onNavigateTo(AppRoute.ProductList(fromCategory = false)) },
                )
            // NONE shows no toast and navigates nowhere.
            NsWsTrackingResult.NONE -> Unit
        }
    }
}
