/*
 * Launches SetEnvironmentAction with the default endpoint of SWITCH_API_CUSTOM on the main
 * dispatcher of the receiver scope.
 */
package tw.com.quavazo.app24h.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * API環境切換
 */
fun CoroutineScope.switchApiEndpoint() {
    val envStg2 = tw.com.quavazo.shared24h.network.UrlEndpoint.SWITCH_API_CUSTOM.defaultEndpoint
    
    launch(Dispatchers.Main) {
        SetEnvironmentAction(envStg2)
    }
}
