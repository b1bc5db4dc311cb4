/*
 * Shows a pager of images full screen inside a dialog, with a header bar above it. The pager state
 * is shared by the header counter and the pages, so the counter follows the page the user swipes
 * to.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.util.scaledDp

/**
 * The pictures [pics] full screen on black, one a page, opening at [index] (the first when out of
 * range), with [title] and "page/count" at the top and a close button ([onClose], also the back key).
 */
@Composable
fun ImageGallery(modifier: Modifier = Modifier, title: String, pics: List<PicsVo>, index: Int, onClose: () -> Unit) {
    val width = LocalConfiguration.current.screenWidthDp
    // The start page is clamped into 0..size-1, and coerceAtLeast keeps that range valid for an
    // empty list. With 3 pics, index 5 opens page 2 and index -1 opens page 0. With no pics, page
    // 0 of a zero-page pager opens.
    val pagerState = rememberPagerState(initialPage = index.coerceIn(0, (pics.size - 1).coerceAtLeast(0))) { pics.size }
    // usePlatformDefaultWidth false lets the dialog span the whole screen width instead of the
    // platform's default dialog width.
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(modifier = modifier.fillMaxSize().background(Color.Black).testTag("image_gallery")) {
            // The header height comes from scaledDp applied to 48 and the screen width in dp read
            // above.
            Box(modifier = Modifier.fillMaxWidth().height(scaledDp(48, width))) {
                // The counter is 1-based. currentPage 0 of 4 pics reads "title 1/4". trim removes
                // the leading space when title is empty, and with no pics only the title is shown.
                Text(
                    text = if (pics.isEmpty()) title else "$title ${pagerState.currentPage + 1}/${pics.size}".trim(),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                )
                IconButton(onClick = onClose, modifier = Modifier.align(Alignment.CenterEnd)) {
                    Icon(painterResource(R.drawable.ic_close), contentDescription = null, tint = Color.White)
                }
            }
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                AsyncImage(
                    model = pics[page].imgUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}
