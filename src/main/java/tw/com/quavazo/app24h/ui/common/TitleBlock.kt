/*
 * Gives list sections two kinds of header, a text title row or an image banner, each stacked above
 * the caller's content with a scaleWidth(8) gap. Both add WatchMoreButton only when onClickMore is
 * non-null, so a block without that callback has no more button.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import coil.compose.AsyncImage
import theme.AppTextStyles
import tw.com.quavazo.app24h.ui.home.roadsign.WatchMoreButton
import tw.com.quavazo.app24h.util.scaleWidth

/**
 * A block with a title row (title, optional sub title, and a more button when [onClickMore] is
 * given) above its [content].
 */
@Composable
fun TitleBlock(
    modifier: Modifier = Modifier,
    title: String,
    titleTestTag: String? = null,
    onClickMore: (() -> Unit)? = null,
    subTitle: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(scaleWidth(8, screenWidthDp))) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = scaleWidth(12, screenWidthDp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the title column all the width the more button leaves, which keeps
            // the button at the row's end. The subtitle composable, when given, sits under the
            // title.
            Column(Modifier.weight(1f)) {
                Text(
                    text = title,
                    style = AppTextStyles.bodyLargeBold,
                    modifier = if (titleTestTag != null) Modifier.testTag(titleTestTag) else Modifier
                )
                subTitle?.invoke()
            }
            if (onClickMore != null) WatchMoreButton(onClickMore = onClickMore)
        }
        content()
    }
}

/**
 * A block whose title is the image at [imageUrl], [imageHeight] (design dp) high, with the more
 * button over its top end when [onClickMore] is given, above its [content].
 */
@Composable
fun ImageTitleBlock(
    imageUrl: String,
    onClickMore: (() -> Unit)? = null,
    imageHeight: Int,
    content: @Composable () -> Unit,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(scaleWidth(8, screenWidthDp))) {
        // The Box and the image use the same scaled height, so with imageHeight 100 both are
        // scaleWidth(100) tall, and Crop fills the full width by trimming what overflows. Unlike
        // TitleBlock's row, the image has no side padding and runs edge to edge.
        Box(Modifier.fillMaxWidth().height(scaleWidth(imageHeight, screenWidthDp))) {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().height(scaleWidth(imageHeight, screenWidthDp))
            )
            if (onClickMore != null) {
                // The more button is laid over the image's top end with an 8-unit inset, not
                // placed in a row beside it.
                WatchMoreButton(
                    modifier = Modifier.align(Alignment.TopEnd).padding(scaleWidth(8, screenWidthDp)),
                    onClickMore = onClickMore
                )
            }
        }
        content()
    }
}
