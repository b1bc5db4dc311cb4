/*
 * Requests recommendations once they are ready to load and none are held yet, and checks again
 * whenever either of those two inputs changes.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun RecommendationRefreshEffect(
    isRecommendReadyToLoad: Boolean,
    recommendation: ETicketRecommendation?,
    onRefreshRecommendation: (Boolean) -> Unit,
    isEmpty: Boolean,
    isPickUp: Boolean,
    haveKeyword: Boolean
) {
    LaunchedEffect(
        isRecommendReadyToLoad,
        recommendation
    ) {
        if (isRecommendReadyToLoad && recommendation == null) {
            // Forced only for an empty pick-up list with no keyword; for example, an empty pick-up
            // list with a keyword gives false.
            val forceRefresh = isEmpty && isPickUp && !haveKeyword
            onRefreshRecommendation(forceRefresh)
        }
    }
}
