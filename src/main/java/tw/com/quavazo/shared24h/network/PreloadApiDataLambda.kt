/*
 * Loads the switch configuration into UrlEndpoint.apiDataMap, but only while that cache is empty.
 */
package tw.com.quavazo.shared24h.network

class PreloadApiDataLambda {
    suspend operator fun invoke() {
        if (UrlEndpoint.apiDataMap.isEmpty()) {
            UrlEndpoint.apiDataMap.putAll(SwitchApiUtil.fetchSwitchConfig())
        }
    }
}
