/*
 * Shows a collection video as an embedded YouTube player above its title, in a column that fills
 * the width, is height dp high and sits on the app background. The dp sizes are turned into pixels
 * for YouTubeEmbed, which gives its web view to onPlayerReady once the page has loaded. The file
 * annotations put these top-level functions into a Java class named CollectionScreenContent,
 * shared with any other file that uses that name.
 */
@file:JvmName("CollectionScreenContent")
@file:JvmMultifileClass

package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.scaleWidthFactor

@Composable
fun VideoTitleCard(
    videoId: String,
    title: String,
    width: Float,
    height: Float,
    onPlayerReady: (Any) -> Unit,
) {
    val configuration = LocalConfiguration.current
    // Read from the configuration so the title's padding scales with the current screen width
    // through scaleWidthFactor.
    val screenWidthDp = configuration.screenWidthDp
    // Converts dp to pixels with the current density; for example, 200 at density 2.0 gives 400
    // px, which is what YouTubeEmbed receives.
    val exactWidthPx = with(LocalDensity.current) { width.dp.toPx() }
    // Height goes through the same conversion, so the player is exactly height dp tall.
    val exactHeightPx = with(LocalDensity.current) { height.dp.toPx() }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .background(AppColors.background, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // onPlayerReady is passed straight on; this card keeps no player state of its own.
        CommonComposables.YouTubeEmbed(videoId, exactWidthPx, exactHeightPx, onPlayerReady)
        // A long title is cut to three lines and ends in an ellipsis; tests find it by the
        // "video_title" tag.
        Text(
            modifier = Modifier
                .padding(scaleWidthFactor(20, screenWidthDp))
                .testTag("video_title"),
            text = title,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = AppTextStyles.textStyle(AppTextStyles.title)
        )
    }
}
