/*
 * Flips a product's tracked state through ProductToggleCoroutine on the IO dispatcher, then
 * branches on the StateSingletons value it returns. On sixth it refreshes the tracked row count
 * and, when tracking was just turned on, launches SessionHolder in the receiver scope. Third,
 * fifth and fourth show a warning toast and restore the earlier tracked value, while second only
 * restores it. After any outcome other than cancellation, it resets the repository's product id,
 * reports the product to onFavoriteClickEvent and clears isTrackingInProgress.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.service.StateSingletons
import tw.com.quavazo.app24h.service.event.ScreenSource
import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ToastType

suspend fun CoroutineScope.productTrackingToggle(
    productMain: ProductSearchVo,
    showToast: (String, String, ToastType) -> Unit,
    context: Context,
    onFavoriteClickEvent: (ProductSearchVo) -> Unit,
    isTrackingInProgress: MutableState<Boolean>,
    sstPageContext: SstPageContext,
    pageType: ScreenSource,
    coroutineScope: CoroutineScope
) {

    // Cleared again at the end; any other Exception from the toggle call is handled as a failure
    // (as processAction does) instead of escaping, while cancellation is passed on.
    isTrackingInProgress.value = true
    // The value from before the toggle is kept so that each failure branch below can put
    // trackedState back to it.
    val currentTracking = productMain.trackedState.value
    val newTracking = !currentTracking
    val result = try {
        withContext(Dispatchers.IO) {
            ProductToggleCoroutine(
                sstPageContext,
                newTracking,
                productMain,
                context,
                pageType,
                coroutineScope,
                showToast
            )
        }
    } catch (e: CancellationException) {
        // The flag is cleared here because the rethrow skips the reset at the end of the function.
        isTrackingInProgress.value = false
        throw e
    } catch (e: Exception) {
        // A thrown Exception becomes second, which only restores the old tracked value and shows
        // no toast.
        StateSingletons.second
    }

    // A result that matches no branch falls through with no toast and no restore.
    when (result) {
        StateSingletons.sixth -> {
            ETicketRepository.fetchAndUpdateTrackedRowNumFromServer()
            if (newTracking)
                // This job is launched, not awaited, so the steps after the when block run without
                // waiting for SessionHolder.
                launch(Dispatchers.IO) {
                    productMain.SessionHolder()
                }
        }

        StateSingletons.third -> {
            showToast(
                context.getString(R.string.tracking_list_added_error_title),
                context.getString(R.string.tracking_list_added_limit_exceeded),
                ToastType.Warning
            )
            productMain.trackedState.value = currentTracking
        }

        StateSingletons.fifth -> {
            showToast(
                context.getString(R.string.tracking_list_added_error_title),
                context.getString(R.string.tracking_list_added_server_error),
                ToastType.Warning
            )
            productMain.trackedState.value = currentTracking
        }

        StateSingletons.fourth -> {
            showToast(
                context.getString(R.string.tracking_list_added_error_title),
                context.getString(R.string.tracking_list_added_product_not_found),
                ToastType.Warning
            )
            productMain.trackedState.value = currentTracking
        }

        StateSingletons.second -> {
            productMain.trackedState.value = currentTracking
        }
    }

    // This runs after every branch, including the ones that restore the old value.
    ETicketRepository.setProdId("")
    onFavoriteClickEvent.invoke(productMain)
    isTrackingInProgress.value = false
}
