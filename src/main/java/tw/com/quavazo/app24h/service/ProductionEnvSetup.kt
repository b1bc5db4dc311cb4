/*
 * Suspend action that sets up the shared API client for the production environment, with no custom
 * input.
 */
package tw.com.quavazo.app24h.service

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.shared24h.network.ApiEnv

internal class ProductionEnvSetup : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppState.apiClient.initNetwork(ApiEnv.PRODUCTION, null)
    }
}
