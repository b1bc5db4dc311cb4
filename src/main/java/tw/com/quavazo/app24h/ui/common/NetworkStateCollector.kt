package tw.com.quavazo.app24h.ui.common

import android.net.ConnectivityManager
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import tw.com.quavazo.app24h.util.ConnectivityFlowProducer

/**
 * 網路狀態收集器
 *
 * 收集網路連線狀態的變化並寫入狀態範圍。
 */
class NetworkStateCollector(
    private val connectivityManager: ConnectivityManager
) : suspend (androidx.compose.runtime.r0_2) -> Unit {
    override suspend fun invoke(scope: androidx.compose.runtime.r0_2) {
        // Consecutive equal states are dropped, so the scope receives only changes.
        val flow = callbackFlow(ConnectivityFlowProducer(connectivityManager, null)).distinctUntilChanged()
        flow.collect(androidx.compose.runtime.f1_2(scope, 4))
    }
}
