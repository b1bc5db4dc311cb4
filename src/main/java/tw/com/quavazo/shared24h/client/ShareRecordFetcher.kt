package tw.com.quavazo.shared24h.client

import app.model.AutoVideoVo
import tw.com.quavazo.shared24h.network.api.HomeContentApi
import tw.com.quavazo.shared24h.util.AppLogger

class ShareRecordFetcher : BaseClient() {
    private val logTag = "[ShareLib][${ShareRecordFetcher::class.simpleName}]"

    /**
     * Built on first use, so networkClient is read when the first fetch runs, not when this client
     * is constructed.
     */
    private val apiClient by lazy { HomeContentApi(networkClient) }

    // Loads the video's products and fills in its details; null when there are none or on error
    suspend fun fetchRecords(video: AutoVideoVo): AutoVideoVo? {
        try {
            val autoVideoProdArray = apiClient.fetchAutoVideoProd(video.id)
            if (autoVideoProdArray.isNotEmpty()) {
                return fillDetails(video, autoVideoProdArray)
            } else {
                return null
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so callers cannot tell a failed request from
            // an empty product list.
            AppLogger.logError(logTag, null, e)

            return null
        }
    }
}
