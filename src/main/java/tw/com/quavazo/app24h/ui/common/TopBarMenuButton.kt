package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.util.scaledDp

/**
 * The labelled item at the end of a top bar, before its close mark: shows [title] on one line.
 * Callers give it no action. (Look guessed: the release build keeps only its name and the label.)
 */
@Composable
fun TopBarMenuButton(title: String) {
    val width = LocalConfiguration.current.screenWidthDp
    Text(
        text = title,
        style = AppTextStyles.button,
        color = AppColors.textPrimary,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier.padding(horizontal = scaledDp(8, width)).testTag("topbar_menu_button"),
    )
}
