package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import theme.AppTextStyles
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo

/**
 * The filled text button of the dialogs and cards: [CommonComposables.actionButton] with the test
 * tag given as a string ([testTag] null leaves the button untagged).
 */
@Composable
fun clickableTextBox(
    enabled: Boolean = true,
    text: String,
    style: TextStyle = AppTextStyles.button,
    testTag: String? = null,
    width: Dp = Dp.Unspecified,
    height: Dp = Dp.Unspecified,
    event: AnalyticsEventVo? = null,
    onClick: () -> Unit,
) {
    CommonComposables.actionButton(
        enabled = enabled,
        text = text,
        textStyle = style,
        modifier = if (testTag != null) Modifier.testTag(testTag) else Modifier,
        width = width,
        height = height,
        event = event,
        onClick = onClick,
    )
}
