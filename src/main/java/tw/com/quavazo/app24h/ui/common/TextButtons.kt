package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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

/** A filled button of [width] x [height] with one line of [text]; [tag] is its test tag. */
@Composable
fun FilledTextButton(text: String, textStyle: TextStyle, tag: String?, width: Dp, height: Dp, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.width(width).height(height).testTag(tag ?: ""),
        shape = AppShapes.buttonShape,
        contentPadding = PaddingValues(0.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonPrimary, contentColor = AppColors.buttonText),
    ) {
        Text(text, style = textStyle, maxLines = 1)
    }
}

/** An outlined button of [width] x [height] with one line of [text]; [tag] is its test tag. */
@Composable
fun OutlinedTextButton(text: String, textStyle: TextStyle, tag: String?, width: Dp, height: Dp, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.width(width).height(height).testTag(tag ?: ""),
        shape = AppShapes.buttonShape,
        contentPadding = PaddingValues(0.dp),
        border = BorderStroke(1.dp, AppColors.buttonPrimary),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.buttonPrimary),
    ) {
        Text(text, style = textStyle, maxLines = 1)
    }
}
