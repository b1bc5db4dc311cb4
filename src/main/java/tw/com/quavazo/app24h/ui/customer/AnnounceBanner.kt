/*
 * Draws one announce banner row from a RemoteConfigItemVo: the caller's icon, up to two lines of
 * text and a small close mark. Both navigation and closing are handed back to the caller. The
 * banner keeps no state, so hiding it after onClose is up to the caller.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.RemoteConfigItemVo
import tw.com.quavazo.app24h.util.scaledDp

/**
 * The member centre's announce banner of the remote config: [icon], the banner's title, and a
 * close button ([onClose]). A tap on the banner hands its link to [onNavigate] (a banner without
 * a link only shows its text).
 */
@Composable
fun AnnounceBanner(
    item: RemoteConfigItemVo,
    onNavigate: (NavigationVo) -> Unit,
    onClose: () -> Unit,
    icon: @Composable () -> Unit,
) {
    val width = LocalConfiguration.current.screenWidthDp
    // Copied into a local val so that the null check smart-casts inside the click lambda.
    val navVo = item.navVo
    // The first padding acts as a 12-unit outer margin. Clip and the white fill then shape the
    // card, and the click covers only that card, and only when navVo is non-null; otherwise then
    // adds an empty Modifier. The last padding insets the content.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = scaledDp(12, width))
            .clip(RoundedCornerShape(scaledDp(8, width)))
            .background(Color.White)
            .then(if (navVo != null) Modifier.clickable { onNavigate(navVo) } else Modifier)
            .padding(horizontal = scaledDp(12, width), vertical = scaledDp(8, width))
            .testTag("customer_announce_banner"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(scaledDp(8, width)),
    ) {
        icon()
        // The title is shown if it has text; a blank title falls back to the item's content.
        Text(
            item.title.ifBlank { item.content },
            style = AppTextStyles.body,
            color = AppColors.primaryText,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
        )
        // The close mark's own clickable takes the tap, so closing never also navigates.
        Icon(
            painterResource(R.drawable.ic_close),
            null,
            Modifier
                .size(scaledDp(16, width))
                .clickable(onClick = onClose)
                .testTag("customer_announce_banner_close"),
            tint = AppColors.textSecondary,
        )
    }
}
