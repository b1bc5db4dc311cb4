package tw.com.quavazo.app24h.ui.customer.productreview.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.util.scaledDp

/**
 * One rating of the review form: [title] (unless [showTitle] is off) and five stars, the first
 * [rating] of them filled. While [enabled], a tap on a star or a drag along the stars
 * ([ProductReviewDragHandler]) hands the new rating, 1 to 5, to [onRatingChange].
 */
@Composable
fun ReviewRatingBar(
    title: String,
    rating: Int,
    enabled: Boolean = true,
    showTitle: Boolean = true,
    onRatingChange: (Int) -> Unit,
) {
    val width = LocalConfiguration.current.screenWidthDp
    val starSize = scaledDp(28, width)
    val starSpacing = scaledDp(8, width)
    // From one star to the next in pixels (a star and the space after it): a drag of that length
    // moves the rating by one.
    val stepWidth = with(LocalDensity.current) { (starSize + starSpacing).toPx() }
    val progress = remember { mutableFloatStateOf(rating * stepWidth) }
    Row(
        Modifier.fillMaxWidth().testTag("review_rating_$title"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(starSpacing),
    ) {
        if (showTitle) {
            Text(title, style = AppTextStyles.body, modifier = Modifier.weight(1f))
        }
        (1..5).forEach { star ->
            Image(
                painterResource(if (star <= rating) R.drawable.ic_action_starsolid else R.drawable.ic_action_starline),
                null,
                Modifier
                    .size(starSize)
                    .pointerInput(enabled, ProductReviewDragHandler(enabled, onRatingChange, star, stepWidth, progress))
                    .clickable(enabled = enabled) {
                        progress.floatValue = star * stepWidth
                        onRatingChange(star)
                    }
                    .testTag("review_rating_${title}_$star"),
            )
        }
    }
}
