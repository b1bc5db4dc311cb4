/*
 * Collects the login manager's user info flow into a collector made from the view model, dropping
 * any emission whose key, as computed by SearchUiCallback(12), equals the previous one; run
 * suspends while collecting.
 */
package tw.com.quavazo.app24h.ui.customer

import kotlinx.coroutines.flow.distinctUntilChangedBy
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.common.SearchUiCallback

class DistinctFlowCollector(private val viewModel: CustomerHomeViewModel) {
    suspend fun run() {
        val flow = LoginManager.userInfoStateFlow.distinctUntilChangedBy(SearchUiCallback(12))
        val collector = androidx.compose.foundation.text.input.internal.a_2(viewModel, 6)
        flow.collect(collector)
    }
}
