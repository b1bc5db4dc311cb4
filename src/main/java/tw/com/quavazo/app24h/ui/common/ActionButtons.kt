package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppShapes

/**
 * The filled main button of dialogs and forms, as wide as its parent and [height] high, with one
 * line of [text]; while [isLoading] it shows a spinner and takes no taps. [testTag] is its test tag.
 */
@Composable
fun PrimaryButton(
    text: String,
    textStyle: TextStyle = TextStyle.Default,
    testTag: String = "",
    height: Dp = 40.dp, // guess
    isLoading: Boolean = false,
    onClick: () -> Unit,
) = FilledButton(text, textStyle, Modifier.fillMaxWidth().height(height).testTag(testTag), isLoading, onClick)

/** The outlined second button beside [PrimaryButton], as wide as its parent and [height] high. */
@Composable
fun SecondaryButton(
    text: String,
    textStyle: TextStyle = TextStyle.Default,
    testTag: String = "",
    height: Dp = 40.dp, // guess
    onClick: () -> Unit,
) = LinedButton(text, textStyle, Modifier.fillMaxWidth().height(height).testTag(testTag), onClick)

/** The filled button of the app (these and [FilledTextButton]): one line of [text], or a spinner while [isLoading]. */
@Composable
internal fun FilledButton(text: String, textStyle: TextStyle, modifier: Modifier, isLoading: Boolean, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = !isLoading,
        shape = AppShapes.buttonShape,
        contentPadding = PaddingValues(0.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonPrimary, contentColor = AppColors.buttonText),
    ) {
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppColors.buttonText, strokeWidth = 2.dp)
        } else {
            Text(text, style = textStyle, maxLines = 1)
        }
    }
}

/** The outlined button of the app (these and [OutlinedTextButton]) with one line of [text]. */
@Composable
internal fun LinedButton(text: String, textStyle: TextStyle, modifier: Modifier, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = AppShapes.buttonShape,
        contentPadding = PaddingValues(0.dp),
        border = BorderStroke(1.dp, AppColors.buttonPrimary),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.buttonPrimary),
    ) {
        Text(text, style = textStyle, maxLines = 1)
    }
}
