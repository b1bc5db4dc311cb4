/*
 * Loads one video and shows it on a single scrolling page. The view model fetches the whole video
 * list, finds the requested id and fills four flows: the playback value, the products, the next
 * video and the loading flag. The composable collects those flows and draws the top bar, the
 * player, the status and title, the products and the next video. Nothing loads until the page's
 * LaunchedEffect calls loadVideoPage, so the first frame always shows the loading indicator.
 */
package tw.com.quavazo.app24h.ui.collection

import android.util.Log
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.index.model.AutoVideoDada
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.DateTimeFormats
import tw.com.quavazo.app24h.util.clickableWithTracking
import tw.com.quavazo.app24h.util.formatIntWithPrefix
import tw.com.quavazo.app24h.util.scaleWidthFactor
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.api.HomeContentApi

// The collection/video/{videoId} screen, written from its pieces: the decompiled loader
// (VideoDetailLoader: the video found in the video list, its products, the next video, wrapping
// round), the view model's flows (CollectionViewModel2: loading, playback, products, next video)
// and the page (VideoPage in CollectionScreenContent.kt: top bar with share, the player, the
// video's info, its products, the next video), over the endpoints the video list and the home's
// video block use (HomeContentApi.fetchAutoVideo, fetchAutoVideoProd).

/** One video, its products and the video after it. Loading starts true. */
class VideoDetailViewModel : ViewModel() {

    /**
     * Each view model builds its own client and API object.
     */
    private val videoApi = HomeContentApi(HttpClientHandler())

    /**
     * Only load clears this flag and nothing sets it back to true, so a second load for the same
     * view model shows no indicator.
     */
    private val loadingState = MutableStateFlow(true)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * The page reads this default VideoVo until a matching video is found, including for the top
     * bar's share image and link.
     */
    private val playbackState = MutableStateFlow(VideoVo())
    val playbackFlow: StateFlow<VideoVo> = playbackState.asStateFlow()

    private val productState = MutableStateFlow<List<VideoProductVo>>(emptyList())
    val productFlow: StateFlow<List<VideoProductVo>> = productState.asStateFlow()

    /**
     * Stays at the default when the id is not found or a step before it throws; the page checks
     * its id before showing the block.
     */
    private val nextVideoState = MutableStateFlow(VideoVo())
    val nextVideoFlow: StateFlow<VideoVo> = nextVideoState.asStateFlow()

    /**
     * Each call starts its own coroutine, so two overlapping loads both write the flows and the
     * one that finishes last wins.
     */
    fun loadVideoPage(videoId: String) {
        viewModelScope.launch(Dispatchers.IO) { load(videoId) }
    }

    private suspend fun load(videoId: String) {
        val start = System.currentTimeMillis()
        try {
            // Nothing is shown for an id that is not among the videos.
            val videos = videoApi.fetchAutoVideo().sortedBy { it.sort }
            // The index comes from the list sorted by sort, so the next video below follows that
            // order; it is -1 when no videoId matches.
            val index = videos.indexOfFirst { it.videoId == videoId }
            if (index >= 0) {
                val video = videos[index]
                // resolvePlayStatus is called while this value is being built, so a time it cannot
                // parse throws before playbackState is set. The badge reflects the clock at load
                // time and does not change until the next load.
                playbackState.value = VideoVo(
                    id = video.videoId,
                    imageUrl = video.pic,
                    title = video.name,
                    videoLink = video.videoUrl + "?playsinline=1&rel=0&autoplay=1&mute=1&fs=1&enablejsapi=1",
                    link = String.format("https://m.store.example/video/%s", video.videoId),
                    playStatus = resolvePlayStatus(video),
                )
                // Nodes of every group are flattened in the order they arrive. If this call
                // throws, the playback value is already set but the products and the next video
                // keep their old values.
                productState.value = videoApi.fetchAutoVideoProd(video.videoId).flatMap { it.nodes }.map { node ->
                    val url = node.link?.url.orEmpty()
                    // A price that parses as an Int is formatted with a "$" prefix. Anything else,
                    // such as "1,200" or an empty string, is shown exactly as given.
                    val price = node.link?.text1.orEmpty()
                    // The id is the path after "/prod/" with the query, the fragment and trailing
                    // slashes removed, so ".../prod/A12/?x=1" gives "A12". A URL without "/prod/"
                    // yields "", which falls back to node.id.
                    VideoProductVo(
                        url.substringAfter("/prod/", "").substringBefore("?").substringBefore("#").trimEnd('/').ifBlank { node.id.toString() },
                        node.link?.text.orEmpty(),
                        node.img?.src.orEmpty(),
                        price.toIntOrNull()?.let { formatIntWithPrefix(it, "$") } ?: price,
                        url,
                    )
                }
                // Wraps around: the last video is followed by the first.
                val next = videos[if (index == videos.size - 1) 0 else index + 1]
                // With three videos, index 2 wraps to 0. With one video, next is the video itself,
                // and the page hides it. Only id, image and title are copied, so onVideoClick
                // receives a VideoVo without a link or status.
                nextVideoState.value = VideoVo(id = next.videoId, imageUrl = next.pic, title = next.name)
            }
        } catch (e: Exception) {
            // Failures are only logged, and whatever flows were written before the failure keep
            // their values.
            Log.e(VideoDetailViewModel::class.simpleName, e.message, e)
        }
        // Reached after success, after a failure and when the id is missing, so the indicator
        // always ends.
        loadingState.value = false
        Log.d(VideoDetailViewModel::class.simpleName, "time=> ${System.currentTimeMillis() - start}")
    }

    /** As on the video list: LIVE_NOW during the live broadcast, COMING_SOON before it. */
    private fun resolvePlayStatus(video: AutoVideoDada): VideoPlayStatusEnum? {
        // Any isLive value other than 1 means no badge.
        if (video.isLive != 1) return null
        // Slashes are turned into dashes before parsing with the shared format. A string that
        // still does not match throws up to load's catch.
        fun parse(time: String) = LocalDateTime.parse(time.replace("/", "-"), DateTimeFormats.dateTimeFormat)
        val now = LocalDateTime.now()
        return when {
            // Both bounds are strict, so at exactly liveStartTime neither branch matches and the
            // result is null.
            now.isAfter(parse(video.liveStartTime)) && now.isBefore(parse(video.liveEndTime)) -> VideoPlayStatusEnum.LIVE_NOW
            now.isAfter(parse(video.startTime)) && now.isBefore(parse(video.liveStartTime)) -> VideoPlayStatusEnum.COMING_SOON
            else -> null
        }
    }
}

/**
 * A video: the player, its title and status, its products ([onProductClick] with the product id)
 * and the next video ([onVideoClick]).
 */
@Composable
fun VideoDetailPage(
    videoId: String,
    onBack: () -> Unit,
    onProductClick: (String) -> Unit,
    onVideoClick: (VideoVo) -> Unit,
) {
    // One view model for each video: a video opened on top of this page (single top) brings its own.
    val vm: VideoDetailViewModel = viewModel(key = videoId)
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and picks
    // up the latest values when it resumes.
    val isLoading by vm.loadingFlow.collectAsStateWithLifecycle()
    val video by vm.playbackFlow.collectAsStateWithLifecycle()
    val products by vm.productFlow.collectAsStateWithLifecycle()
    val nextVideo by vm.nextVideoFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The screen width in dp is passed to every scaleWidthFactor call, so all sizes scale with it.
    val screenWidth = LocalConfiguration.current.screenWidthDp

    Column(modifier = Modifier.fillMaxSize().testTag("video_page")) {
        // The share image and link come from the playback value, so they stay at their defaults
        // until loading ends.
        CommonComposables.ShareTopBar(
            title = stringResource(R.string.video_title),
            onBack = onBack,
            imageUrl = video.imageUrl,
            link = video.link,
        )

        // While loading, none of the content below is composed.
        if (isLoading) {
            CommonComposables.LoadingIndicator()
        } else {
            // A plain scrolling column rather than a lazy list, so every product row is composed
            // at once.
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(16, screenWidth)),
            ) {
                // A video that was not found, or that has a blank address, gets no player at all.
                // AndroidView runs update after factory and again when the videoLink it reads
                // changes, and each run calls loadUrl.
                if (video.videoLink.isNotBlank()) {
                    // The player is a web view of the video's address, 16:9.
                    AndroidView(
                        factory = { WebView(it).apply { settings.javaScriptEnabled = true } },
                        update = { it.loadUrl(video.videoLink) },
                        modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(Color.Black),
                    )
                }
                // The badge appears above the title only for the two statuses that have one.
                Column(modifier = Modifier.padding(horizontal = scaleWidthFactor(12, screenWidth))) {
                    when (video.playStatus) {
                        VideoPlayStatusEnum.COMING_SOON -> ComingSoonItem()
                        VideoPlayStatusEnum.LIVE_NOW -> LiveNowItem()
                        else -> Unit
                    }
                    Text(
                        text = video.title,
                        modifier = Modifier.testTag("video_title"),
                        fontWeight = FontWeight.Bold,
                        style = AppTextStyles.contentTitle
                    )
                }

                // With no products, the whole block, including its heading, is left out.
                if (products.isNotEmpty()) {
                    Column(
                        modifier = Modifier.fillMaxWidth().background(Color.White).testTag("video_product_block"),
                        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidth)),
                    ) {
                        Text(
                            text = stringResource(R.string.related_product),
                            modifier = Modifier.padding(scaleWidthFactor(12, screenWidth)).testTag("video_product_title"),
                            fontWeight = FontWeight.Bold,
                            style = AppTextStyles.body
                        )
                        // The click modifier comes before the padding, so the tap area includes
                        // the horizontal padding. The click reports the derived product id, which
                        // may be the node's id fallback.
                        products.forEachIndexed { index, product ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickableWithTracking(context = context, onClick = { onProductClick(product.prodId) })
                                    .padding(horizontal = scaleWidthFactor(12, screenWidth))
                                    .testTag("video_product_item_$index"),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The image is cropped to a fixed square scaled from 80.
                                CommonComposables.ProductImage(
                                    modifier = Modifier.size(scaleWidthFactor(80, screenWidth)),
                                    imageUrl = product.imageUrl,
                                    contentScale = ContentScale.Crop
                                )
                                // The title is capped at two lines, and the price is shown in the
                                // primary colour.
                                Column(modifier = Modifier.padding(start = scaleWidthFactor(12, screenWidth))) {
                                    Text(product.title, maxLines = 2, overflow = TextOverflow.Ellipsis, style = AppTextStyles.body)
                                    Text(product.salePrice, color = AppColors.primary, fontWeight = FontWeight.Bold, style = AppTextStyles.body)
                                }
                            }
                        }
                    }
                }

                // A blank id means there is no next video.
                if (nextVideo.id.isNotBlank() && nextVideo.id != video.id) {
                    // Checking the id against the current video hides the block when the list
                    // holds only one video. The padding comes before the background and the click,
                    // so the white fill and the tap area exclude the side margins.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = scaleWidthFactor(12, screenWidth))
                            .background(Color.White)
                            .clickableWithTracking(context = context, onClick = { onVideoClick(nextVideo) })
                            .testTag("video_next_block"),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The thumbnail is cropped to a fixed size scaled from 120 by 68.
                        CommonComposables.ProductImage(
                            modifier = Modifier.size(scaleWidthFactor(120, screenWidth), scaleWidthFactor(68, screenWidth)),
                            imageUrl = nextVideo.imageUrl,
                            contentScale = ContentScale.Crop
                        )
                        // Long titles are cut to two lines with an ellipsis.
                        Text(
                            text = nextVideo.title,
                            modifier = Modifier.padding(scaleWidthFactor(12, screenWidth)),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            style = AppTextStyles.body
                        )
                    }
                }
                // Adds space after the last block, which spacedBy alone does not give.
                Spacer(Modifier.height(scaleWidthFactor(16, screenWidth)))
            }
        }
    }

    // Keyed on videoId, so a new id loads again. After the activity is recreated, the effect runs
    // again and reloads into the retained view model without showing the indicator.
    LaunchedEffect(videoId) {
        vm.loadVideoPage(videoId)
    }
}
