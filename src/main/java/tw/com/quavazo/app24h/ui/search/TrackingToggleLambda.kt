/*
 * Toggles whether a search-result product is tracked. It flips the current trackedState, runs
 * SstCartUpdateLambda on the IO dispatcher with the new value, and maps the returned
 * StateSingletons value to a follow-up. isTrackingInProgress stays true while this runs so the UI
 * can tell a toggle is in flight. Outcomes second to fifth put trackedState back to its original
 * value, and three of them show a warning toast. Outcome sixth keeps it and notifies
 * ETicketRepository.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.runtime.MutableState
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

internal class TrackingToggleLambda(
    private val productMain: ProductSearchVo,
    private val showToast: Function3<String, String, ToastType, Unit>,
    private val context: Context,
    private val onFavoriteClickEvent: (ProductSearchVo) -> Unit,
    private val isTrackingInProgress: MutableState<Boolean>,
    private val sstPageContext: SstPageContext,
    private val pageType: ScreenSource,
    private val coroutineScope: CoroutineScope,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        isTrackingInProgress.value = true
        // originalState is captured before the update so every rollback branch restores the value
        // seen at the start; for example, false stays false after a failed attempt to track.
        val originalState = productMain.trackedState.value
        val trackedState = !originalState
        val result = try {
            withContext(Dispatchers.IO) {
                SstCartUpdateLambda(sstPageContext, trackedState, productMain, context, pageType, coroutineScope, showToast).invoke()
            }
        } catch (e: Exception) {
            // Any exception from the update is treated as a failure, as processAction does, so the
            // toggle is rolled back.
            StateSingletons.second
        }
        when (result) {
            // Only when the new state is true, meaning the product was just tracked, is the
            // wishlist add launched. It runs on the caller's scope and is not awaited, so invoke
            // continues at once.
            StateSingletons.sixth -> {
                ETicketRepository.onTrackingUpdated()
                if (trackedState) {
                    scope.launch(Dispatchers.IO) {
                        AddToWishlistCoroutine(productMain).invoke()
                    }
                }
            }

            // A result that matches none of these branches leaves trackedState untouched.
            StateSingletons.second -> productMain.trackedState.value = originalState
            StateSingletons.third -> {
                showToast(
                    context.getString(R.string.tracking_list_added_error_title),
                    context.getString(R.string.tracking_list_added_limit_exceeded),
                    ToastType.Warning
                )
                productMain.trackedState.value = originalState
            }
            StateSingletons.fourth -> {
                showToast(
                    context.getString(R.string.tracking_list_added_error_title),
                    context.getString(R.string.tracking_list_added_product_not_found),
                    ToastType.Warning
                )
                productMain.trackedState.value = originalState
            }
            StateSingletons.fifth -> {
                showToast(
                    context.getString(R.string.tracking_list_added_error_title),
                    context.getString(R.string.tracking_list_added_server_error),
                    ToastType.Warning
                )
                productMain.trackedState.value = originalState
            }
        }
        // These final steps run after every outcome, including exceptions that were caught and
        // mapped to second.
        ETicketRepository.setProdId("")
        onFavoriteClickEvent(productMain)
        isTrackingInProgress.value = false
    }
}
