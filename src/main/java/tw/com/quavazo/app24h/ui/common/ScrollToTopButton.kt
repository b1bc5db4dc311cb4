/*
 * Draws a circular button, scaledDp(40) across, with a thin divider-coloured ring and a centred up
 * arrow half that size. It holds no state and only passes the tap on.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import theme.AppColors
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.util.scaledDp

/** The round "back to top" button of long lists: an up arrow on white; a tap runs [onClick]. */
@Composable
fun ScrollToTopButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    val width = LocalConfiguration.current.screenWidthDp
    // Modifier order matters here. size fixes the 40-unit square first, and clip then cuts it to a
    // circle, so the white fill and the press ripple of clickable stay inside the circle. The
    // border draws its own CircleShape on top, and the test tag lets UI tests find the button.
    Box(
        modifier = modifier
            .size(scaledDp(40, width))
            .clip(CircleShape)
            .background(AppColors.white)
            .border(scaledDp(1, width), AppColors.divider, CircleShape)
            .clickable(onClick = onClick)
            .testTag("scroll_to_top_button"),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painterResource(R.drawable.ic_arrow_up),
            contentDescription = null,
            tint = AppColors.textPrimary,
            modifier = Modifier.size(scaledDp(20, width)),
        )
    }
}
