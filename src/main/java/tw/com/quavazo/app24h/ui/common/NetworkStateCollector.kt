/*
 * Mirrors connectivity values into a produceState scope: each value from the callback flow becomes
 * the scope's current value, with consecutive repeats dropped by distinctUntilChanged.
 */
package tw.com.quavazo.app24h.ui.common

import android.net.ConnectivityManager
import androidx.compose.runtime.ProduceStateScope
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
) : suspend (ProduceStateScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<Any?>) {
        val flow = callbackFlow<Any?> { ConnectivityFlowProducer(connectivityManager) }.distinctUntilChanged()
        // collect suspends until the flow ends or the producing coroutine is cancelled.
        flow.collect { scope.value = it }
    }
}
