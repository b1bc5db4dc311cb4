/*
 * Fills the video page for one video id. It finds the video in the data client's list and fetches
 * its detail, then writes the player, product banner, image-ad, text-ad and next-video states of
 * the view model. Each list state is cleared before it is refilled. Any exception is logged, and
 * the loading flag is cleared through finally in every case.
 */
package tw.com.quavazo.app24h.ui.collection

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.LogFormatter
import tw.com.quavazo.app24h.util.formatPrice

class VideoDetailLoader(
    private val viewModel: CollectionViewModel2,
    private val videoId: String
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val start = System.currentTimeMillis()

        try {
            // A null list, an unknown id or a null detail ends the call before any state is
            // written, though finally still clears the loading flag.
            val videos = viewModel.dataClient.getVideos(true) ?: return
            val index = videos.indexOfFirst { it.id == videoId }
            if (index < 0) return

            val video = videos[index]
            val videoResponse = viewModel.pageClient.getVideoDetail(video) ?: return

            viewModel.playbackState.value = VideoVo(
                id = videoResponse.id,
                poster = videoResponse.picSrc,
                videoTitle = videoResponse.name,
                videoText = videoResponse.desc ?: "",
                videoUrl = videoResponse.videoUrl + "?playsinline=1&rel=0&autoplay=1&mute=1&fs=1&enablejsapi=1",
                videoWebUrl = String.format("https://m.store.example/video/%s", videoResponse.id),
                playStatus = viewModel.resolvePlayStatus(video)
            )

            viewModel.bannerState.value.clear()
            videoResponse.prodList?.forEach {
                val price = it.price
                viewModel.bannerState.value.add(
                    VideoProductVo(
                        it.name ?: "",
                        it.imageUrl ?: "",
                        it.productId,
                        if (price != null) price.formatPrice("$") else "",
                        it.link ?: ""
                    )
                )
            }

            viewModel.relatedState.value.clear()
            videoResponse.imgAdsList?.forEach {
                // Up to three image URLs are kept and null or blank ones are skipped, so imgList
                // can be empty.
                val imageUrls = listOfNotNull(
                    it.imageUrl1?.takeIf { url -> url.isNotBlank() },
                    it.imageUrl2?.takeIf { url -> url.isNotBlank() },
                    it.imageUrl3?.takeIf { url -> url.isNotBlank() }
                )
                viewModel.relatedState.value.add(
                    VideoRegionVo(
                        title = it.title ?: "",
                        link = it.link,
                        imgList = imageUrls
                    )
                )
            }

            viewModel.recommendState.value.clear()
            videoResponse.textAdsList?.forEach {
                viewModel.recommendState.value.add(
                    VideoPromotionVo(
                        title = it.title ?: "",
                        link = it.link
                    )
                )
            }

            // The next video wraps around: with five videos, index 4 leads to 0, and any other
            // index leads to index + 1.
            val nextIndex = videos.indexOfFirst { it.id == video.id }.let {
                if (it == videos.size - 1) 0 else it + 1
            }

            val nextVideo = videos[nextIndex]
            viewModel.detailState.value = VideoVo(
                id = nextVideo.id,
                poster = nextVideo.picSrc,
                videoTitle = nextVideo.name
            )
        } catch (e: Exception) {
            tw.com.quavazo.app24h.util.ErrorLogger.logError(coroutineScope.javaClass.kotlin, e)
        } finally {
            viewModel.loadingState.value = false
        }
        // Skipped by the early returns above
        val end = System.currentTimeMillis()
        Log.d(coroutineScope::class.simpleName, "time=> ${end - start}")
    }
}
