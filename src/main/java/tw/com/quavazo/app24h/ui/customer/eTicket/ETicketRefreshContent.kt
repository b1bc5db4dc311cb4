/*
 * Draws the Material 3 pull-to-refresh indicator at the top center of the enclosing box with a
 * white container. Its spinning state shows only while isRefreshing holds true and pulling is not
 * disabled, so disabling the pull hides the spinner even during a refresh.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoxScope.ETicketRefreshContent(
    isPullDisabled: Boolean,
    topPadding: Dp,
    pullToRefreshState: PullToRefreshState,
    isRefreshing: MutableState<Boolean>
) {
    // Vertical padding adds topPadding both above and below, which moves the indicator down by
    // topPadding.
    PullToRefreshDefaults.Indicator(
        state = pullToRefreshState,
        isRefreshing = isRefreshing.value && !isPullDisabled,
        modifier = Modifier.padding(vertical = topPadding).align(Alignment.TopCenter),
        containerColor = androidx.compose.ui.graphics.Color.White
    )
}
