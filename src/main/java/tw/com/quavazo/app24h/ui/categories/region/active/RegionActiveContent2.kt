/*
 * Draws a toast as a full-width row on the toast background color when an event is given, with an
 * optional icon on the left and a column of white title and subtitle text; nothing is drawn for a
 * null event.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.ui.common.ToastEvent

/**
 * Toast 內容：可選的圖示，加上標題與（非空白時的）副標題。
 */
@Composable
fun ToastHost(toastEvent: ToastEvent?) {
    // A null toastEvent skips this block and the composable emits nothing, so callers can pass
    // null to hide the toast.
    toastEvent?.let { event ->
        Row(
            modifier = Modifier
                .background(AppColors.toastBackground)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start)
        ) {
            // When iconSrc is null no Icon is placed and the text column starts at the 16dp left
            // padding; otherwise the value is turned into an Int and used as a resource id, with
            // Color.Unspecified keeping the drawable's own colors.
            event.type.iconSrc?.let { iconValue ->

                Icon(
                    painter = painterResource(iconValue.toInt()),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier.size(32.dp)
                )
            }
            // weight(1f) gives the column all the width left after the icon and the 12dp gap, so
            // long text wraps inside the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = event.title,
                    color = Color.White,
                    style = AppTextStyles.textStyle(AppTextStyles.title),
                )
                // takeIf drops empty or whitespace-only subtitles as well as null ones, so a
                // subtitle of "  " shows only the title, with no 4dp gap under it.
                event.subtitle?.takeIf { it.isNotBlank() }?.let { text ->
                    Text(
                        text = text,
                        color = Color.White,
                        fontWeight = FontWeight.W900,
                        lineHeight = 18.sp,
                        style = AppTextStyles.subtitle,
                    )
                }
            }
        }
    }
}
