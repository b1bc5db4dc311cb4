/*
 * Reacts to each later change of the refresh-enabled flag by running collectBooleanFlow.
 */
package tw.com.quavazo.app24h.ui.home

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop

suspend fun observeRefreshEnabled(viewModel: HomeViewModel){
    viewModel.getRefreshEnabledFlow()
        // 略過第一個值
        .drop(1)
        .collectLatest { refreshEnabled ->
            collectBooleanFlow(viewModel, refreshEnabled)
        }
}
