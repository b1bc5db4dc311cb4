/*
 * Renders one pager page from a list of PicsVo: YouTube entries are shown in an embedded player,
 * and all other entries as a full-size product image. For a YouTube entry the first run matching
 * the pattern below is taken from its URL and built into an embed address. Image clicks go through
 * a remembered wrapper that is rebuilt only when onItemClick changes.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignCallbackWrapper
import tw.com.quavazo.app24h.util.NavUtilsKt
import tw.com.quavazo.app24h.util.scaledDp

class ProductPagerPage(
    private val items: List<PicsVo>,
    private val contentWidth: Int,
    private val onVideoEvent: (Any?) -> Unit,
    private val isLoaded: MutableState<Boolean>,
    private val autoPlay: Boolean,
    private val onItemClick: () -> Unit,
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: PagerScope, p2: Int, p3: Composer, p4: Int) {
        // Matches an 11-character YouTube video id
        val rhs = Regex("[a-zA-Z0-9_-]{11}")
        // The URL is looked up with getOrNull, so a missing page or a null youtubeUrl gives an
        // empty string to search.
        val index = items.getOrNull(p2)
        // find returns the first match. For a URL ending in watch?v=abcDEF12345, shorter runs such
        // as www and watch are skipped and abcDEF12345 is taken; with no match the id stays empty.
        val str = rhs.find(index?.youtubeUrl ?: "")?.value ?: ""
        // The embed asks for inline playback starting muted, with autoplay off, fullscreen allowed
        // and the JS API enabled.
        val str2 =
            "https://www.youtube.com/embed/" + str + "?playsinline=1&rel=0&autoplay=0&mute=1&fs=1&enablejsapi=1"
        if (items[p2].isYoutube) {
            p3.startReplaceGroup(1955337850)
            // The player's width is contentWidth, and its height is scaledDp(375) computed against
            // that width.
            CommonComposables.YouTubePlayer(
                str2,
                this.contentWidth,
                scaledDp(375, this.contentWidth),
                this.onVideoEvent,
                p3,
                0
            )
            p3.endReplaceGroup()
        } else {
            // Each branch opens a distinct replace group, so when a page switches between video
            // and image its content is replaced.
            p3.startReplaceGroup(1955518549)
            val imgUrl = items[p2].imgUrl
            val p41 = this.onItemClick
            val changed = p3.changed(p41)
            var onClick = p3.rememberedValue()
            if (changed || onClick === Composer.Empty) {
                onClick = RoadSignCallbackWrapper(18, p41)
                p3.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            ProductComposables.ProductImage(
                Modifier.fillMaxSize(),
                imgUrl,
                this.isLoaded,
                0.0f,
                0.0f,
                this.autoPlay,
                onClick as () -> Unit,
                p3,
                196998
            )
            p3.endReplaceGroup()
        }
    }
}
