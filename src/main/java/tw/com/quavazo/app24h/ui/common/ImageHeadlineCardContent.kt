/*
 * Lays out a card with a remote image at the top, a title and subtitle pinned under it, and
 * caller-supplied content below both. Only the image box reacts to taps and long presses; the text
 * and the trailing content get no click handling here.
 */
package tw.com.quavazo.app24h.ui.common

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Card with an image area and a headline block, followed by [content] below it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ImageHeadlineCard(
    width: Dp,
    context: Context,
    imageUrl: String,
    title: String,
    subtitle: String,
    maxLines: Int,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // card is the image box and texts is the headline column; the column is positioned
            // relative to the card's bottom edge.
            val (card, texts) = createRefs()
            // The height comes from the width argument, not from the measured width, so the box is
            // square only when that argument equals the full available width.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(width)
                    .combinedClickable(onClick = onClick, onLongClick = onLongClick)
                    .constrainAs(card) {
                        top.linkTo(parent.top)
                    }
            ) {
                // The image fills the box, and a null contentDescription makes accessibility
                // services treat it as decorative.
                AsyncImage(
                    model = ImageRequest.Builder(context).data(imageUrl).build(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }
            Column(
                modifier = Modifier
                    .constrainAs(texts) {
                        // Linking both absolute edges to the parent centres the text column
                        // horizontally under the image, whatever the layout direction.
                        top.linkTo(card.bottom)
                        absoluteLeft.linkTo(parent.absoluteLeft)
                        absoluteRight.linkTo(parent.absoluteRight)
                    }
            ) {
                // Only the title is capped at maxLines, while the subtitle wraps freely.
                Text(text = title, maxLines = maxLines)
                Text(text = subtitle)
            }
        }
        // This is emitted after the ConstraintLayout in the outer Column, so it always sits below
        // the headline text.
        content()
    }
}
