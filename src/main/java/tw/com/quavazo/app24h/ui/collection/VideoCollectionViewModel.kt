package tw.com.quavazo.app24h.ui.collection

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.index.model.AutoVideoDada
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.util.DateTimeFormats
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.api.HomeContentApi

/**
 * The video list of the collection/video screen (VideoCollectionPage). Loading starts true; the
 * screen reports each change of it through onLoadingChanged, and a true value loads the list.
 * Follows the decompiled loader (VideoLoadingRefresher, RankingRefreshLambda, CollectionViewModel2).
 */
class VideoCollectionViewModel : ViewModel() {

    private val videoApi = HomeContentApi(HttpClientHandler())

    private val loading = MutableStateFlow(true)
    val showLoading: StateFlow<Boolean> = loading.asStateFlow()

    private val refreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = refreshing.asStateFlow()

    private val videos = MutableStateFlow<List<VideoVo>>(emptyList())
    val videoList: StateFlow<List<VideoVo>> = videos.asStateFlow()

    fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) viewModelScope.launch(Dispatchers.IO) { load(false) }
    }

    fun onRefresh() {
        viewModelScope.launch(Dispatchers.IO) { load(true) }
    }

    private suspend fun load(refresh: Boolean) {
        val startTime = System.currentTimeMillis()
        try {
            // Only an explicit refresh raises the refreshing flag; the first load relies on
            // loading starting out true.
            if (refresh) refreshing.value = true
            val list = videoApi.fetchAutoVideo()
            // An empty reply keeps the list shown so far.
            if (list.isNotEmpty()) {
                videos.value = list.map { video ->
                    VideoVo(
                        id = video.videoId,
                        imageUrl = video.pic,
                        title = video.name,
                        videoLink = video.videoUrl,
                        playStatus = resolvePlayStatus(video),
                    )
                }
            }
        } catch (e: Exception) {
            Log.e(VideoCollectionViewModel::class.simpleName, e.message, e)
        }
        // One flag is cleared per run: the first run ends loading, later runs end refreshing.
        if (loading.value) {
            loading.value = false
        } else if (refreshing.value) {
            refreshing.value = false
        }
        Log.d(VideoCollectionViewModel::class.simpleName, "time=> ${System.currentTimeMillis() - startTime}")
    }

    /**
     * Null unless isLive is 1; LIVE_NOW strictly between the live start and end, COMING_SOON
     * strictly between the start and the live start (device clock, local time).
     */
    private fun resolvePlayStatus(video: AutoVideoDada): VideoPlayStatusEnum? {
        if (video.isLive != 1) return null
        fun parse(time: String) = LocalDateTime.parse(time.replace("/", "-"), DateTimeFormats.dateTimeFormat)
        val start = parse(video.startTime)
        val liveStart = parse(video.liveStartTime)
        val liveEnd = parse(video.liveEndTime)
        val now = LocalDateTime.now()
        return when {
            now.isAfter(liveStart) && now.isBefore(liveEnd) -> VideoPlayStatusEnum.LIVE_NOW
            now.isAfter(start) && now.isBefore(liveStart) -> VideoPlayStatusEnum.COMING_SOON
            else -> null
        }
    }
}
