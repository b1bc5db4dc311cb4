/*
 * Builds a tab page's search strip from one Row whose modifier chain draws both the white strip
 * and the grey rounded box inside it. There are three nested tap targets: the box as a whole, the
 * hint text and the camera icon. The inner two take taps before the box does.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CameraAlt
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.util.scaledDp

/**
 * The search bar at the top of a tab page: a rounded search box (a tap runs [onSearchBoxClicked])
 * holding the search hint (a tap runs [onHintClicked]), and a camera mark for photo search
 * ([onCameraClicked]). Sizes and colours follow the home search field (not known for this page).
 */
@Composable
fun SearchTopBar(onSearchBoxClicked: () -> Unit, onCameraClicked: () -> Unit, onHintClicked: () -> Unit) {
    val width = LocalConfiguration.current.screenWidthDp
    // Modifier order sets the layout. The white background fills the whole strip, and padding 12/8
    // insets it. height 36 then applies inside that padding, so the strip is 8 + 36 + 8 = 52
    // scaled units tall. The rounded grey fill and the box's click cover only the inner 36-high
    // area, and the last padding keeps the icons 12 units from the rounded ends.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.white)
            .padding(horizontal = scaledDp(12, width), vertical = scaledDp(8, width))
            .height(scaledDp(36, width))
            .background(AppColors.background, RoundedCornerShape(scaledDp(20, width)))
            .clickable(onClick = onSearchBoxClicked)
            .padding(horizontal = scaledDp(12, width))
            .testTag("search_top_bar"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Outlined.Search, contentDescription = null, modifier = Modifier.size(scaledDp(20, width)), tint = AppColors.hintText)
        Spacer(modifier = Modifier.width(scaledDp(8, width)))
        // Weight 1 lets the hint take the width the two icons leave, so a long hint ends in an
        // ellipsis instead of pushing the camera icon out. A tap on the hint runs onHintClicked,
        // not onSearchBoxClicked.
        Text(
            text = stringResource(R.string.home_search_placeholder),
            modifier = Modifier.weight(1f).clickable(onClick = onHintClicked),
            color = AppColors.hintText,
            style = AppTextStyles.body,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Icon(
            Icons.Outlined.CameraAlt,
            contentDescription = null,
            modifier = Modifier.size(scaledDp(24, width)).clickable(onClick = onCameraClicked).testTag("search_top_bar_camera"),
            tint = AppColors.secondaryText,
        )
    }
}
