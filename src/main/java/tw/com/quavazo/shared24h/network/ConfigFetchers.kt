package tw.com.quavazo.shared24h.network

import kotlin.coroutines.cancellation.CancellationException
import network.model.MemberCenter
import network.model.RemoteConfig
import tw.com.quavazo.shared24h.client.CommonClient.RemoteConfigFileName
import tw.com.quavazo.shared24h.util.AppLogger

private const val TAG = "[ShareLib][HttpClientHandler]"

/**
 * The app's remote config (the remote-setting file of DEFAULT_REMOTE_CONFIG); [fromNetwork]
 * bypasses the HTTP cache. Null when it cannot be fetched or decoded.
 */
suspend fun HttpClientHandler.fetchRemoteConfig(fromNetwork: Boolean): RemoteConfig? =
    try {
        val body = fetchUrl(
            UrlEndpoint.DEFAULT_REMOTE_CONFIG.getAvailableUrl(mapOf("{fileName}" to RemoteConfigFileName.REMOTE_SETTING.value)),
            !fromNetwork,
        )
        if (body.isBlank()) null else json.decodeFromString(RemoteConfig.serializer(), body)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.logError(TAG, "fetchRemoteConfig", e)
        null
    }

/**
 * The member-centre config read again from the server past the HTTP cache, for when the cached
 * reply was empty or bad. Null when that fails too.
 */
suspend fun HttpClientHandler.loadMemberCenterConfig(): MemberCenter? =
    try {
        val body = fetchUrl(UrlEndpoint.MEMBER_CENTER_CONFIG.getAvailableUrl(), false)
        if (body.isBlank()) null else json.decodeFromString(MemberCenter.serializer(), body)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.logError(TAG, "loadMemberCenterConfig", e)
        null
    }
