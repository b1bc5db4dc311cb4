package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ScreenConfig
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.util.scaleWidth

/**
 * Tappable list of brand names, each scaled for the stored screen width.
 */
@Composable
fun BrandList(
    brandList: List<String?>,
    onNavigateTo: (String?) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = scaleWidth(16, ScreenConfig.screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaleWidth(16, ScreenConfig.screenWidthDp))
    ) {
        // A null brand shows as blank text, but a tap still passes null to onNavigateTo.
        items(brandList) { brand ->
            Text(
                text = brand ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onNavigateTo(brand) }
            )
        }
    }
}

/**
 * Month switcher with a previous arrow, the date label and a next arrow.
 */
@Composable
fun MonthHeader(
    hasNext: Boolean,
    enabled: Boolean,
    date: String,
    clickNextMonth: () -> Unit,
    clickPreviousMonth: () -> Unit
) {

    // Reading LocalConfiguration ties this composable to configuration changes, unlike the values
    // read from ScreenConfig.
    val screenCorners = LocalConfiguration.current.screenWidthDp
    // This is reused as padding on all four sides of the row.
    val width: Dp = scaleWidth(12, ScreenConfig.screenWidthDp)
    Row(
        modifier = Modifier
            .padding(width)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(scaleWidth(12, ScreenConfig.screenWidthDp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clickable comes first so the tap area includes the border. The inner 1 padding keeps the
        // white background inside the border, and width and height apply inside that padding. At
        // scale 1 the button measures 36 + 2×1 = 38 across. There is no ripple, and taps are
        // ignored while enabled is false.
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { EmptyInteractionSource },
                    indication = null,
                    enabled = enabled,
                    onClick = { clickPreviousMonth() }
                )
                .border(
                    width = scaleWidth(1, ScreenConfig.screenWidthDp),
                    color = AppColors.border,
                    shape = RoundedCornerShape(scaleWidth(18, ScreenConfig.screenWidthDp))
                )
                .padding(scaleWidth(1, ScreenConfig.screenWidthDp))
                .width(scaleWidth(36, ScreenConfig.screenWidthDp))
                .height(scaleWidth(36, ScreenConfig.screenWidthDp))
                .background(
                    Color(0xFFFFFFFF),
                    RoundedCornerShape(scaleWidth(18, ScreenConfig.screenWidthDp))
                )
        ) {
            // The tint mirrors the clickable state, so a disabled arrow also looks disabled.
            val iconColor = if (enabled) {
                AppColors.iconEnabled
            } else {
                Color.i
            }

            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_solid_left),
                contentDescription = null,
                modifier = Modifier
                    .size(scaleWidth(24, ScreenConfig.screenWidthDp))
                    .align(Alignment.Center),
                tint = iconColor
            )
        }
        val text = date
        // weight(1f) gives the label whatever the row has left after both 38-wide buttons and the
        // two 12 gaps. The shadow shape uses an integer, meaning 18 percent of size, unlike the
        // scaled radius of its background.
        Box(
            modifier = Modifier
                .shadow(
                    elevation = scaleWidth(6, ScreenConfig.screenWidthDp),
                    shape = RoundedCornerShape(18),
                    ambientColor = AppColors.textPrimary,
                    spotColor = AppColors.textPrimary
                )
                // Height follows the current configuration's width rather than the stored one
                .height(scaleWidth(36, screenCorners))
                .weight(1f)
                .background(
                    Color.d,
                    RoundedCornerShape(scaleWidth(18, ScreenConfig.screenWidthDp))
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = AppColors.textPrimary,
                fontWeight = FontWeight.x,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp,
                style = AppTextStyles.styleOf(AppTextStyles.body)
            )
        }
        // This button is gated only by hasNext, independent of enabled, so it can stay tappable
        // when the previous button is not.
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { EmptyInteractionSource },
                    indication = null,
                    enabled = hasNext,
                    onClick = { clickNextMonth() }
                )
                .border(
                    width = scaleWidth(1, ScreenConfig.screenWidthDp),
                    color = Color(0xFFE5E5E5),
                    shape = RoundedCornerShape(scaleWidth(18, ScreenConfig.screenWidthDp))
                )
                .padding(scaleWidth(1, ScreenConfig.screenWidthDp))
                .width(scaleWidth(36, ScreenConfig.screenWidthDp))
                .height(scaleWidth(36, ScreenConfig.screenWidthDp))
                .background(
                    Color(0xFFFFFFFF),
                    RoundedCornerShape(scaleWidth(18, ScreenConfig.screenWidthDp))
                )
        ) {
            val iconColor = if (hasNext) {
                AppColors.iconEnabled

            } else {
                Color.i
            }
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_solid_right),
                contentDescription = null,
                modifier = Modifier
                    .size(scaleWidth(24, ScreenConfig.screenWidthDp))
                    .align(Alignment.Center),
                tint = iconColor
            )
        }
    }

}
