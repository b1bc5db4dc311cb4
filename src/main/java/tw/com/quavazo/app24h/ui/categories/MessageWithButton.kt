/*
 * Lays out a full-width column whose vertical padding and gap between children are scaled from the
 * current screen width, holding a title, an optional message and an action button.
 */
package tw.com.quavazo.app24h.ui.categories

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.scaledDp

/**
 * A centred note: [title], [message] under it and a button with [buttonText] that runs
 * [onClick]; [testTag] marks the block, and its button with a "_button" suffix.
 */
@Composable
fun MessageWithButton(title: String, message: String, buttonText: String, onClick: () -> Unit, testTag: String) {
    // Read from the current configuration, so the 24 dp padding and 8 dp gap below go through
    // scaledDp with this screen's width.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = scaledDp(24, screenWidthDp)).testTag(testTag),
        verticalArrangement = Arrangement.spacedBy(scaledDp(8, screenWidthDp)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = title, style = AppTextStyles.title, color = AppColors.textPrimary, textAlign = TextAlign.Center)
        // A blank or whitespace-only message is left out entirely, so spacedBy adds no extra 8 dp
        // gap for it.
        if (message.isNotBlank()) {
            Text(text = message, style = AppTextStyles.body, color = AppColors.secondaryText, textAlign = TextAlign.Center)
        }
        // The button's tag is derived from the block's, e.g. a testTag of "x" gives "x_button".
        CommonComposables.ActionButtonWithLabel(buttonText, "${testTag}_button", onClick)
    }
}
