package tw.com.quavazo.app24h.ui.search.registerActivity

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.ui.search.SearchOrderState

/**
 * Resets [isFinished] to false and then sets the new [SearchOrderState].
 *
 * @param searchOrderState The order state to be set.
 * @param isFinished The state that is set to false before the order state is updated.
 */
internal suspend fun SearchViewModel.orderStateUpdateCoroutine(searchOrderState: SearchOrderState, isFinished: MutableState<Boolean>){
    isFinished.value = false
    // Cleared first, so isFinished is already false when the new order state is set.
    setOrderState(searchOrderState)
}
