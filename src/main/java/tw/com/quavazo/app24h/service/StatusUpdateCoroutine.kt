package tw.com.quavazo.app24h.service

import tw.com.quavazo.shared24h.util.RouteConfig

suspend fun StatusUpdateCoroutine() {
    try {
        // 先初始化 ApiClient，再載入遠端設定
        AppSession.apiClientLazy.value
        RouteConfig.loadRemoteConfig()
    } catch (exception: Exception) {
        AppSession::class.simpleName.logE()
        exception.stackTraceToString()
    } finally {
        // Set in finally so the flag turns true whether or not loading succeeded.
        AppSession.mutableUpdateFlag.value = true
    }
}
