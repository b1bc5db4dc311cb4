/*
 * Reloads the paged recommendation list from the start, but only when the current state holds at
 * least one guess id.
 */
package tw.com.quavazo.app24h.ui.product.recommend

import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import tw.com.quavazo.app24h.ui.product.RecommendItemVo

suspend fun RecommendRefreshEffect(
    guessList: LazyPagingItems<RecommendItemVo>,
    recommendUiState: State<RecommendGuess>
) {
    if (recommendUiState.value.guessId.isNotEmpty()) {
        guessList.refresh()
    }
}
