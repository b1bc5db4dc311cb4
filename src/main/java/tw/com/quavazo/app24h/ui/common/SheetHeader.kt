/*
 * Lays out a bottom sheet's title row in one Box of fixed height, scaledDp(48). The title, the
 * close button and the divider are each aligned inside that Box rather than stacked.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.AppColors
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.util.scaledDp

/** The title row of a bottom sheet: [title] in the middle, a close button at the end ([onClose]), a divider below. */
@Composable
fun SheetHeader(title: String, onClose: () -> Unit) {
    val width = LocalConfiguration.current.screenWidthDp
    Box(modifier = Modifier.fillMaxWidth().height(scaledDp(48, width))) {
        // The title is centred on the full row width, not on the space left of the close button.
        // Its 16 sp size is fixed and does not scale with screen width the way the dp values do.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = AppColors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        IconButton(
            onClick = onClose,
            modifier = Modifier.align(Alignment.CenterEnd).testTag("sheet_close_button"),
        ) {
            Icon(
                painterResource(R.drawable.ic_close),
                contentDescription = null,
                tint = AppColors.textPrimary,
                modifier = Modifier.size(scaledDp(24, width)),
            )
        }
        // Because it is aligned to the bottom inside the Box, the divider overlaps the 48-unit
        // height instead of adding to it.
        HorizontalDivider(modifier = Modifier.align(Alignment.BottomCenter), color = AppColors.divider)
    }
}
